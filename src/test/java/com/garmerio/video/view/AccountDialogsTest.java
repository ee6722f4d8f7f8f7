package com.garmerio.video.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;

import app.media.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Drives AccountDialogs through its static dialog, code button, handler and countdown fields; a
 * failed check shows an error toast and leaves the form open.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogsTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// AppUtils2 drops a toast that repeats the last one within two seconds
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	/**
	 * Fills all four fields, submits and returns the latest toast's text; it asserts the form
	 * stayed open, so it suits only input that fails a check.
	 */
	private String submit(String email, String code, String username, String password) {
		Dialog dialog = AccountDialogs.dialog;
		((EditText) dialog.findViewById(R.id.email_number)).setText(email);
		((EditText) dialog.findViewById(R.id.verification_code)).setText(code);
		((EditText) dialog.findViewById(R.id.edit_username)).setText(username);
		((EditText) dialog.findViewById(R.id.new_pass)).setText(password);
		dialog.findViewById(R.id.positive_button).performClick();
		// Runs what the click posted so the error toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("a form that fails its checks stays open", dialog.isShowing());
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_smtv_toast)).getText().toString();
	}

	@Test
	public void registrationFormReportsTheFirstEmptyFieldInItsOrder() {
		AccountDialogs.showRetrievePasswordDialog(activity, true, null);
		// In registration the email is checked first, then the password, then the user name, and
		// the code last.
		assertEquals(activity.getString(R.string.is_email), submit("", "1234", "user", "pass"));
		assertEquals(activity.getString(R.string.new_pass_txt), submit("a@b.c", "1234", "", ""));
		assertEquals(activity.getString(R.string.is_user), submit("a@b.c", "1234", "", "pass"));
		assertEquals(activity.getString(R.string.is_verification_code), submit("a@b.c", "", "user", "pass"));
	}

	@Test
	public void passwordResetAsksForTheUserBeforeThePassword() {
		AccountDialogs.showRetrievePasswordDialog(activity, false, null);
		// In password reset the user name is checked before the password, the reverse of
		// registration.
		assertEquals(activity.getString(R.string.is_user), submit("a@b.c", "1234", "", ""));
		assertEquals(activity.getString(R.string.new_pass_txt), submit("a@b.c", "1234", "user", ""));
	}

	@Test
	public void emailTipCancelNeverAsksThatUserAgain() {
		AccountDialogs.showEmailTipDialog(activity, "alice");
		Dialog tip = ShadowDialog.getLatestDialog();
		tip.findViewById(R.id.confirm_negative).performClick();
		assertFalse(tip.isShowing());
		// Cancel stores exactly one flag whose key starts with the user name, holding 1.
		List<Object> flags = new ArrayList<Object>();
		for (Map.Entry<String, ?> entry : MyApplication.getAppPreferences().getAll().entrySet()) {
			if (entry.getKey().startsWith("alice")) {
				flags.add(entry.getValue());
			}
		}
		assertEquals(Arrays.asList(1), flags);
	}

	@Test
	public void emailTipConfirmOpensTheBindFormForThatUser() {
		AccountDialogs.showEmailTipDialog(activity, "alice");
		Dialog tip = ShadowDialog.getLatestDialog();
		tip.findViewById(R.id.confirm_positive).performClick();
		assertFalse(tip.isShowing());
		// The bind form opens with the user name filled in and not focusable, so it cannot be
		// edited.
		EditText user = AccountDialogs.dialog.findViewById(R.id.user_name_et);
		assertTrue(AccountDialogs.dialog.isShowing());
		assertEquals("alice", user.getText().toString());
		assertFalse(user.isFocusable());
	}

	@Test
	public void failedCodeRequestSaysSoAndClosesTheLoadingIndicator() throws Exception {
		int closedPort;
		// A port bound and then closed has no listener, so the code request is refused at once.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		AppConstants.tokenPath = "http://127.0.0.1:" + closedPort + "/";
		AccountDialogs.showRetrievePasswordDialog(activity, false, null);
		EditText email = AccountDialogs.dialog.findViewById(R.id.email_number);
		email.setText("a@b.c");
		AccountDialogs.codeButton.performClick();
		// Right after the click, the latest dialog is the loading indicator.
		Dialog loading = ShadowDialog.getLatestDialog();
		String expected = activity.getString(R.string.str_data_loading_error);
		// Waits up to about ten seconds (200 × 50 ms) for the background request to fail and close
		// the indicator.
		for (int i = 0; i < 200 && loading.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(loading.isShowing());
		assertEquals(expected, ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_smtv_toast)).getText().toString());
	}

	@Test
	public void verificationCodeCountdownRunsDownThenOffersANewCode() {
		AccountDialogs.context = activity;
		AccountDialogs.codeButton = new TextView(activity);
		// Starting from 2 lets the whole countdown fit into two simulated seconds.
		AccountDialogs.countdownSeconds = 2;
		// The first tick runs as soon as the looper idles; each tick then reposts itself one
		// second later.
		AccountDialogs.handler.post(AccountDialogs.countdownTask);
		shadowOf(Looper.getMainLooper()).idle();
		String tip = activity.getString(R.string.verification_tip);
		assertEquals("2" + tip, AccountDialogs.codeButton.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("1" + tip, AccountDialogs.codeButton.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(activity.getString(R.string.getcode), AccountDialogs.codeButton.getText().toString());
		// Reaching zero resets the count to 180 for the next request.
		assertEquals(180, AccountDialogs.countdownSeconds);
		// Five more seconds with no change shows that no tick is still queued.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("the countdown stops at zero", activity.getString(R.string.getcode),
				AccountDialogs.codeButton.getText().toString());
	}

	@Test
	public void cancellingTheFormStopsItsCountdown() {
		AccountDialogs.showRetrievePasswordDialog(activity, true, null);
		TextView button = AccountDialogs.codeButton;
		// A long count keeps the countdown running well past the three seconds checked below.
		AccountDialogs.countdownSeconds = 180;
		AccountDialogs.handler.post(AccountDialogs.countdownTask);
		shadowOf(Looper.getMainLooper()).idle();
		// Cancel must remove the queued tick; otherwise the button text would change within the
		// next three seconds.
		AccountDialogs.dialog.findViewById(R.id.negative_button).performClick();
		String shown = button.getText().toString();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(shown, button.getText().toString());
	}
}
