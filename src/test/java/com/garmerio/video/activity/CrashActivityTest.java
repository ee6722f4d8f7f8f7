package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;

import com.batian.tv.R;

import java.security.Permission;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A crash goes through the crash library's handler, which starts CrashActivity and then ends the
 * process; a security manager turns each exit into an exception here. The handler is JVM-wide and
 * keeps the first application it was installed with, so the test installs it for its own.
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps CrashActivity's
 * onCreate runs after it.
 */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("removal")
public class CrashActivityTest {
	/**
	 * Its toString() is matched in the details dialog.
	 */
	private final IllegalStateException crash = new IllegalStateException("the kettle is out of water");
	private Thread.UncaughtExceptionHandler handlerBefore;
	private CrashActivity activity;

	@Before
	public void crash() {
		Application app = RuntimeEnvironment.getApplication();
		handlerBefore = Thread.getDefaultUncaughtExceptionHandler();
		// Allows every permission but exit, so the handler's closing exit throws instead of ending
		// the test JVM.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException();
			}
		});
		// With no handler set, install puts in a fresh one bound to this test's application.
		Thread.setDefaultUncaughtExceptionHandler(null);
		CustomActivityOnCrash.install(app);
		try {
			// Runs the handler on this thread; the exit it ends with is blocked and caught.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
		} catch (SecurityException exitBlocked) {
		}
		// CrashActivity is built from the intent the handler started, so it carries this crash.
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
		activity = Robolectric.buildActivity(CrashActivity.class, intent).get();
		activity.setContentView(R.layout.activity_crash);
		activity.initViews();
	}

	@After
	public void restore() {
		// Restores the normal exit and the earlier handler for the tests that follow in this JVM.
		System.setSecurityManager(null);
		Thread.setDefaultUncaughtExceptionHandler(handlerBefore);
	}

	@Test
	public void detailsShowTheException() {
		activity.findViewById(R.id.details).performClick();
		AlertDialog details = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(details.isShowing());
		assertTrue(String.valueOf(shadowOf(details).getMessage()).contains(crash.toString()));
	}

	@Test
	public void restartStartsHome() {
		// Restart may also end the process after starting home; that exit is blocked here.
		try {
			activity.findViewById(R.id.restart).performClick();
		} catch (SecurityException exitBlocked) {
		}
		assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
