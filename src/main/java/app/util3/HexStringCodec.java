/*
 * Static helpers that append text to a StringBuilder or read an Android string resource,
 * XOR-decode a range of shorts, parse a hex string into key-mixed bytes, and return a hash or
 * mask. appendText works only while LiveShiftRequestUtil.level() is negative and stringOf only
 * while FragmentUtil.level() is zero or more; otherwise each returns null, so callers must accept
 * null. The class keeps no state apart from the public offset field.
 */
package app.util3;

import android.app.Application;

import androidx.fragment.app.FragmentUtil;

import com.aliyun.liveshift.request.LiveShiftRequestUtil;
import com.aliyun.player.source.PlayerSourceFlags;

import java.io.ByteArrayOutputStream;

public class HexStringCodec {
    /**
     * builder must be a StringBuilder and text a String, or the casts throw ClassCastException; on
     * success the same builder comes back after the append.
     */
    public static StringBuilder appendText(Object builder, Object text) {
        if (LiveShiftRequestUtil.level() < 0) {
            return ((StringBuilder) builder).append((String) text);
        }
        return null;
    }

    /**
     * Reads length shorts from data[offset] on and XORs each with key, keeping the low 16 bits as a
     * char. The range must fit inside the array.
     */
    public static String decodeString(short[] data, int offset, int length, int key) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (data[offset + i] ^ key);
        }
        return new String(cArr);
    }

    /**
     * obj must be an Application, and i is the resource id handed to getString.
     */
    public static String stringOf(Object obj, int i) {
        if (FragmentUtil.level() >= 0) {
            return ((Application) obj).getString(i);
        }
        return null;
    }

    public static int xorMask() {
        // With PlayerSourceFlags.mask at 0 the result is 0xffffffe7, which is -25 as an int.
        return 0xffffffe7 ^ PlayerSourceFlags.mask;
    }

    public static String decodeHex(String s) {
        String str = "";
        String valueOf = str;
        // Builds the alphabet "0123456789abcde" in str and, in valueOf, a key of random decimal
        // digits, one or two per pass.
        for (int i = 0; i < 15; i++) {
            StringBuffer sb = new StringBuffer();
            sb.append(str);
            String str2 = "";
            sb.append(str2);
            sb.append(Integer.toHexString(i));
            str = sb.toString();
            StringBuffer sb2 = new StringBuffer();
            sb2.append(valueOf);
            sb2.append(str2);
            sb2.append(((int) (Math.random() * 10.0d)) ^ i);
            valueOf = sb2.toString();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(s.length() / 2);
        // Two characters make one byte, high nibble first: "3c" gives (3 << 4) | 12 = 60.
        for (int i2 = 0; i2 < s.length(); i2 += 2) {
            byteArrayOutputStream.write((str.indexOf(s.charAt(i2)) << 4) | str.indexOf(s.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // never ends: the string is set back to "a" on every pass
        String str3 = "a";
        while (str3.length() > 0) {
            str3 = "";
            if ("".length() == 0) {
                str3 = "a";
            }
        }
        int length = str3.length();
        int length2 = valueOf.length();
        for (int length3 = "".length(); length3 < length; length3++) {
            byteArray[length3] = (byte) (((byte) valueOf.charAt(length3 % length2)) ^ byteArray[length3]);
        }
        // spins forever once the decoded bytes are longer than one
        for (int length4 = 0; length4 < byteArray.length; length4 = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static int hashOf(Object obj) {
        // obj must not be null, since hashCode is called on it directly.
        return obj.hashCode();
    }

    public static int offset = -28;
}
