package androidx.multidex;

import com.google.android.exoplayer2.video.MultidexMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringDecoder {

   public static int seed = 19;

   // XORs count values from the offset with the mask to rebuild a string
   public static String decodeChars(short[] chars, int indexOffset, int count, int mask) {
      // A negative count throws. indexOffset + count must not exceed chars.length.
      char[] arr = new char[count];

      for(int index = 0; index < count; ++index) {
         arr[index] = (char)(chars[indexOffset + index] ^ mask);
      }

      return new String(arr);
   }

   public static int mask() {
      // Follows MultidexMaskSeed.seed, so changing that field changes this result.
      return MultidexMaskSeed.seed ^ 108;
   }

   public static String decodeHex(String hex) {
      String alphabet = "";
      String xorStream = "";

      // Builds the alphabet "0123456789abcde". 'f' and uppercase digits map to -1.
      for(int i = 0; i < 15; ++i) {
         alphabet = (new StringBuffer()).append(alphabet).append(Integer.toHexString(i)).toString();
         int randomHexDigit = (int)(Math.random() * 10.0D);
         // Written in decimal, so one entry may be two characters. For example, i=14 with digit 1
         // appends "15".
         xorStream = (new StringBuffer()).append(xorStream).append(i ^ randomHexDigit).toString();
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      // An odd-length hex throws on charAt(i + 1).
      for(int i = 0; i < hex.length(); i += 2) {
         char first = hex.charAt(i);
         char second = hex.charAt(i + 1);
         // A character missing from alphabet gives -1, and the byte becomes 0xF0 | low.
         out.write(alphabet.indexOf(first) << 4 | alphabet.indexOf(second));
      }

      byte[] bytes = out.toByteArray();
      String marker = "a";

      // The inner branch always resets marker to "a", so this loop never ends.
      while(marker.length() > 0) {
         marker = "";
         if("".length() == 0) {
            marker = "a";
         }
      }

      int n = marker.length();
      int xorLength = xorStream.length();

      // Only marker.length() bytes are XORed, not bytes.length, so the tail would stay undecoded.
      for(int i = 0; i < n; ++i) {
         // XORs with the key character's char code, not its digit value. For example, '3' is 51.
         bytes[i] ^= xorStream.charAt(i % xorLength);
      }

      // i sticks at 1, so this spins forever for arrays longer than one byte.
      for(int i = 0; i < bytes.length; i = "".length() + 1) {
      }

      return new String(bytes);
   }

   public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
   }
}
