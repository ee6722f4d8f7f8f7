package com.garmerio.video.vod.player.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
    private final List<String> events = new ArrayList<>();
    private final VideoController.PlayerListener listener = new VideoController.PlayerListener() {
        // onNext, onStop and onFullScreen record nothing, so they cannot show up in the expected
        // event lists.
        public void onSpeedChanged(int time) { events.add("speedChanged " + time); }
        public void onVideoChanged(int index) { events.add("videoChanged " + index); }
        public void onStarted() { events.add("started"); }
        public void onPreviousEpisode() { events.add("previous"); }
        public void onNext() { }
        public void onSettingsChanged(int speed, int startPos, int start, int endPos, int end) {
            events.add("settings " + speed + " " + startPos + " " + start + " " + endPos + " " + end);
        }
        public void onStop() { }
        public void onEnded() { events.add("ended"); }
        public void onNextEpisode() { events.add("next"); }
        public void onFullScreen() { }
        public void onFailed() { events.add("failed"); }
    };

    private VideoController controller() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VideoController controller = new VideoController(activity, activity.getPreferences(0));
        new VideoView(activity).setVideoController(controller);
        controller.setListener(listener);
        return controller;
    }

    private boolean press(VideoController controller, int keyCode) {
        // Only a key-down is sent; the result says whether the controller consumed the key.
        return controller.handleKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void keysOfTheMainVideoOnlyAndTheSpeedStepReplaysWithTheNewSettings() {
        VideoController controller = controller();
        // Until the main video is set, navigation keys are not consumed.
        assertFalse(press(controller, KeyEvent.KEYCODE_DPAD_UP));
        controller.setMainVideo(true);
        // After this, the menu key reports speed 0 where 5 was set, the other four values
        // unchanged, and reports the settings before the speed change.
        controller.applySettings(5, 1, 90, 2, 30);
        assertTrue(press(controller, KeyEvent.KEYCODE_DPAD_UP));
        assertTrue(press(controller, KeyEvent.KEYCODE_DPAD_DOWN));
        assertTrue(press(controller, KeyEvent.KEYCODE_MENU));
        // Back is left to the caller and adds no event.
        assertFalse(press(controller, KeyEvent.KEYCODE_BACK));
        assertEquals(List.of("previous", "next", "settings 0 1 90 2 30", "speedChanged 0"), events);
    }

    @Test
    public void theEndSkipPointEndsTheVideoOnceAndFailuresAreReported() {
        VideoController controller = controller();
        controller.setMainVideo(true);
        controller.applySettings(2, 0, 0, 0, 30);
        // With the end skip at 30 s of a 600 000 ms video the point falls at 570 000 ms: 560 000
        // is before it, 575 000 passes it and ends the video, and 580 000 and the completion after
        // it must not end it again.
        controller.setProgress(600000, 560000);
        controller.setProgress(600000, 575000);
        controller.setProgress(600000, 580000);
        controller.onPlayStateChanged(VideoView.STATE_PLAYBACK_COMPLETED);
        controller.onPlayStateChanged(VideoView.STATE_PREPARED);
        controller.onPlayStateChanged(VideoView.STATE_ERROR);
        assertEquals(List.of("ended", "started", "failed"), events);
    }

    @Test
    public void theStartEventGoesOutOncePerEpisodeNotForAPreRollNorARetry() {
        VideoController controller = controller();
        controller.setCurrentVideo("1", 0);
        controller.onPlayStateChanged(VideoView.STATE_PREPARED);
        controller.setMainVideo(true);
        controller.onPlayStateChanged(VideoView.STATE_PREPARED);
        controller.onPlayStateChanged(VideoView.STATE_ERROR);
        controller.onPlayStateChanged(VideoView.STATE_PREPARED);
        controller.setCurrentVideo("2", 1);
        controller.onPlayStateChanged(VideoView.STATE_PREPARED);
        assertEquals(List.of("started", "started", "failed", "started"), events);
    }
}
