package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.application.AppItem;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.view.LoadingDialog2;
import com.garmerio.video.vip.VipActivity;

import java.net.ServerSocket;

import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.album.AlbumDao;
import app.storage2.StorageDao;
import common.app.core.adapter.AlbumGridAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps UserActivity's
 * onCreate runs after it. No membership is stored: a list tab meets the VIP gate as a non-member.
 */
@RunWith(RobolectricTestRunner.class)
public class UserActivityTest {
	private UserActivity activity;

	/**
	 * Robolectric gives each test a new application, so the preference file starts empty and no
	 * user is logged in.
	 */
	@Before
	public void open() {
		activity = Robolectric.buildActivity(UserActivity.class).get();
		activity.context = activity;
		activity.prefs = MyApplication.getAppPreferences();
		activity.setContentView(R.layout.activity_member);
		activity.findViewById(R.id.member).setBackgroundResource(R.drawable.video_details_bg);
		// initUi and the tabs use these two stores, which onCreate would otherwise have created.
		ReflectionHelpers.setField(activity, "albumDao", new AlbumDao(activity));
		ReflectionHelpers.setField(activity, "dataHelper", new StorageDao(activity));
		activity.initUi();
		// Shows the stored user name or the logged-out text, as onCreate would.
		ReflectionHelpers.callInstanceMethod(activity, "refreshUserName");
	}

	private void click(View view) {
		// AppUtils2 drops a toast that repeats the last one within a second
		ReflectionHelpers.setStaticField(AppUtils2.class, "lastToastTime", 0L);
		view.performClick();
		// Drains what the click posted, such as a shown dialog or a started screen.
		ShadowLooper.idleMainLooper();
	}

	/** A key from the tabs' listener's own table. */
	private String tabKey(int start, int end, int key) {
		// The key comes from the listener class's own $ method, so the test writes exactly the key
		// the screen reads.
		View.OnClickListener tabs = shadowOf((View) activity.findViewById(R.id.rb_user)).getOnClickListener();
		return ReflectionHelpers.callStaticMethod(tabs.getClass(), "$", ClassParameter.from(int.class, start),
				ClassParameter.from(int.class, end), ClassParameter.from(int.class, key));
	}

	private void logIn() {
		// A stored name under this key is all the tabs need to treat the user as logged in.
		activity.prefs.edit().putString(tabKey(0, 8, -27561), "alice").commit();
	}

	private String started() {
		// Robolectric removes each intent it returns here, so a later call sees only screens
		// started afterwards; null means none was started.
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void aListTabAsksALoggedOutUserToLogInAndSendsANonMemberToTheVipScreen() {
		click(activity.findViewById(R.id.rb_user_history));
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		assertTrue(login.findViewById(R.id.user_name_et) instanceof EditText);
		// Logged out, the tab shows the login dialog and starts no screen.
		assertNull(started());
		login.dismiss();

		logIn();
		click(activity.findViewById(R.id.rb_user_history));
		assertEquals(VipActivity.class.getName(), started());
		// The second click shows no new dialog; the VIP screen is started instead.
		assertSame(login, ShadowDialog.getLatestDialog());
	}

	@Test
	public void anEmptyUserOrPasswordIsCaughtBeforeAnyRequest() {
		click(activity.findViewById(R.id.rb_user));
		Dialog login = ShadowDialog.getLatestDialog();
		EditText user = login.findViewById(R.id.user_name_et);
		EditText password = login.findViewById(R.id.user_pass_et);
		// Each form leaves exactly one field empty, and both must be caught.
		String[][] forms = {{"", "secret1"}, {"alice", ""}};
		for (String[] form : forms) {
			user.setText(form[0]);
			password.setText(form[1]);
			// Counting toasts proves each click adds exactly one.
			int toasts = ShadowToast.shownToastCount();
			click(login.findViewById(R.id.positive_button));
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals(R.drawable.toast_err, shadowOf(ShadowToast.getLatestToast().getView()
					.findViewById(R.id.iv_smtv_toast).getBackground()).getCreatedFromResId());
			assertSame("no loading indicator, so no request", login, ShadowDialog.getLatestDialog());
			assertTrue(login.isShowing());
		}
	}

	@Test
	public void aFailedLoginClosesTheLoadingIndicator() throws Exception {
		String tokenPath = AppConstants.tokenPath;
		// Binding a socket and closing it yields a local port with no listener, so the login
		// request is refused at once.
		try (ServerSocket closed = new ServerSocket(0)) {
			AppConstants.tokenPath = "http://localhost:" + closed.getLocalPort() + "/";
		}
		try {
			click(activity.findViewById(R.id.rb_user));
			Dialog login = ShadowDialog.getLatestDialog();
			((EditText) login.findViewById(R.id.user_name_et)).setText("alice");
			((EditText) login.findViewById(R.id.user_pass_et)).setText("secret1");
			int toasts = ShadowToast.shownToastCount();
			click(login.findViewById(R.id.positive_button));
			// The request runs off the main thread; this waits up to about five seconds (200 × 25
			// ms), idling so its result is delivered.
			for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
				Thread.sleep(25);
				ShadowLooper.idleMainLooper();
			}
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			// The latest dialog is the loading indicator, and the failed request has closed it.
			assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog2);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		} finally {
			// tokenPath is static, so it is restored to keep the dead address out of later tests.
			AppConstants.tokenPath = tokenPath;
		}
	}

	@Test
	public void logoutClearsTheUser() {
		String userKey = tabKey(0, 8, -27561);
		activity.prefs.edit().putString(userKey, "alice").putString(tabKey(66, 73, -24709), "acct-1").commit();
		// Logged in, the account tab shows the logout dialog instead of the login form.
		click(activity.findViewById(R.id.rb_user));
		Dialog logout = ShadowDialog.getLatestDialog();
		click(logout.findViewById(R.id.positive_button));
		assertFalse(logout.isShowing());
		// A null read with a null default means the user name is no longer stored.
		assertNull(activity.prefs.getString(userKey, null));
		assertEquals(activity.getString(R.string.no_login),
				((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
	}

	/** The app manager is set up by the steps its onCreate runs after super.onCreate. */
	@Test
	public void menuOnTheAccountTabOpensTheAppManagerWhichListsLaunchableApps() throws Exception {
		logIn();
		click(activity.findViewById(R.id.rb_user));
		// MENU on the account tab, with a user logged in, starts the app manager.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(AppManageActivity.class.getName(), started());

		AppManageActivity manager = Robolectric.buildActivity(AppManageActivity.class).get();
		PackageManager packageManager = manager.getPackageManager();
		ComponentName other = new ComponentName("com.example.alpha", "com.example.alpha.Main");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers one launchable app in Robolectric's package manager, so the grid has a known
		// entry to look for.
		shadowOf(packageManager).addActivityIfNotPresent(other);
		shadowOf(packageManager).addIntentFilterForActivity(other, launcher);
		manager.setContentView(R.layout.activity_app_manage);
		manager.initialize();
		GridView grid = manager.findViewById(R.id.app_grid);

		int position = -1;
		// The grid may list other apps, so the entry is found by the package name each item shows.
		for (int i = 0; i < grid.getCount(); i++) {
			View item = grid.getAdapter().getView(i, null, grid);
			if (other.getPackageName().equals(((TextView) item.findViewById(R.id.packflag)).getText().toString())) {
				position = i;
			}
		}
		assertTrue(position >= 0);
		// With a null view, performItemClick still hands the position to the grid's item listener.
		grid.performItemClick(null, position, position);
		assertEquals(other.getPackageName(), shadowOf(manager).getNextStartedActivity().getComponent().getPackageName());
	}
}
