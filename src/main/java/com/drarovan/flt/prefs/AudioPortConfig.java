package com.drarovan.flt.prefs;

/**
 * One direction of an open audio device: its channel count and its latency in samples.
 */
public class AudioPortConfig {
   private final int channelCount;
   private final int latency;

   /**
    * The values are stored as given; AudioDeviceConfig builds one only with a positive channel
    * count.
    */
   AudioPortConfig(int channelCount, int latency) {
      this.channelCount = channelCount;
      this.latency = latency;
   }

   public int getChannelCount() {
      return channelCount;
   }

   public int getLatency() {
      return latency;
   }
}
