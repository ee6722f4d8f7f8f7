package com.garmerio.video.vod.player.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.garmerio.video.application.MyApplication;
import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.VideoInfo;
import com.garmerio.video.vod.player.VideoPlayerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.media.album.AlbumDao;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VodPlayerControllerTest.ShadowSpeedMediaPlayer.class)
public class VodPlayerControllerTest {
    /** The shadow media player keeps no playback speed of its own. */
    @Implements(MediaPlayer.class)
    public static class ShadowSpeedMediaPlayer extends ShadowMediaPlayer {
        /**
         * Starts from default params and keeps the last ones set, so the speed the controller sets
         * can be read back.
         */
        private PlaybackParams params = new PlaybackParams();

        @Implementation
        protected PlaybackParams getPlaybackParams() {
            return params;
        }

        @Implementation
        protected void setPlaybackParams(PlaybackParams params) {
            this.params = params;
        }
    }

    /**
     * The order matters: args pairs each key with the value at the same index, and the controller
     * gets this same array from the listener.
     */
    private static final String[] KEYS = {"source", "episode", "position", "sources", "start", "episodes",
            "pic", "type", "state", "next", "id", "title", "site", "speed", "endPos", "startPos", "jumpStart", "jumpEnd"};
    private final List<String> events = new ArrayList<>();
    private final List<DataSource> played = new ArrayList<>();
    private HttpServer server;
    private String base;
    private FragmentActivity activity;
    private VodPlayerController player;

    @Before
    public void setUp() throws Exception {
        // the resolver answers every episode address with the address to play
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            // Every path gets the same answer, so every data source played should be resolved.mp4
            // whatever the episode.
            byte[] bytes = ("{\"url\":\"" + base + "/resolved.mp4\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // the stored value the player screen hashes into its resolve parameters, under its own key
        String key = ReflectionHelpers.callStaticMethod(VideoPlayerActivity.class, "decode",
                from(int.class, 35), from(int.class, 43), from(int.class, 5690));
        // Stored before the controller is made, so the first resolve request already sees it.
        MyApplication.getAppPreferences().edit().putString(key, "value").apply();
        // Every data source the shadow player opens is recorded, and each reports 40 000 ms of
        // media with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(40000, 0);
        });

        player = new VodPlayerController(new VodPlayerController.ControllerListener() {
            public void onSourceSelected(int episodeIndex, int sourceIndex) {
                events.add("source " + episodeIndex + " " + sourceIndex);
            }

            public void onPartSelected(int episodeIndex) {
                events.add("episode " + episodeIndex);
            }

            public String[] playerArgKeys() {
                return KEYS;
            }
        });
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views exist before the first play.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        List<VideoInfo> episodes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VideoInfo info = new VideoInfo();
            info.url = base + "/episode" + i;
            episodes.add(info);
        }
        // Two episodes, so episode 0 has a next one and episode 1 has none.
        videolist.video().set("episodes", episodes);
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The arguments the detail screen sends, under the keys in playerArgKeys' order. */
    private Bundle args(int episode, boolean start) {
        // The null under "episodes" matches no branch below and is not put, so the episode list
        // comes from videolist. Speed 1 is expected to play at 0.75.
        Object[] values = {2, episode, 5000, 3, start, null, "pic", "tv", "end", "link", "42", "Title", "site", 1, 3, 4, 9, 30};
        Bundle args = new Bundle();
        for (int i = 0; i < KEYS.length; i++) {
            if (values[i] instanceof String) args.putString(KEYS[i], (String) values[i]);
            if (values[i] instanceof Integer) args.putInt(KEYS[i], (Integer) values[i]);
            if (values[i] instanceof Boolean) args.putBoolean(KEYS[i], (Boolean) values[i]);
        }
        return args;
    }

    /**
     * Polls at most 500 times 10 ms, idling the main looper so the resolve answer and the prepare
     * callback run.
     */
    private void awaitPlaying() throws InterruptedException {
        for (int i = 0; i < 500 && !player.videoView.isPlaying(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void anEpisodePlaysResolvedWithItsSpeedAndSkipPointsAndItsHistoryIsSaved() throws Exception {
        player.playWithArgs(args(0, true));
        awaitPlaying();
        assertEquals(List.of(DataSource.toDataSource(base + "/resolved.mp4")), played);
        // Readable only through the shadow above; the stock shadow keeps no speed.
        assertEquals(0.75f, player.videoView.getSpeed(), 0);
        player.releasePlayer();
        // Looked up by the id "42" and source 2 passed in the arguments.
        Album album = new AlbumDao(activity).findAlbums("42", 2).get(0);
        assertEquals(List.of("pic", "tv", "end", "link", "Title", 2, 0, 9000, 1, 3, 4, 9, 30),
                List.of(album.getAlbumPic(), album.getAlbumType(), album.getAlbumState(), album.getNextLink(),
                        album.getAlbumTitle(), album.getAlbumSourceType(), album.getPlayIndex(), album.getCollectionTime(),
                        album.getAlbumSpeed(), album.getAlbumjumpendpos(), album.getAlbumjumpstartpos(),
                        album.getAlbumjumpstart(), album.getAlbumjumpend()));

        // the end skip point (30 s before the end) goes on to the next episode
        player.playWithArgs(args(0, true));
        awaitPlaying();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // One "episode 0" for each play of episode 0, then "episode 1" when the end point is
        // reached: 30 s before the end of 40 000 ms is 10 000 ms.
        assertEquals(List.of("episode 0", "episode 0", "episode 1"), events);
        awaitPlaying();
        // Three data sources: episode 0 twice and episode 1 once.
        assertEquals(3, played.size());
    }

    @Test
    public void eachEpisodeStartedIsToldSoASourceSwitchKeepsIt() {
        // the player screen's direct-play setting: no resolve request is left on its way
        String direct = ReflectionHelpers.callStaticMethod(VideoPlayerActivity.class, "decode",
                from(int.class, 65), from(int.class, 69), from(int.class, 6436));
        MyApplication.getAppPreferences().edit().putInt(direct, 1).apply();
        // With no resolve request on its way, each callback below reports at once and nothing has
        // to be awaited.
        player.playWithArgs(args(0, false));

        player.videoView.onCompletion();
        // With two episodes the second completion has no next episode and reports nothing; the
        // error then keeps episode 1, the last one started.
        player.videoView.onCompletion();
        player.videoView.onError();
        assertEquals(List.of("episode 0", "episode 1", "source 1 0"), events);
    }
}
