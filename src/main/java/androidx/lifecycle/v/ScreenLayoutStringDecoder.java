package androidx.lifecycle.v;

import android.content.res.Configuration;

import androidx.activity.result.e.HostnameStringDecoder;

import common.res.values.ResourceConstants;

import support.config.core.guard.GuardState;
import support.config.core.text.StringChecks;

import java.io.ByteArrayOutputStream;

public class ScreenLayoutStringDecoder {

   public static int seed = 92;


   // XORs count values from the offset with the mask to rebuild a string
   public static String decodeChars(short[] chars, int indexOffset, int count, int mask) {
      // A negative count throws NegativeArraySizeException. indexOffset + count beyond
      // chars.length throws ArrayIndexOutOfBoundsException.
      char[] arr = new char[count];

      for(int index = 0; index < count; ++index) {
         arr[index] = (char)(chars[indexOffset + index] ^ mask);
      }

      return new String(arr);
   }

   public static int mask() {
      // Follows ResourceConstants.mask, so changing that field changes this result.
      return -115 ^ ResourceConstants.mask;
   }

   public static String decodeHex(String hex) {
      String alphabet = "";
      String xorStream = "";

      // Each keystream entry is i XOR a digit from 0 to 9, in decimal. For example, i=12 with
      // digit 5 appends "9", but i=3 with digit 12 could not occur.
      for(int i = 0; i < 15; ++i) {
         // After the loop, alphabet is "0123456789abcde".
         alphabet = (new StringBuffer()).append(alphabet).append(Integer.toHexString(i)).toString();
         int randomHexDigit = (int)(Math.random() * 10.0D);
         xorStream = (new StringBuffer()).append(xorStream).append(i ^ randomHexDigit).toString();
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      // The loop reads pairs, so an odd-length input throws on charAt(i + 1).
      for(int i = 0; i < hex.length(); i += 2) {
         // 'f' or an uppercase digit gives -1. Because write keeps the low 8 bits, -1 << 4 | low
         // writes 0xF0 | low, and two misses write 0xFF.
         int high = alphabet.indexOf(hex.charAt(i));
         int low = alphabet.indexOf(hex.charAt(i + 1));
         out.write(high << 4 | low);
      }

      byte[] bytes = out.toByteArray();
      int n = bytes.length;
      int xorLength = xorStream.length();

      // n is never changed inside this loop, and bytes[-1] throws. Any non-empty input fails here,
      // while an empty one skips the loop.
      while(n > 0) {
         bytes[-1] ^= xorStream.charAt(-1 % xorLength);
      }

      // After the first step, i is always 1, so this loop never ends when bytes.length is above 1.
      for(int i = 0; i < bytes.length; i = "".length() + 1) {
      }

      return new String(bytes);
   }

   public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
   }

   public static boolean hasText(Object text) {
      // Returns false without calling StringChecks unless HostnameStringDecoder.mask() is
      // negative. Only on that path does a non-String text throw ClassCastException.
      return HostnameStringDecoder.mask() < 0?StringChecks.check((String)text):false;
   }

   public static int screenLayoutOf(Object configuration) {
      // Returns screenLayout only while the guard level is at most 0. Otherwise it returns 0,
      // which looks the same as an empty layout.
      return GuardState.getLevel() <= 0?((Configuration)configuration).screenLayout:0;
   }
}
