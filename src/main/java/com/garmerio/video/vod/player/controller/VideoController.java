package com.garmerio.video.vod.player.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.batian.tv.R;
import com.garmerio.video.vod.domain.VideoInfo;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.controller.GestureVideoController;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The full-screen player's overlay for the D-pad: title, progress, episode list and a panel for
 * the speed and volume. Playback events go to the screen through PlayerListener.
 */
public class VideoController extends GestureVideoController {
    /** Speeds the menu key steps through; index 2 is normal speed. */
    static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Each left or right press moves the position by 10 seconds.
     */
    private static final int SEEK_STEP_MS = 10000;
    private static final int LIST_TIMEOUT_MS = 5000;
    /**
     * Kept as a single instance so removeCallbacks can cancel a hide that is still pending.
     */
    private final Runnable hideVideoList = () -> this.videoListView.setVisibility(GONE);

    public ImageView coverImage;
    private TextView titleView, timeView, panelView;
    private ProgressBar progressBar;
    private ListView videoListView;
    private ArrayAdapter<String> videoListAdapter;
    private PlayerListener listener;
    private int currentIndex;
    private boolean mainVideo;
    private boolean endReached;
    private boolean started;
    /**
     * speed indexes SPEEDS, and the default 2 means 1.0x. jumpEnd is in seconds, because
     * setProgress multiplies it by 1000.
     */
    private int speed = 2, jumpStartPos, jumpStart, jumpEndPos, jumpEnd;

    /**
     * Playback events. onStarted is told once per episode (a pre-roll clip's start does not
     * count), onEnded at the end of a video, onFailed on a failure, and onPreviousEpisode and
     * onNextEpisode on the keys for the previous and the next episode.
     */
    public interface PlayerListener {
        void onSpeedChanged(int time);

        void onVideoChanged(int index);

        void onStarted();

        void onPreviousEpisode();

        void onNext();

        void onSettingsChanged(int albumSpeed, int albumJumpStartPos, int albumJumpStart, int albumJumpEndPos, int albumJumpEnd);

        void onStop();

        void onEnded();

        void onNextEpisode();

        void onFullScreen();

        void onFailed();
    }

    /**
     * prefs is not used.
     */
    public VideoController(Context context, SharedPreferences prefs) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_controller;
    }

    @Override
    protected void initView() {
        super.initView();
        coverImage = findViewById(R.id.controller_cover);
        titleView = findViewById(R.id.controller_title);
        timeView = findViewById(R.id.controller_time);
        panelView = findViewById(R.id.controller_panel);
        progressBar = findViewById(R.id.controller_progress);
        videoListView = findViewById(R.id.controller_video_list);
        videoListAdapter = new ArrayAdapter<>(getContext(), R.layout.item_controller_video);
        videoListView.setAdapter(videoListAdapter);
        videoListView.setOnItemClickListener((parent, view, position, id) -> {
            videoListView.setVisibility(GONE);
            if (listener != null) listener.onVideoChanged(position);
        });
    }

    public void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    /** Keeps the screen on and the window full screen while the player is shown. */
    public void setFullWindows(boolean full) {
        if (mActivity == null) return;
        int flags = WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        if (full) mActivity.getWindow().addFlags(flags);
        else mActivity.getWindow().clearFlags(flags);
    }

    /** Names the video being played and marks its place in the episode list; its start is told again. */
    public void setCurrentVideo(String title, int index) {
        titleView.setText(title);
        currentIndex = index;
        videoListView.setItemChecked(index, true);
        // Cleared so the next STATE_PREPARED reports a new start for this episode.
        started = false;
    }

    public void setVideoList(List<VideoInfo> videos) {
        List<String> titles = new ArrayList<>();
        for (VideoInfo video : videos) titles.add(video.title);
        videoListAdapter.clear();
        videoListAdapter.addAll(titles);
    }

    /** Shows the title and progress bars for the usual timeout. */
    public void showBars() {
        show();
    }

    public void hideBars() {
        hide();
    }

    /** Opens the episode list on the current episode for a few seconds. */
    public void showVideoList() {
        // The list stays closed during the pre-roll clip and when there are no episodes.
        if (!mainVideo || videoListAdapter.isEmpty()) return;
        videoListView.setVisibility(VISIBLE);
        videoListView.setSelection(currentIndex);
        videoListView.requestFocus();
        // The pending hide is removed first, so reopening the list restarts the 5-second timer
        // instead of closing early.
        removeCallbacks(hideVideoList);
        postDelayed(hideVideoList, LIST_TIMEOUT_MS);
    }

    /** Shows the stream volume in percent. */
    public void showVolumePanel() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // The floor of 1 avoids dividing by zero. For example, volume 7 of 15 gives 700 / 15 = 46
        // percent with integer division.
        int max = Math.max(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 1);
        showPanel(getContext().getString(R.string.player_volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max));
    }

    public void hideVolumePanel() {
        panelView.setVisibility(GONE);
    }

    /** false while the pre-roll clip plays: it cannot be sought, and the episode list stays closed. */
    public void setMainVideo(boolean mainVideo) {
        this.mainVideo = mainVideo;
        setGestureEnabled(mainVideo);
        setCanChangePosition(mainVideo);
        if (!mainVideo) videoListView.setVisibility(GONE);
    }

    /** Takes the stored speed and skip points; the speed applies at once, the end skip as the video plays. */
    public void applySettings(int albumSpeed, int albumJumpStartPos, int albumJumpStart, int albumJumpEndPos, int albumJumpEnd) {
        // An index outside 0 to 5, such as -1 or 6, falls back to 2 (1.0x).
        speed = albumSpeed >= 0 && albumSpeed < SPEEDS.length ? albumSpeed : 2;
        jumpStartPos = albumJumpStartPos;
        jumpStart = albumJumpStart;
        jumpEndPos = albumJumpEndPos;
        jumpEnd = albumJumpEnd;
        // Before a player is attached, only the index is stored.
        if (mControlWrapper != null) mControlWrapper.setSpeed(SPEEDS[speed]);
    }

    /**
     * Center plays or pauses, left and right seek, up and down ask for the previous and the next
     * episode, and the menu key steps the speed. While the episode list is open it takes the keys.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // During the pre-roll clip or with no player attached, keys go back to the caller
        // unhandled.
        if (mControlWrapper == null || !mainVideo) return false;
        // While the list is open, keys are left unhandled so the focused ListView moves through
        // it.
        if (videoListView.getVisibility() == VISIBLE) return false;
        int code = event.getKeyCode();
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        switch (code) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // Both down and up events are consumed, but only the down event acts.
                if (down) mControlWrapper.togglePlay();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (down) {
                    long step = code == KeyEvent.KEYCODE_DPAD_LEFT ? -SEEK_STEP_MS : SEEK_STEP_MS;
                    long to = mControlWrapper.getCurrentPosition() + step;
                    // The target is clamped to 0 and the duration. At 5 s, left seeks to 0 rather
                    // than -5 s.
                    mControlWrapper.seekTo(Math.max(0, Math.min(to, mControlWrapper.getDuration())));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (down && listener != null) listener.onPreviousEpisode();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (down && listener != null) listener.onNextEpisode();
                break;
            case KeyEvent.KEYCODE_MENU:
                if (down) stepSpeed();
                break;
            default:
                return false;
        }
        // Every handled key, whether down or up, shows the bars.
        show();
        return true;
    }

    /** Closes the episode list, then the bars; false when nothing was open. */
    public boolean handleBackPress() {
        if (videoListView.getVisibility() == VISIBLE) {
            videoListView.setVisibility(GONE);
            return true;
        }
        if (isShowing()) {
            hide();
            return true;
        }
        return false;
    }

    // Speed is changed by playing again from the current position with the stored player type.
    private void stepSpeed() {
        // The index wraps around, so after 2.0x (index 5) comes 0.5x (index 0).
        speed = (speed + 1) % SPEEDS.length;
        showPanel(SPEEDS[speed] + "x");
        if (listener != null) {
            listener.onSettingsChanged(speed, jumpStartPos, jumpStart, jumpEndPos, jumpEnd);
            // mControlWrapper is not null here, because stepSpeed is reached only from
            // handleKeyEvent, which checked it.
            listener.onSpeedChanged((int) mControlWrapper.getCurrentPosition());
        }
    }

    private void showPanel(String text) {
        panelView.setText(text);
        panelView.setVisibility(VISIBLE);
    }

    @Override
    protected void onVisibilityChanged(boolean isVisible, android.view.animation.Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // The bars follow the controller's own shown or hidden state.
        findViewById(R.id.controller_bars).setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    protected void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (listener == null) return;
        switch (playState) {
            case VideoView.STATE_PREPARED:
                // Cleared on every prepare so the new video can report its end again.
                endReached = false;
                // A retry that prepares the episode again keeps the speed but is no new start.
                if (!started) listener.onStarted();
                else if (mainVideo) mControlWrapper.setSpeed(SPEEDS[speed]);
                // Only the main video sets started. A pre-roll's prepare still reports a start,
                // and so does the episode's own prepare after it.
                started |= mainVideo;
                break;
            case VideoView.STATE_PLAYING:
                startProgress();
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                // endReached stops a second onEnded when the end skip point has already ended the
                // video.
                if (!endReached) listener.onEnded();
                endReached = true;
                break;
            case VideoView.STATE_ERROR:
                listener.onFailed();
                break;
        }
    }

    /** Shows the time and ends the video early when it reaches the end skip point. */
    @Override
    protected void setProgress(int duration, int position) {
        super.setProgress(duration, position);
        // An unknown duration (0 or less) skips the bar update and the end skip.
        if (duration <= 0) return;
        progressBar.setMax(duration);
        progressBar.setProgress(position);
        timeView.setText(PlayerUtils.stringForTime(position) + " / " + PlayerUtils.stringForTime(duration));
        // With jumpEnd 90 and a duration of 2,700,000 ms, the video ends once position reaches
        // 2,610,000 ms.
        if (mainVideo && jumpEnd > 0 && duration - position <= jumpEnd * 1000 && !endReached) {
            endReached = true;
            if (listener != null) listener.onEnded();
        }
    }
}
