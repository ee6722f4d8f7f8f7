package com.garmerio.video.vod.player.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.db.Album;
import com.garmerio.video.vod.domain.VideoInfo;
import com.garmerio.video.vod.player.VideoPlayerActivity;

import java.util.List;

import app.media.PlayerSetup;
import app.media.album.AlbumDao;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The detail screen's preview player. It plays the episode the screen sends with playWithArgs as
 * the player screen does (the address resolved, with the speed and skip points, the history
 * saved), shows itself only in full screen, goes on to the next episode at the end and asks for
 * the next source when an episode fails.
 */
public class VodPlayerController extends Fragment implements VideoCallback {
    private static final int SEEK_STEP_MS = 10000;

    public VideoView videoView;
    private VideoController controller;
    private PlayerGuard guard;
    private final ControllerListener listener;
    private Bundle args;
    private String[] keys;
    private String params;
    private List<VideoInfo> episodes;
    private int episodeIndex, sourceIndex, sourceCount, position;
    private boolean fullScreen, autoStart;

    /** What the screen hears from the player, and the keys of the arguments it sends. */
    public interface ControllerListener {
        /** The player moved to another source; the episode stays. */
        void onSourceSelected(int episodeIndex, int sourceIndex);

        /** The player moved to another episode of the source. */
        void onPartSelected(int episodeIndex);

        /**
         * Keys of playWithArgs's arguments: source, episode, position, source count, auto-start,
         * the holder's episode list, then the album's picture, type, state, next link, id, title
         * and site, the speed, and the skip points: end position, start position, start and end.
         */
        String[] playerArgKeys();
    }

    public VodPlayerController(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(requireContext());
        guard = new PlayerGuard(requireContext(), this);
        // VideoController ignores its prefs, so null is passed.
        controller = new VideoController(requireContext(), null);
        controller.setMainVideo(true);
        videoView.setVideoController(controller);
        // As on the player screen: the start takes the speed and skip points, the end (or the end
        // skip point) goes on to the next episode, and a failure asks for the next source.
        controller.setListener(new VideoController.PlayerListener() {
            public void onStarted() {
                // The key indexes differ from the parameter order: speed 13, start position 15,
                // start 16, end position 14, end 17. They must match playerArgKeys.
                controller.applySettings(args.getInt(keys[13]), args.getInt(keys[15]), args.getInt(keys[16]),
                        args.getInt(keys[14]), args.getInt(keys[17]));
            }

            public void onEnded() {
                // The last episode's end stops there; playback does not wrap to the first episode.
                if (episodes != null && episodeIndex + 1 < episodes.size()) play(episodeIndex + 1, 0, true);
            }

            public void onFailed() {
                askNextSource();
            }

            public void onSpeedChanged(int time) { }
            public void onVideoChanged(int index) { }
            public void onPreviousEpisode() { }
            public void onNext() { }
            public void onSettingsChanged(int speed, int startPos, int start, int endPos, int end) { }
            public void onStop() { }
            public void onNextEpisode() { }
            public void onFullScreen() { }
        });
        return videoView;
    }

    /** Takes the play arguments and plays the episode; it waits for full screen unless auto-start is set. */
    @SuppressWarnings("unchecked")
    public void playWithArgs(Bundle args) {
        this.args = args;
        keys = listener.playerArgKeys();
        sourceIndex = args.getInt(keys[0]);
        sourceCount = args.getInt(keys[3]);
        // The episode list is read from videolist.video() under keys[5], not from the Bundle. The
        // cast is unchecked.
        episodes = (List<VideoInfo>) videolist.video().get(keys[5]);
        play(args.getInt(keys[1]), args.getInt(keys[2]), args.getBoolean(keys[4]));
    }

    /** Tells the screen the episode, then resolves its address; onResolved plays it. */
    private void play(int index, int position, boolean autoStart) {
        episodeIndex = index;
        this.position = position;
        this.autoStart = autoStart;
        // Index, position and autoStart are stored even when this returns early.
        if (videoView == null || episodes == null || index >= episodes.size()) return;
        listener.onPartSelected(index);
        // The old episode is released before resolving, so it stops while the new address is
        // fetched.
        videoView.release();
        controller.setCurrentVideo(episodes.get(index).title, index);
        // params is kept so onReparse can ask again with the same parameters.
        params = VideoPlayerActivity.resolve(guard, episodes.get(index).url, args.getString(keys[12]));
    }

    @Override
    public void onResolved(String url, String referer, int playerType, String headers) {
        // Type 5 is passed to applyPlayer as type 1 with the flag true. Every other type passes
        // unchanged with false.
        PlayerSetup.applyPlayer(videoView, playerType == 5 ? 1 : playerType, playerType == 5);
        // This takes whichever is later: the start skip in seconds times 1000, or the saved
        // position in ms. A 60 s skip and a 30,000 ms position start at 60,000 ms.
        if (playerType != 5) videoView.skipPositionWhenPlay(Math.max(args.getInt(keys[16]) * 1000, position));
        videoView.setUrl(url, VideoPlayerActivity.playHeaders(headers));
        // Otherwise the video waits, and setFullScreen(true) starts it.
        if (autoStart || fullScreen) videoView.start();
    }

    @Override
    public void onReparse(String userAgent, String url) {
        guard.playWithToken(url, userAgent, params);
    }

    /** The resolver has no address for the episode: as on a failure, the next source. */
    @Override
    public void onUnresolved(String message) {
        askNextSource();
    }

    private void askNextSource() {
        // The source index wraps around, so with 3 sources, source 2 moves to 0. With a single
        // source nothing is asked.
        if (sourceCount > 1) listener.onSourceSelected(episodeIndex, (sourceIndex + 1) % sourceCount);
    }

    @Override
    public void onParseError() {
    }

    /** Saves the play history as the player screen does, once an episode has been started. */
    private void saveHistory() {
        // An IDLE player never started this episode, so nothing is saved.
        if (args == null || videoView == null || videoView.getCurrentPlayState() == VideoView.STATE_IDLE) return;
        Album album = new Album();
        album.setAlbumPic(args.getString(keys[6]));
        album.setAlbumType(args.getString(keys[7]));
        album.setAlbumState(args.getString(keys[8]));
        album.setNextLink(args.getString(keys[9]));
        album.setAlbumId(args.getString(keys[10]));
        album.setAlbumTitle(args.getString(keys[11]));
        album.setAlbumSourceType(sourceIndex);
        album.setPlayIndex(episodeIndex);
        long now = videoView.getCurrentPosition();
        // A position of 0 or less falls back to the position this episode was opened at.
        album.setCollectionTime(now > 0 ? (int) now : position);
        album.setAlbumSpeed(args.getInt(keys[13]));
        album.setAlbumjumpendpos(args.getInt(keys[14]));
        album.setAlbumjumpstartpos(args.getInt(keys[15]));
        album.setAlbumjumpstart(args.getInt(keys[16]));
        album.setAlbumjumpend(args.getInt(keys[17]));
        album.setTypeId(2);
        new AlbumDao(requireContext()).saveAlbum(album);
    }

    public void releasePlayer() {
        // The history is saved before reset and release, while the position can still be read.
        saveHistory();
        if (guard != null) guard.reset();
        if (videoView != null) videoView.release();
    }

    /** The player shows and plays only in full screen. */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (videoView == null) return;
        videoView.setVisibility(fullScreen ? View.VISIBLE : View.GONE);
        if (fullScreen) videoView.start();
        else videoView.pause();
    }

    /** The preview has no panel of its own to close, so Back always goes to the screen. */
    public boolean handleBack() {
        return false;
    }

    /** In full screen, center plays or pauses and left and right seek. */
    public boolean handleKeyEvent(KeyEvent event) {
        if (!fullScreen || videoView == null) return false;
        int code = event.getKeyCode();
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN;
        if (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER) {
            if (down) {
                if (videoView.isPlaying()) videoView.pause();
                else videoView.start();
            }
            return true;
        }
        if (code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (down) {
                long step = code == KeyEvent.KEYCODE_DPAD_LEFT ? -SEEK_STEP_MS : SEEK_STEP_MS;
                // The target is clamped only at 0.
                videoView.seekTo(Math.max(0, videoView.getCurrentPosition() + step));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The history is saved before pausing, so the stored position is the one shown.
        saveHistory();
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releasePlayer();
    }
}
