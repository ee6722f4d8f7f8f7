package i.a.a.a;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

/** The third player core of the play settings; it plays through the Android MediaPlayer. */
public class b_2 extends PlayerFactory<AndroidMediaPlayer> {
    /**
     * Builds a new factory on every call; no instance is shared.
     */
    public static b_2 b() {
        return new b_2();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        // Each call creates a separate player bound to the given context.
        return new AndroidMediaPlayer(context);
    }
}
