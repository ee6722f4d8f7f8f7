package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import app.media.BitmapMemoryCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the picker and the home screen are set up by the
 * steps their onCreate runs after it. Pictures are told apart by their centre pixel.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingWallpaperActivityTest {

	/**
	 * Comparing one pixel rather than Bitmap objects tells two pictures apart even though each
	 * decode makes a new Bitmap.
	 */
	private static int centre(Bitmap bitmap) {
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	private static int homeBackground(HomeActivity home) {
		return centre(((BitmapDrawable) home.findViewById(R.id.ll_bg).getBackground()).getBitmap());
	}

	@Test
	public void aChosenWallpaperIsSavedAndHomeShowsIt() {
		HomeActivity home = HomeActivityTest.open();
		// Built without onCreate, so the list field and each item's click listener are set as
		// onCreate would set them.
		SettingWallpaperActivity picker = Robolectric.buildActivity(SettingWallpaperActivity.class).get();
		picker.context = picker;
		picker.prefs = MyApplication.getAppPreferences();
		picker.setContentView(R.layout.activity_setting_wallpaper);
		ViewGroup list = picker.findViewById(R.id.wallpaper_list);
		ReflectionHelpers.setField(picker, "wallpaperList", list);
		for (int i = 0; i < list.getChildCount(); i++) {
			list.getChildAt(i).setOnClickListener(picker);
		}
		int second = centre(BitmapFactory.decodeResource(picker.getResources(), R.drawable.wallpaper_2));
		// Guards against a pass that only happens because home already showed the second picture.
		assertNotEquals(second, homeBackground(home));

		list.getChildAt(1).performClick();
		// Runs whatever the click posted to the main thread before home's background is read.
		ShadowLooper.idleMainLooper();

		assertTrue(picker.isFinishing());
		assertEquals(second, homeBackground(home));
		// a home screen started afterwards reads the saved choice from its file
		BitmapMemoryCache.getInstance().clear();
		assertEquals(second, homeBackground(HomeActivityTest.open()));
	}
}
