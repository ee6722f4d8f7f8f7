package com.garmerio.video.vod.detail;

/** The detail screen that plays a chosen episode in the full-screen player. */
public class VodDetailsActivity extends NewVodDetailsActivity {
    /**
     * Selecting an episode goes straight to openPlayer with the chosen position.
     */
    @Override
    public void onEpisodeSelected(int selPos) {
        openPlayer(selPos);
    }
}
