package com.garmerio.video.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;
import android.widget.Toast;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.domain.RecommendInfo;
import com.garmerio.video.domain.TopicInfo;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Collections;

import app.media.AppConstants;
import app.media.AppUtils2;
import app.media.BitmapMemoryCache;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps HomeActivity's
 * onCreate runs after it, short of loadData's requests. Keys of preferences come from the class's own
 * table calls. No membership is stored: a job behind it is tested at its way in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	private HomeActivity activity;

	/** Home holds whole outside addresses: any request not to this machine goes to a closed local port. */
	@BeforeClass
	public static void keepRequestsOnThisMachine() throws IOException {
		// The system picks a free port; the socket closes when the try ends, so connections to
		// that port are refused.
		try (ServerSocket closed = new ServerSocket(0)) {
			for (String scheme : new String[]{"http", "https"}) {
				// Both schemes point at the same closed port.
				System.setProperty(scheme + ".proxyHost", "127.0.0.1");
				System.setProperty(scheme + ".proxyPort", String.valueOf(closed.getLocalPort()));
			}
		}
	}

	/** The card screen treats a proxy as tampering, so the settings go with this class. */
	@AfterClass
	public static void dropTheProxy() {
		for (String scheme : new String[]{"http", "https"}) {
			System.clearProperty(scheme + ".proxyHost");
			System.clearProperty(scheme + ".proxyPort");
		}
	}

	/**
	 * Fills the fields onCreate would set, then runs init without the requests loadData sends.
	 */
	static HomeActivity open() {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
		home.context = home;
		home.prefs = MyApplication.getAppPreferences();
		home.setContentView(R.layout.activity_main_new);
		// These fields are private, so they are set by reflection.
		ReflectionHelpers.setField(home, "bitmapCache", BitmapMemoryCache.getInstance());
		ReflectionHelpers.setField(home, "imageOptions", new DisplayImageOptions.Builder().build());
		home.init();
		return home;
	}

	@Before
	public void setUp() {
		activity = open();
		// AppUtils2 drops a toast that repeats the last one within a second
		ReflectionHelpers.setStaticField(AppUtils2.class, "lastToastTime", 0L);
	}

	/** A stored login token, under the key Home's menu reads. */
	private void logIn() {
		// The key comes from the class's own decode with the same arguments, so it is not spelled
		// out here.
		String key = ReflectionHelpers.callStaticMethod(HomeActivity.class, "decode",
				ClassParameter.from(int.class, 925), ClassParameter.from(int.class, 933),
				ClassParameter.from(int.class, -17570));
		// commit writes at once, so the menu reads the token on the next click.
		activity.prefs.edit().putString(key, "token-1").commit();
	}

	/**
	 * Polls up to 200 times at 25 ms, about 5 seconds, idling the main looper each time, since the
	 * toast comes from a background answer.
	 */
	private int awaitToastIcon() throws InterruptedException {
		Toast toast = null;
		for (int i = 0; i < 200 && toast == null; i++) {
			Thread.sleep(25);
			ShadowLooper.idleMainLooper();
			toast = ShadowToast.getLatestToast();
		}
		assertNotNull(toast);
		// The drawable the icon was created from tells the error toast from the others.
		return shadowOf(toast.getView().findViewById(R.id.iv_smtv_toast).getBackground()).getCreatedFromResId();
	}

	/** The server check that resume sends, with no stored server path (as on a first start). */
	@Test
	public void resumeServerCheckWithNoServerPathShowsTheErrorToast() throws Exception {
		// checkServer is private, so it is called by reflection.
		ReflectionHelpers.callInstanceMethod(activity, "checkServer");

		assertEquals(R.drawable.toast_err, awaitToastIcon());
	}

	@Test
	public void anUpdateAnswered404ShowsTheErrorToastInstallsNothingAndStays() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// A length of -1 sends the 404 with no body.
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
		});
		server.start();
		try {
			ReflectionHelpers.setField(activity, "updateUrl",
					"http://127.0.0.1:" + server.getAddress().getPort() + "/update.apk");
			ReflectionHelpers.callInstanceMethod(activity, "downloadApk");

			assertEquals(R.drawable.toast_err, awaitToastIcon());
		} finally {
			server.stop(0);
		}
		// A failed download must show no install dialog, start no screen and not finish Home.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void theMenuStartsEachScreenThatNeedsNoMembership() {
		// The token is stored first, since the menu reads it.
		logIn();
		int[] buttons = {R.id.tv_play_setting, R.id.tv_other, R.id.tv_about, R.id.tv_account, R.id.tv_clear};
		Class<?>[] screens = {SettingPlayActivity.class, SettingWallpaperActivity.class, AboutActivity.class,
				UserActivity.class, ClearActivity.class};
		// Buttons and screens pair by index; each click must start exactly its screen.
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(),
					shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** Each refusal sends the membership check; with no scheme in its address it fails before it is sent. */
	@Test
	public void withoutAMembershipSearchHistoryARecommendationAndATopicRefuse() throws Exception {
		logIn();
		Gson gson = new Gson();
		// One recommendation and one topic, so rec1 and ztre1 have an item behind them.
		ReflectionHelpers.setField(activity, "recommends",
				Collections.singletonList(gson.fromJson("{\"tjtype\":\"movie\"}", RecommendInfo.class)));
		ReflectionHelpers.setField(activity, "topics",
				Collections.singletonList(gson.fromJson("{\"id\":1}", TopicInfo.class)));
		String tokenPath = AppConstants.tokenPath;
		// An empty token path gives the check an address with no scheme; it is restored in finally
		// since the field is static.
		AppConstants.tokenPath = "";
		try {
			for (int id : new int[]{R.id.tvSearch, R.id.tvHistory, R.id.rec1, R.id.ztre1}) {
				activity.findViewById(id).performClick();
				// None of the four clicks may start a screen.
				assertNull(shadowOf(activity).getNextStartedActivity());
			}
		} finally {
			AppConstants.tokenPath = tokenPath;
		}
		// The refused check ends in the error toast.
		assertEquals(R.drawable.toast_err, awaitToastIcon());
	}

	@Test
	public void backOffersToLeaveAndItsOtherButtonStays() throws Exception {
		activity.onBackPressed();

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
		// The title must end with the manifest version.
		assertTrue(((TextView) dialog.findViewById(R.id.confirm_title)).getText().toString().endsWith(version));
		assertEquals(activity.getString(R.string.exitdialog_out),
				((TextView) dialog.findViewById(R.id.confirm_positive)).getText().toString());
		assertEquals(activity.getString(R.string.exitdialog_back),
				((TextView) dialog.findViewById(R.id.confirm_negative)).getText().toString());
		// The negative button closes the dialog and Home stays open.
		dialog.findViewById(R.id.confirm_negative).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}
}
