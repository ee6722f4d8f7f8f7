/*
 * Static helpers that rebuild strings from XOR-masked short arrays, derive a mask from a shared
 * seed field, read the OpenGL version behind a guard level, and wrap hashCode.
 */
package app.fragment;

import androidx.core.widget.OpenGlGuard;

import com.aliyun.utils.DeviceInfoUtils;
import com.garmerio.video.vod.db.VodDatabase;

import java.io.ByteArrayOutputStream;

public class DeviceStringDecoder {

    public static int KEY = -0x24;

    public static int getMask() {
        // XOR with 0x08 flips bit 3 of the shared mask and keeps the other bits.
        return 0x08 ^ VodDatabase.mask;
    }

    public static String readOpenGlVersion() {
        // Returns the version only when the guard level is above zero, otherwise null.
        if (OpenGlGuard.level() > 0) {
            return DeviceInfoUtils.getOpenGLVersion();
        }
        return null;
    }

    public static  int hashOf(Object o) {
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

    /**
     * Each short is XORed with mask and cast to char, keeping the low 16 bits. Example: data
     * {0x46}, mask 0x07 gives "A". off + len must stay within data, and len 0 gives an empty
     * string.
     */
    public static String decodeShorts(short[] data, int off, int len, int mask) {
        final char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char) (data[off + i] ^ mask);
        }
        return new String(chars);
    }
}
