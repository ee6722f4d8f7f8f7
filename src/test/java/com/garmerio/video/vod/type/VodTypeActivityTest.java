package com.garmerio.video.vod.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.batian.tv.R;
import com.garmerio.video.activity.HomeActivity;
import com.garmerio.video.activity.UserActivity;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.vod.domain.VodTypeBean;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.media.AppConstants;
import app.util.NativeBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Opened from Home's title row. BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose
 * config file this repository does not hold (see README), so the screen is set up
 * by the steps VodTypeActivity's onCreate runs after it. A local server answers each list request
 * with a page of 20 titles, encrypted as NativeBridge reads it; the set-up waits for the first.
 */
@RunWith(RobolectricTestRunner.class)
public class VodTypeActivityTest {
	private HttpServer server;
	/**
	 * Written on the server's thread and read on the test thread, hence the atomic types.
	 */
	private final AtomicInteger requests = new AtomicInteger();
	private final AtomicBoolean failing = new AtomicBoolean();
	private String pathTertiary;
	private VodTypeActivity activity;

	@Before
	public void open() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// Counted before the failure check, so failed attempts count as requests too.
			int page = requests.incrementAndGet();
			if (failing.get()) {
				// Closed without any response, so the client sees a failed request.
				exchange.close();
				return;
			}
			StringBuilder titles = new StringBuilder();
			for (int i = 0; i < 20; i++) {
				titles.append(i == 0 ? "" : ",").append("{\"title\":\"P").append(page).append('-').append(i).append("\",\"pic\":\"\"}");
			}
			// The page says 3 pages of 20, so after page 1 there is still a page to ask for.
			byte[] body = NativeBridge.d("{\"data\":[" + titles + "],\"pagesize\":20,\"totalpage\":3,\"videonum\":60}")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// The address is static and shared by every test, so it is restored after each one.
		pathTertiary = AppConstants.pathTertiary;
		AppConstants.pathTertiary = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		// Built without being created; onItemClick only needs vodTypes, and the intent it starts
		// is what opens the screen under test.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
		VodTypeBean films = new Gson().fromJson("{\"typeId\":7,\"name\":\"Films\"}", VodTypeBean.class);
		ReflectionHelpers.setField(home, "vodTypes", new ArrayList<VodTypeBean>(Collections.singletonList(films)));
		home.onItemClick(0);
		Intent intent = shadowOf(home).getNextStartedActivity();
		activity = Robolectric.buildActivity(VodTypeActivity.class, intent).get();
		// The context and prefs fields are set by hand because the onCreate steps that would set
		// them do not run.
		ReflectionHelpers.setField(activity, "context", activity);
		ReflectionHelpers.setField(activity, "prefs", MyApplication.getAppPreferences());
		activity.setContentView(R.layout.activity_vod);
		activity.findViewById(R.id.vod).setBackgroundResource(R.drawable.video_details_bg);
		activity.initialize();
		ReflectionHelpers.callInstanceMethod(activity, "loadTypeInfo");
		// Every test starts with the first page shown and exactly one request made.
		awaitCount(activity.findViewById(R.id.type_details_grid), 20);
	}

	@After
	public void stopServer() {
		server.stop(0);
		AppConstants.pathTertiary = pathTertiary;
	}

	private static void awaitCount(GridView grid, int count) throws InterruptedException {
		// A null adapter means no page has arrived yet; at most 200 times 25 ms, about 5 s.
		for (int i = 0; i < 200 && (grid.getAdapter() == null || grid.getAdapter().getCount() < count); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showsTheFirstPageThenTheNextAtTheEndOfTheGrid() throws Exception {
		GridView grid = activity.findViewById(R.id.type_details_grid);
		assertEquals(20, grid.getAdapter().getCount());
		assertEquals(1, requests.get());

		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
		// First visible 15 plus 5 visible reaches the 20th and last item, which should ask for the
		// next page.
		scroll.onScroll(grid, 15, 5, 20);
		awaitCount(grid, 40);
		assertEquals(40, grid.getAdapter().getCount());
		assertEquals(2, requests.get());
	}

	@Test
	public void aFailedPageRequestTakesTheLoadingDialogDown() throws Exception {
		GridView grid = activity.findViewById(R.id.type_details_grid);
		failing.set(true);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(grid, "mOnScrollListener");
		scroll.onScroll(grid, 15, 5, 20);
		// Waits until currentPage reads 1 again after the failed request.
		for (int i = 0; i < 200 && (int) ReflectionHelpers.getField(activity, "currentPage") != 1; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, (int) ReflectionHelpers.getField(activity, "currentPage"));
		// Expects the loading dialog to have been shown and then dismissed; getLatestDialog is
		// null if none was ever shown.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(20, grid.getAdapter().getCount());
	}

	@Test
	public void theFilterMenuRefusesAUserWhoIsNotLoggedIn() {
		// No login is stored in these tests, so the click should open UserActivity and leave the
		// menu hidden.
		activity.findViewById(R.id.type_details_fliter).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotEquals(View.VISIBLE, activity.findViewById(R.id.type_details_menulayout).getVisibility());
		assertEquals(UserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
