package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.batian.tv.R;
import com.garmerio.video.vod.db.Album;

import java.io.File;
import java.io.IOException;

import app.media.album.AlbumDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps ClearActivity's
 * onCreate runs after it: its layout, then initialize.
 */
@RunWith(RobolectricTestRunner.class)
public class ClearActivityTest {
	private ClearActivity activity;
	private AlbumDao dao;

	@Before
	public void setUp() {
		// get() skips onCreate, so the context field is filled before initialize runs.
		activity = Robolectric.buildActivity(ClearActivity.class).get();
		activity.context = activity;
		activity.setContentView(R.layout.layout_setting_clear);
		activity.initialize();
		dao = new AlbumDao(activity);
		// One album "1" under each type id 0, 1 and 2, so each clear can be told apart.
		for (int typeId = 0; typeId < 3; typeId++) {
			Album album = new Album();
			album.setAlbumId("1");
			album.setAlbumType("movie");
			album.setTypeId(typeId);
			dao.saveAlbum(album);
		}
	}

	/**
	 * Idles the main looper so work the click posted is done before the checks.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void eachListRowClearsOnlyItsOwnList() {
		// Row to list: definition clears type 1, playratio type 2, jump type 0.
		click(R.id.clear_setting_content_definition);
		assertTrue(dao.findByTypeId(1).isEmpty());
		assertEquals(1, dao.findByTypeId(0).size());
		assertEquals(1, dao.findByTypeId(2).size());

		click(R.id.clear_setting_content_playratio);
		assertTrue(dao.findByTypeId(2).isEmpty());
		assertEquals(1, dao.findByTypeId(0).size());

		click(R.id.clear_setting_content_jump);
		assertTrue(dao.findByTypeId(0).isEmpty());
	}

	@Test
	public void otherRowEmptiesTheCacheAndAllClearAlsoEmptiesTheLists() throws IOException {
		File cached = new File(activity.getCacheDir(), "image");
		assertTrue(cached.createNewFile());

		// This row empties the cache directory but leaves the lists.
		click(R.id.clear_setting_other);
		assertFalse(cached.exists());
		assertEquals(1, dao.findByTypeId(1).size());

		assertTrue(cached.createNewFile());
		// The all-clear row empties the cache directory and every list.
		click(R.id.all_cache_clear_tv);
		assertFalse(cached.exists());
		for (int typeId = 0; typeId < 3; typeId++) {
			assertTrue(dao.findByTypeId(typeId).isEmpty());
		}
	}
}
