package com.drarovan.flt.prefs;

/**
 * How an input port of a configured device is laid out: the name shown for it, its channel count
 * and which of the device's channels it takes (one byte per channel, nonzero = taken). Stored as
 * "name|channels|mask", the mask in hex.
 */
public class PortSettings {
   private final String name;
   private final int channelCount;
   private final byte[] channelMask;

   PortSettings(String name, int channelCount, byte[] channelMask) {
      this.name = name;
      this.channelCount = channelCount;
      this.channelMask = channelMask;
   }

   /** Reads "name|channels|mask"; null when the text is damaged. */
   static PortSettings parse(String text) {
      // Limit -1 keeps an empty trailing field, so "name|2|" is three fields and gives an empty
      // mask.
      final String[] f = text.split("\\|", -1);
      if (f.length != 3) {
         return null;
      }
      try {
         return new PortSettings(f[0], Integer.parseInt(f[1]), parseMask(f[2]));
      } catch (IllegalArgumentException e) {
         // NumberFormatException is an IllegalArgumentException, so a bad channel count, bad hex
         // or an odd-length mask all give null here.
         return null;
      }
   }

   static byte[] parseMask(String hex) {
      // Two hex digits per byte; an odd length cannot be split into bytes.
      if (hex.length() % 2 != 0) {
         throw new IllegalArgumentException(hex);
      }
      final byte[] mask = new byte[hex.length() / 2];
      for (int i = 0; i < mask.length; i++) {
         // "ff00" gives {-1, 0}: channel 0 taken, channel 1 not. Values above 7f wrap to negative
         // bytes, which still count as nonzero.
         mask[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
      }
      return mask;
   }

   public String getName() {
      return name;
   }

   public int getChannelCount() {
      return channelCount;
   }

   public byte[] getChannelMask() {
      // Returns a copy, so a caller cannot change the stored mask.
      return channelMask.clone();
   }
}
