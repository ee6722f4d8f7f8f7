package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.batian.tv.R;

import app.media.AppUtils2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

	/**
	 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
	 * not hold (see README), so its steps after super.onCreate are run here.
	 */
	@Test
	public void showsTheAppNameAndTheManifestVersion() throws Exception {
		// get() creates the activity without running onCreate.
		AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).get();
		activity.setContentView(R.layout.activity_about);
		((TextView) activity.findViewById(R.id.about_version)).setText(
				activity.getString(R.string.about_version, AppUtils2.getAppVersionName(activity)));

		// The version is read from the package manager, apart from AppUtils2, so the text is
		// checked against the manifest.
		String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		assertNotNull(version);
		// Nothing here sets about_name, so the layout itself must carry the app name.
		assertEquals(activity.getString(R.string.app_name),
				((TextView) activity.findViewById(R.id.about_name)).getText().toString());
		assertEquals(activity.getString(R.string.about_version, version),
				((TextView) activity.findViewById(R.id.about_version)).getText().toString());
	}
}
