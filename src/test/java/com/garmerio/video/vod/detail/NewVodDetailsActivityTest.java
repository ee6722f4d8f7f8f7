package com.garmerio.video.vod.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentController;

import com.batian.tv.R;
import com.garmerio.video.application.MyApplication;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.player.VideoPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.media.album.AlbumDao;
import app.util.NativeBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * BaseActivity.onCreate stops at AppUtils2.readConfigPart, whose config file this repository does
 * not hold (see README), so the screen is set up by the steps its onCreate
 * runs after it. A local server answers each detail request, encrypted as NativeBridge reads it:
 * title "a" below /a and title "b" below /b, each recommending /b.
 */
@RunWith(RobolectricTestRunner.class)
public class NewVodDetailsActivityTest {
    private HttpServer server;
    private VodDetailsActivity activity;
    private AlbumDao dao;

    /**
     * Extra names come from each screen's own decode method, so the test sends and reads exactly
     * the extras the screens use.
     */
    private static String key(Class<?> screen, int start, int end, int xor) {
        return ReflectionHelpers.callStaticMethod(screen, "decode", from(int.class, start), from(int.class, end), from(int.class, xor));
    }

    @Before
    public void open() throws Exception {
        // Port 0 picks any free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // The path prefix chooses the title; both answers recommend /b, so following a
            // recommendation always lands on b.
            String id = exchange.getRequestURI().toString().startsWith("/b") ? "b" : "a";
            byte[] body = NativeBridge.d("{\"id\":\"" + id + "\",\"title\":\"" + id + "\",\"videolist\":[{\"show\":\"S\",\"list\":[{\"title\":\"1\",\"url\":\""
                    + base + "/e1\"}]}],\"about\":{\"similary\":[{\"nextlink\":\"" + base + "/b\"}]}}").getBytes(StandardCharsets.UTF_8);
            // The length is of the UTF-8 bytes, not the characters, as the header needs.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();

        // The two extras readIntentExtras reads: "tv", and the detail address below /a.
        Intent intent = new Intent().putExtra(key(NewVodDetailsActivity.class, 91, 98, 4017), "tv")
                .putExtra(key(NewVodDetailsActivity.class, 106, 114, 11021), base + "/a");
        activity = Robolectric.buildActivity(VodDetailsActivity.class, intent).get();
        ReflectionHelpers.setField(activity, "context", activity);
        ReflectionHelpers.setField(activity, "prefs", MyApplication.getAppPreferences());
        // the fragments' host, which FragmentActivity.onCreate attaches before BaseActivity's stop
        FragmentController fragments = ReflectionHelpers.getField(activity, "mFragments");
        fragments.attachHost(null);
        // Moves the fragments to the created state so those in the layout can attach when it is
        // set.
        fragments.dispatchCreate();
        activity.setContentView(R.layout.new_video_details);
        ReflectionHelpers.setField(activity, "context2", activity);
        dao = new AlbumDao(activity);
        ReflectionHelpers.setField(activity, "albumDao", dao);
        // readIntentExtras is declared on NewVodDetailsActivity, so it is looked up there though
        // the instance is a VodDetailsActivity.
        ReflectionHelpers.callInstanceMethod(NewVodDetailsActivity.class, activity, "readIntentExtras");
    }

    @After
    public void stopServer() {
        // Stops at once, freeing the port before the next test starts its own server.
        server.stop(0);
    }

    private void awaitTitle(String title) throws InterruptedException {
        TextView name = activity.findViewById(R.id.tv_details_name);
        // Waits up to about five seconds (200 × 25 ms) for the background load, idling so the
        // result reaches the view.
        for (int i = 0; i < 200 && !title.contentEquals(name.getText()); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(title, name.getText().toString());
    }

    /** The speed and skip points (start position, end position, start, end) the player is opened with. */
    private List<Integer> playerSettings() {
        // Selecting the first episode starts the player; its intent carries the settings read back
        // below.
        activity.onEpisodeSelected(0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        List<Integer> settings = new ArrayList<>();
        // Each triple gives the start, end and xor arguments to VideoPlayerActivity's decode for
        // one extra name, in the order of the list above.
        int[][] keys = {{248, 258, 11990}, {258, 268, 4206}, {268, 278, 6372}, {278, 286, 3203}, {286, 293, 6957}};
        // -1 marks an extra that was not sent.
        for (int[] k : keys) settings.add(intent.getIntExtra(key(VideoPlayerActivity.class, k[0], k[1], k[2]), -1));
        return settings;
    }

    @Test
    public void aRecommendedTitleWithoutHistoryPlaysAtTheDefaultSpeedWithoutSkipPoints() throws Exception {
        // History for a: speed 1 and skip points 4, 3, 9 and 30, saved before the page loads.
        Album history = new Album();
        history.setAlbumId("a");
        history.setTypeId(2);
        history.setAlbumSpeed(1);
        history.setAlbumjumpstartpos(4);
        history.setAlbumjumpendpos(3);
        history.setAlbumjumpstart(9);
        history.setAlbumjumpend(30);
        dao.saveAlbum(history);
        activity.setupPage();
        awaitTitle("a");
        // The saved history reaches the player unchanged.
        assertEquals(List.of(1, 4, 3, 9, 30), playerSettings());

        ((GridView) activity.findViewById(R.id.recommend_grid)).performItemClick(null, 0, 0);
        awaitTitle("b");
        // b has no history, so the player gets speed 2 and all four skip points 0.
        assertEquals(List.of(2, 0, 0, 0, 0), playerSettings());
    }
}
