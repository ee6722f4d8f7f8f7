package app.common.lib.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VodDataInfo;
import com.garmerio.video.vod.domain.VodTypeInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VodGridAdapterTest {

    /**
     * Titles are pasted in without escaping, so a quote or backslash would break the JSON.
     */
    private static ArrayList<VodDataInfo> page(String... titles) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (int i = 0; i < titles.length; i++) {
            json.append(i > 0 ? "," : "").append("{\"title\":\"").append(titles[i]).append("\"}");
        }
        // Unchecked cast of getData() to ArrayList of VodDataInfo.
        return (ArrayList<VodDataInfo>) new Gson().fromJson(json + "]}", VodTypeInfo.class).getData();
    }

    private static String title(VodGridAdapter adapter, int position, GridView parent) {
        // A null convertView makes getView inflate a fresh view each time.
        View view = adapter.getView(position, null, parent);
        return ((TextView) view.findViewById(R.id.vod_grid_title)).getText().toString();
    }

    @Test
    public void showsTitlesAndKeepsItsOwnListWhenAnotherGridIsBuilt() {
        Context context = RuntimeEnvironment.getApplication();
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton and is initialised before any adapter is built.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        GridView grid = new GridView(context);

        VodGridAdapter category = new VodGridAdapter(context, page("One", "Two"), imageLoader);
        ArrayList<VodDataInfo> more = page("One", "Two");
        // The new list holds three items. Only the third is new to the adapter.
        more.addAll(page("Three"));
        category.updateData(more);
        // updateData must replace the contents: 2 before, 3 after.
        assertEquals(3, category.getCount());
        assertEquals("Three", title(category, 2, grid));

        // A second adapter gets its own list. The first adapter's count and titles must not
        // change.
        VodGridAdapter search = new VodGridAdapter(context, page("Found"), imageLoader);
        assertEquals(1, search.getCount());
        assertEquals(3, category.getCount());
        // Position 1 still holds "Two" after the other adapter was built.
        assertEquals("Two", title(category, 1, grid));
    }
}
