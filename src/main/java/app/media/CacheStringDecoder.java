/*
 * Static helpers that read available memory behind a guard level, derive a mask from a shared
 * seed, wrap hashCode, and rebuild strings from XOR-masked short arrays.
 */
package app.media;

import android.app.ActivityManager;

import com.aliyun.player.bean.MemoryInfoGuard;
import com.google.android.exoplayer2.database.TextCacheMaskSeed;

import java.io.ByteArrayOutputStream;

public class CacheStringDecoder {

    public static int KEY = -0x5b;

    public static long availableMemory(Object memoryInfo) {
        if (MemoryInfoGuard.level() <= 0) {
            // memoryInfo must be an ActivityManager.MemoryInfo or the cast throws. Its free bytes
            // are returned only when the guard level is zero or below, otherwise 0.
            return ((ActivityManager.MemoryInfo) memoryInfo).availMem;
        }
        return 0;
    }

    public static int getMask() {
        // XOR with 0xffffffc9 flips every bit except bits 1, 2, 4 and 5. Example: seed 0 gives
        // 0xffffffc9, which is -55.
        return 0xffffffc9 ^ TextCacheMaskSeed.seed;
    }



    public static int hashOf(Object o) {
        // Throws NullPointerException for a null argument.
        return o.hashCode();
    }

    public static String decodeHexString(String hex) {
        String sHex = "", sDec = "";
        for (int i = 0; i < 15; i++) {
            sHex += Integer.toHexString(i);
            sDec += (i ^ (int)(Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length()/2);
        for (int i = 0; i < hex.length(); i+=2)
            baos.write((sHex.indexOf(hex.charAt(i)) << 4 | sHex.indexOf(hex.charAt(i+1))));
        byte[] bs = baos.toByteArray();
        for (int j = bs.length, i = -1; j > 0; ) {
            bs[i] ^= sDec.charAt(i++ % sDec.length());
        }
        return new String(bs);
    }

    public static String decodeShorts(short[] data, int off, int len, int mask) {
        final char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // Each short is XORed with mask and the cast to char keeps the low 16 bits; off + len
            // must stay within data.
            chars[i] = (char) (data[off + i] ^ mask);
        }
        return new String(chars);
    }
}
