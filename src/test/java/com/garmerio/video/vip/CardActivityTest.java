package com.garmerio.video.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Toast;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import java.net.ServerSocket;

import app.media.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

	@Test
	public void backReturnsToTheVipScreen() {
		// Built without onCreate: onBackPressed needs no views.
		CardActivity activity = Robolectric.buildActivity(CardActivity.class).get();

		// Back starts the VIP screen and finishes this one.
		activity.onBackPressed();

		assertEquals(VipActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/**
	 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
	 * not hold (see README), so the screen is set up by the steps
	 * CardActivity's onCreate runs after it, with the fields BaseActivity would have set.
	 */
	@Test
	public void aCardSentToAnUnreachableServerShowsTheErrorToastAndStays() throws Exception {
		String tokenPath = AppConstants.tokenPath;
		// A port bound and then closed has no listener, so the card request is refused at once.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConstants.tokenPath = "http://localhost:" + closed.getLocalPort() + "/";
		}
		try {
			CardActivity activity = Robolectric.buildActivity(CardActivity.class).get();
			ReflectionHelpers.setField(activity, "context", activity);
			ReflectionHelpers.setField(activity, "prefs", MyApplication.getAppPreferences());
			activity.setContentView(R.layout.activity_card);
			activity.initialize();
			((EditText) activity.findViewById(R.id.vip_card_et_input)).setText("1234");

			// A non-empty card number lets the click get as far as the request.
			activity.findViewById(R.id.vip_card_tv_ok).performClick();

			Toast toast = null;
			// Waits up to about five seconds (200 × 25 ms) for the background request's toast,
			// idling so it can be shown.
			for (int i = 0; i < 200 && toast == null; i++) {
				Thread.sleep(25);
				ShadowLooper.idleMainLooper();
				toast = ShadowToast.getLatestToast();
			}
			assertNotNull(toast);
			assertEquals(R.drawable.toast_err, shadowOf(toast.getView()
					.findViewById(R.id.iv_smtv_toast).getBackground()).getCreatedFromResId());
			// A failed request leaves the screen open for another try.
			assertFalse(activity.isFinishing());
		} finally {
			// tokenPath is static, so it is restored to keep the dead address out of later tests.
			AppConstants.tokenPath = tokenPath;
		}
	}
}
