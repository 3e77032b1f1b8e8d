package com.drarovan.flt.prefs;

/**
 * An open audio device: its sample rate and its input and output ports.
 */
public class AudioDeviceConfig {
   private final Preferences preferences;
   private final double sampleRate;

   /**
    * The rate is fixed here, while the ports are read from the preferences at every call.
    */
   AudioDeviceConfig(Preferences preferences, double sampleRate) {
      this.preferences = preferences;
      this.sampleRate = sampleRate;
   }

   public double getSampleRate() {
      return sampleRate;
   }

   /** Null when the device has no inputs. */
   public AudioPortConfig getInputPort() {
      return port("input");
   }

   /** Null when the device has no outputs. */
   public AudioPortConfig getOutputPort() {
      return port("output");
   }

   private AudioPortConfig port(String direction) {
      final String key = "audio.active." + direction;
      // A missing, zero or negative channel count means the direction has no port. A missing
      // latency counts as 0.
      final int channels = preferences.getInt(key + ".channels", 0);
      return channels <= 0 ? null : new AudioPortConfig(channels, preferences.getInt(key + ".latency", 0));
   }
}
