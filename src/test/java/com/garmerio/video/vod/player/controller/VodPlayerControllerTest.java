package com.garmerio.video.vod.player.controller;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.domain.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VodPlayerControllerTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void anEndedEpisodeGoesOnToTheNextAndAFailedOneToTheNextSource() {
        VodPlayerController player = new VodPlayerController(new VodPlayerController.ControllerListener() {
            public void onSourceSelected(int episodeIndex, int sourceIndex) {
                events.add("source " + episodeIndex + " " + sourceIndex);
            }

            public void onPartSelected(int episodeIndex) {
                events.add("episode " + episodeIndex);
            }

            public String[] playerArgKeys() {
                return new String[]{"source", "episode", "position", "sources", "start", "episodes"};
            }
        });
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, player).commitNow();
        List<VideoInfo> episodes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            VideoInfo info = new VideoInfo();
            info.url = "http://cdn/" + i + ".mp4";
            episodes.add(info);
        }
        videolist.video().set("episodes", episodes);
        Bundle args = new Bundle();
        args.putInt("source", 2);
        args.putInt("sources", 3);
        args.putInt("episode", 0);
        player.b3(args);

        player.videoView.onCompletion();
        player.videoView.onCompletion();
        player.videoView.onError();
        assertEquals(List.of("episode 1", "source 1 0"), events);
    }
}
