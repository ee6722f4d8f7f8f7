package me.jessyan.autosize;

/**
 * Holds the numbers read by ImageOptionsHelper, PackageManagerStringDecoder,
 * app.resources.StringCodec, com.renvovan.player.utils.media.TextDecoder and TimeoutStringDecoder.
 */
public class SharedState {
    /**
     * Defaults to 0. Each mask() that reads it sees its latest value.
     */
    public static int seed;

    public static int level() {
        return 0;
    }
}
