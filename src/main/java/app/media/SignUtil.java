package app.media;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The protocol's cipher: AES in CBC mode as AppUtils2.cipherTransformation names it. The key's
 * UTF-8 bytes, cut or zero-padded to 16, serve as both the AES key and the IV; the cipher text
 * travels as Base64.
 */
public class SignUtil {

    /**
     * Encrypts data with the key.
     */
    public static String sign(String data, String key) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Callers see a failure only as an empty result; the stack trace goes to standard
            // error.
            return "";
        }
    }

    /**
     * Decrypts what sign made with the same key; a wrong key or broken text gives "".
     */
    public static String decrypt(String data, String key) {
        try {
            // Base64.DEFAULT reads the NO_WRAP text that sign writes, with or without line breaks.
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.DEFAULT));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        // copyOf cuts a longer key to 16 bytes and pads a shorter one with zeros, so the key is
        // always 16 bytes long.
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance(AppUtils2.cipherTransformation);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher;
    }
}
