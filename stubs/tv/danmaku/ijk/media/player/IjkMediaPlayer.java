// Stand-in for ijkplayer-java's IjkMediaPlayer (not served by any reachable registry). This build
// plays through dkplayer-java's Android MediaPlayer player (see IjkPlayerFactory), which needs no
// native ijk libraries, so the loader is given nothing to load.
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }
}
