package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import androidx.test.platform.app.InstrumentationRegistry;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps
 * SettingPlayActivity's onCreate runs after it: its layout, initViews and loadOptions. The screen
 * is then shown out of touch mode, as on a TV, so that a row can take the focus.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPlayActivityTest {

	/**
	 * Each call builds a fresh screen over the shared preference file, so a later call shows what
	 * an earlier screen saved.
	 */
	private static SettingPlayActivity open() throws Exception {
		ActivityController<SettingPlayActivity> controller = Robolectric.buildActivity(SettingPlayActivity.class);
		SettingPlayActivity activity = controller.get();
		// These fields are set by hand because BaseActivity.onCreate, which would set them, is not
		// run here.
		activity.context = activity;
		activity.prefs = MyApplication.getAppPreferences();
		activity.setContentView(R.layout.layout_setting_play);
		activity.initViews();
		// loadOptions is not reachable from the test, so it is called by reflection; it puts the
		// saved or first choice into each row.
		Method loadOptions = SettingPlayActivity.class.getDeclaredMethod("loadOptions");
		loadOptions.setAccessible(true);
		loadOptions.invoke(activity);
		// Touch mode must be off before idling, or requestFocus on a row fails and the key events
		// in press reach no listener.
		controller.visible();
		InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/** A D-pad key reaches the focused row's key listener. */
	private static void press(View row, int keyCode) {
		row.requestFocus();
		row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	private static int imageOf(SettingPlayActivity activity, int id) {
		return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void dpadStepsARowWrappingAtBothEndsAndMarksTheArrowWhileHeld() throws Exception {
		SettingPlayActivity activity = open();
		String[] options = activity.getResources().getStringArray(R.array.play_setting_fasttime);
		View row = activity.findViewById(R.id.play_setting_content_fasttime);
		TextView text = activity.findViewById(R.id.play_setting_content_fasttime_text);
		int leftArrow = R.id.play_setting_content_fasttime_left_arrows;
		assertEquals(options[0], text.getText());

		// Left from the first option wraps round to the last.
		press(row, KeyEvent.KEYCODE_DPAD_LEFT);
		assertEquals(options[options.length - 1], text.getText());
		// The arrow shows its pressed image only between key down and key up.
		assertEquals(R.drawable.select_left_arrows_f, imageOf(activity, leftArrow));
		row.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals(R.drawable.select_left_arrows_n, imageOf(activity, leftArrow));

		// Right from the last option wraps back to the first.
		press(row, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertEquals(options[0], text.getText());
		// Clicking the right arrow steps the row just as the Right key does.
		activity.findViewById(R.id.play_setting_content_fasttime_right_arrows).performClick();
		assertEquals(options[1], text.getText());
	}

	@Test
	public void backSavesTheChoiceWhichTheScreenShowsWhenOpenedAgain() throws Exception {
		SettingPlayActivity activity = open();
		String[] options = activity.getResources().getStringArray(R.array.play_setting_fasttime);
		press(activity.findViewById(R.id.play_setting_content_fasttime), KeyEvent.KEYCODE_DPAD_RIGHT);

		// Back is handled on key up, so an up event is what saves the choice and finishes the
		// screen.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

		assertTrue(activity.isFinishing());
		// the second option's fast-forward step, in the file the player reads its settings from
		assertTrue(MyApplication.getAppPreferences().getAll().containsValue(20));
		// A new screen reads the same preference file, so it opens on the saved second option.
		TextView text = open().findViewById(R.id.play_setting_content_fasttime_text);
		assertEquals(options[1], text.getText());
	}
}
