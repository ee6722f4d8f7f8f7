// Stand-in for ijkplayer-java's IjkLibLoader (not served by any reachable registry): the hook that
// loads one native library by name.
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
