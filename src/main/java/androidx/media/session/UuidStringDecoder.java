package androidx.media.session;

import common.compat.base.state.CompatConstants;

import com.google.android.exoplayer2.extractor.mp4.TimeUnitGuard;

import app.text.decode.HexXorDecoderC;

import java.io.ByteArrayOutputStream;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class UuidStringDecoder {

   public static int seed = 91;


   public static int mask() {
      // Follows HexXorDecoderC.mask(), so any change there changes this value.
      return -125 ^ HexXorDecoderC.mask();
   }

   public static TimeUnit secondsUnit() {
      // Returns null rather than a unit when the check is not positive, so callers must handle
      // null.
      return TimeUnitGuard.level() > 0?TimeUnit.SECONDS:null;
   }

   public static String decodeHex(String hex) {
      String alphabet = "";
      String xorStream = "";

      for(int i = 0; i < 15; ++i) {
         // After the loop, alphabet is "0123456789abcde", without 'f'.
         alphabet = (new StringBuffer()).append(alphabet).append(Integer.toHexString(i)).toString();
         int randomHexDigit = (int)(Math.random() * 10.0D);
         // Entries are in decimal, so one can be two characters. For example, i=14 with digit 1
         // appends "15".
         xorStream = (new StringBuffer()).append(xorStream).append(i ^ randomHexDigit).toString();
      }

      // The alphabet always holds 15 characters at this point, so this loop never exits and
      // nothing below it runs.
      while(alphabet.length() > 0) {
      }

      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      // Inputs must have even length, or charAt(i + 1) throws.
      for(int i = 0; i < hex.length(); i += 2) {
         // A missing digit gives -1. Because write keeps the low 8 bits, the byte becomes 0xF0 |
         // low.
         int high = alphabet.indexOf(hex.charAt(i));
         int low = alphabet.indexOf(hex.charAt(i + 1));
         out.write(high << 4 | low);
      }

      byte[] bytes = out.toByteArray();
      int length = bytes.length;
      int xorLength = xorStream.length();

      for(int i = 0; i < length; ++i) {
         // XORs with the char code. For example, '7' is 55.
         bytes[i] ^= xorStream.charAt(i % xorLength);
      }

      return new String(bytes);
   }

   // XORs count values from the offset with the mask to rebuild a string
   public static String decodeChars(short[] chars, int indexOffset, int count, int mask) {
      // A negative count throws. indexOffset + count must stay within chars.
      char[] arr = new char[count];

      for(int index = 0; index < count; ++index) {
         arr[index] = (char)(chars[indexOffset + index] ^ mask);
      }

      return new String(arr);
   }

   public static String uuidText(Object uuid) {
      // Gives null unless the state is negative. A non-UUID argument throws ClassCastException
      // only on the negative path.
      return CompatConstants.getState() < 0?((UUID)uuid).toString():null;
   }

   public static int hashOf(Object obj) {
      // A null obj throws NullPointerException.
      return obj.hashCode();
   }
}
