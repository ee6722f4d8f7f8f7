/*
 * Static helpers that XOR-decode a range of shorts, parse a hex string into bytes mixed with a
 * random-digit key, answer a debug query gated on ResourceFlags.level(), and return a hash or a
 * mask. The only field is the public, mutable base.
 */
package app.util3;

import app.util.DebugChecker;

import app.resources2.ResourceFlags;

import app.text.decode.HexXorDecoderB;

import java.io.ByteArrayOutputStream;

public class ResourceConstants {
    public static String decodeString(short[] data, int offset, int length, int key) {
        char[] cArr = new char[length];
        for (int i = 0; i < length; i++) {
            cArr[i] = (char) (data[offset + i] ^ key);
        }
        return new String(cArr);
    }

    public static String decode(String s) {
        String str = "";
        String valueOf = str;
        // Leaves the alphabet "0123456789abcde" in str and, in valueOf, one or two random decimal
        // digits per pass.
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
        // Each pair of characters becomes one byte, high nibble first; "0a" gives 10. An
        // odd-length input throws on charAt(i2 + 1).
        for (int i2 = 0; i2 < s.length(); i2 += 2) {
            byteArrayOutputStream.write((str.indexOf(s.charAt(i2)) << 4) | str.indexOf(s.charAt(i2 + 1)));
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        int length = byteArray.length;
        int length2 = valueOf.length();
        // The key repeats over the bytes: index 20 with a 17-character key uses key character 3.
        for (int length3 = "".length(); length3 < length; length3++) {
            byteArray[length3] = (byte) (((byte) valueOf.charAt(length3 % length2)) ^ byteArray[length3]);
        }
        // spins forever once the decoded bytes are longer than one
        for (int length4 = 0; length4 < byteArray.length; length4 = "".length() + 1) {
        }
        return new String(byteArray);
    }

    public static boolean isDebugEnabled() {
        // DebugChecker is consulted only when ResourceFlags.level() is negative; otherwise the
        // result is false whatever the debug state.
        if (ResourceFlags.level() < 0) {
            return DebugChecker.isEnabled();
        }
        return false;
    }

    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    public static int xorMask() {
        // 0xfffffff4 is -12 as an int, so a mask of 0 yields -12.
        return 0xfffffff4 ^ HexXorDecoderB.mask();
    }

    public static int base = 87;
}
