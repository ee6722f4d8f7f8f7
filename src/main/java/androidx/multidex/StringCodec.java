package androidx.multidex;

import com.nostra13.universalimageloader.core.assist.MultidexCodecMaskSeed;

import java.io.ByteArrayOutputStream;

public class StringCodec {

   public static int seed = -74;

   public static int mask() {
      // The result depends on a field held in another class, so changing that field changes this
      // value.
      return 0xffffffcd ^ MultidexCodecMaskSeed.seed;
   }

   public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
   }

   public static String decodeHex(String hex) {
      String alphabet = "";
      String xorStream = "";

      for(int i = 0; i < 15; ++i) {
         // After the loop, alphabet is "0123456789abcde". 'f' and uppercase digits map to -1.
         alphabet = (new StringBuffer()).append(alphabet).append(Integer.toHexString(i)).toString();
         int randomHexDigit = (int)(Math.random() * 10.0D);
         // Entries are i XOR a random digit, written in decimal. For example, i=14 with digit 1
         // appends "15".
         xorStream = (new StringBuffer()).append(xorStream).append(i ^ randomHexDigit).toString();
      }

      // alphabet is never emptied, so this loop blocks forever and the decode below never runs.
      while(alphabet.length() > 0) {
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      // Pairs of characters are read, so an odd-length hex throws on charAt(i + 1).
      for(int i = 0; i < hex.length(); i += 2) {
         char first = hex.charAt(i);
         char second = hex.charAt(i + 1);
         // -1 << 4 | low keeps 0xF0 | low in the written byte, since write keeps only the low 8
         // bits.
         out.write(alphabet.indexOf(first) << 4 | alphabet.indexOf(second));
      }

      byte[] bytes = out.toByteArray();
      int n = bytes.length;
      int xorLength = xorStream.length();

      // Each key entry is XORed in as its char code, not its numeric value. For example, the entry
      // '7' XORs with 55.
      for(int i = 0; i < n; ++i) {
         bytes[i] ^= xorStream.charAt(i % xorLength);
      }

      return new String(bytes);
   }

   // XORs count values from the offset with the mask to rebuild a string
   public static String decodeChars(short[] chars, int indexOffset, int count, int mask) {
      // A negative count throws. indexOffset + count beyond chars.length throws
      // ArrayIndexOutOfBoundsException.
      char[] arr = new char[count];

      for(int index = 0; index < count; ++index) {
         arr[index] = (char)(chars[indexOffset + index] ^ mask);
      }

      return new String(arr);
   }
}
