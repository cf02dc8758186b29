/*
 * Encodes a byte array as Base64 text, returned as bytes, using a 64-entry alphabet table that the
 * static block builds once. encode reads its input through a 512-byte buffer. Each full group of
 * three bytes becomes four alphabet bytes through the four sextet extractors. Any 0 to 2 leftover
 * bytes are moved to the front of the buffer for the next read, and at end of input a final one-
 * or two-byte group is written with padding.
 */
package fr.pcsoft.wdjava.core.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

class Base64Encoder {
   /**
    * Indices 0-25 hold A-Z, 26-51 hold a-z, 52-61 hold the digits and 62-63 hold the two bytes set
    * last, so every sextet value 0-63 indexes it directly.
    */
   private static byte[] ALPHABET = new byte[64];
   private static final char PAD_CHAR = '=';

   static {
      int index = 0;

      for (char c = 'A'; c <= 'Z'; c++) {
         ALPHABET[index++] = (byte) c;
      }

      for (char c = 'a'; c <= 'z'; c++) {
         ALPHABET[index++] = (byte) c;
      }

      for (char c = '0'; c <= '9'; c++) {
         ALPHABET[index++] = (byte) c;
      }

      ALPHABET[index++] = 43;
      ALPHABET[index++] = 47;
   }

   private static final int extractFirstSextet(byte[] data, int offset) {
      // Keeps the top six bits of the first byte, so the result is 0-63; the mask also drops the
      // sign extension of a negative byte.
      return (data[offset] & 252) >> 2;
   }

   public static byte[] encode(byte[] data) throws IOException {
      ByteArrayInputStream input = new ByteArrayInputStream(data);
      ByteArrayOutputStream output = new ByteArrayOutputStream();

      try {
         byte[] buffer = new byte[512];
         int remaining = 0;

         while (true) {
            // Reads after the carried bytes, so they stay in front of the new data and join the
            // next group.
            int count = input.read(buffer, remaining, buffer.length - remaining);
            if (count <= 0) {
               // Encode the last incomplete group with padding
               switch (remaining) {
                  // One byte left: its 8 bits give two sextets, the second taking zero bits from
                  // buffer[1], followed by two padding bytes of value 61.
                  case 1:
                     output.write(ALPHABET[extractFirstSextet(buffer, 0)]);
                     output.write(ALPHABET[extractSecondSextet(buffer, 0)]);
                     output.write(61);
                     output.write(61);
                     break;
                  // Two bytes left give three sextets; for example 0x4D 0x61 gives 19, 22 and 4,
                  // written as T, W and E, followed by one padding byte.
                  case 2:
                     output.write(ALPHABET[extractFirstSextet(buffer, 0)]);
                     output.write(ALPHABET[extractSecondSextet(buffer, 0)]);
                     output.write(ALPHABET[extractThirdSextet(buffer, 0)]);
                     output.write(61);
               }

               return output.toByteArray();
            }

            // Fewer than three bytes in total cannot form a group, so they are kept and reading
            // continues.
            if (count + remaining < 3) {
               remaining += count;
               continue;
            }

            int limit = count + remaining;

            int offset;
            // offset stops at the last multiple of three that fits; with limit 7 the groups at 0
            // and 3 are encoded and one byte at 6 is left over.
            for (offset = 0; offset + 3 <= limit; offset += 3) {
               int sextet1 = extractFirstSextet(buffer, offset);
               int sextet2 = extractSecondSextet(buffer, offset);
               int sextet3 = extractThirdSextet(buffer, offset);
               int sextet4 = extractFourthSextet(buffer, offset);
               output.write(ALPHABET[sextet1]);
               output.write(ALPHABET[sextet2]);
               output.write(ALPHABET[sextet3]);
               output.write(ALPHABET[sextet4]);
            }

            // Move the leftover bytes to the start of the buffer, zero-filling the rest
            for (int i = 0; i < 3; i++) {
               byte value;
               // The zeros matter because the padding cases read buffer[1] and buffer[2] even when
               // those slots hold no data.
               if (i < limit - offset) {
                  value = buffer[offset + i];
               }
               else {
                  value = 0;
               }
               buffer[i] = value;
            }

            // Always 0, 1 or 2 here.
            remaining = limit - offset;
         }
      }
      finally {
         if (input != null) {
            input.close();
         }

         if (output != null) {
            output.close();
         }

      }
   }

   private static final int extractFourthSextet(byte[] data, int offset) {
      // Low six bits of the third byte.
      return data[offset + 2] & 63;
   }

   private static final int extractSecondSextet(byte[] data, int offset) {
      // Low two bits of the first byte go above the high four bits of the second; after masking,
      // >>> gives the same result as >>.
      return ((data[offset] & 3) << 4) | ((data[offset + 1] & 240) >>> 4);
   }

   private static final int extractThirdSextet(byte[] data, int offset) {
      // Low four bits of the second byte go above the top two bits of the third.
      return ((data[offset + 1] & 15) << 2) | ((data[offset + 2] & 192) >>> 6);
   }
}
