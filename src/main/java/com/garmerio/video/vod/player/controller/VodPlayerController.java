package com.garmerio.video.vod.player.controller;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garmerio.video.domain.videolist;
import com.garmerio.video.vod.domain.VideoInfo;

import java.util.List;

import app.media.PlayerSetup;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * The detail screen's preview player. It plays the episode the screen sends with b3, shows itself
 * only in full screen, goes on to the next episode at the end and asks for the next source when
 * an episode fails.
 */
public class VodPlayerController extends Fragment {
    private static final int SEEK_STEP_MS = 10000;

    public VideoView videoView;
    private final ControllerListener listener;
    private List<VideoInfo> episodes;
    private int episodeIndex, sourceIndex, sourceCount;
    private boolean fullScreen;

    /** What the screen hears from the player, and the keys of the arguments it sends. */
    public interface ControllerListener {
        /** The player moved to another source; the episode stays. */
        void onSourceSelected(int episodeIndex, int sourceIndex);

        /** The player moved to another episode of the source. */
        void onPartSelected(int episodeIndex);

        /** Keys of b3's arguments: source, episode, position, source count, auto-start and the holder's episode list. */
        String[] playerArgKeys();
    }

    public VodPlayerController(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        videoView = new VideoView(requireContext());
        videoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED && episodes != null && episodeIndex + 1 < episodes.size()) {
                    listener.onPartSelected(episodeIndex + 1);
                    play(episodeIndex + 1, 0, true);
                } else if (playState == VideoView.STATE_ERROR && sourceCount > 1) {
                    listener.onSourceSelected(episodeIndex, (sourceIndex + 1) % sourceCount);
                }
            }
        });
        return videoView;
    }

    /** Takes the play arguments and plays the episode; it waits for full screen unless auto-start is set. */
    @SuppressWarnings("unchecked")
    public void b3(Bundle args) {
        String[] keys = listener.playerArgKeys();
        sourceIndex = args.getInt(keys[0]);
        sourceCount = args.getInt(keys[3]);
        episodes = (List<VideoInfo>) videolist.video().get(keys[5]);
        play(args.getInt(keys[1]), args.getInt(keys[2]), args.getBoolean(keys[4]));
    }

    private void play(int index, int position, boolean autoStart) {
        episodeIndex = index;
        if (videoView == null || episodes == null || index >= episodes.size()) return;
        videoView.release();
        PlayerSetup.applyPlayer(videoView, 0, false);
        videoView.skipPositionWhenPlay(position);
        videoView.setUrl(episodes.get(index).url);
        if (autoStart || fullScreen) videoView.start();
    }

    public void releasePlayer() {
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
                videoView.seekTo(Math.max(0, videoView.getCurrentPosition() + step));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) videoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        videoView.release();
    }
}
