package common.app.core.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.application.AppItem;
import com.garmerio.video.vod.db.Album;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumGridAdapterTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Only the id is set; the assertions compare items by identity.
	 */
	private static Album album(String id) {
		Album album = new Album();
		album.setAlbumId(id);
		return album;
	}

	@Test
	public void removingTheSelectedAlbumKeepsTheOthersInOrder() {
		Album first = album("1"), second = album("2"), third = album("3");
		List<Album> shown = new ArrayList<Album>(Arrays.asList(first, second, third));
		AlbumGridAdapter<Album> adapter = new AlbumGridAdapter<>(context, shown, ImageLoader.getInstance(), false);
		// Removing index 1 shifts the third album down to index 1.
		adapter.removeAt(1);
		assertEquals(2, adapter.getCount());
		assertSame(first, adapter.getItem(0));
		assertSame(third, adapter.getItem(1));
		adapter.clear();
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void appItemShowsTheNameAndCarriesThePackageToLaunch() {
		List<AppItem> apps = new ArrayList<AppItem>(Arrays.asList(new AppItem("Player", "org.example.player", null)));
		AlbumGridAdapter<AppItem> adapter = new AlbumGridAdapter<>(context, apps, ImageLoader.getInstance(), true);
		// A real parent is passed so the row is inflated with layout params.
		android.view.View view = adapter.getView(0, null, new FrameLayout(context));
		assertEquals("Player", ((TextView) view.findViewById(R.id.app_title)).getText().toString());
		// The package name sits in a text view of the row, where the launch reads it from.
		assertEquals("org.example.player", ((TextView) view.findViewById(R.id.packflag)).getText().toString());
	}
}
