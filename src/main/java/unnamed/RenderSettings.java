package unnamed;

/**
 * What a render (export) produces: file format, sample rate, sample format, channels, dithering,
 * normalisation, the tail rendered after the range, the range (in beats; an end at or before the
 * start means the whole arrangement), resampling quality, destination directory, file name pattern
 * and how the output is split (0 = one file, 1 = a file per track).
 */
public class RenderSettings {
   AudioFormat format = AudioFormat.WAV;
   /**
    * In Hz.
    */
   int sampleRate = 44100;
   SampleFormat bitDepth = SampleFormat.INT24;
   ChannelMode channelMode = ChannelMode.STEREO;
   boolean dithering = true;
   boolean normalization;
   double tailLength;
   double rangeStart;
   double rangeEnd;
   int quality = 1;
   String destination = "";
   String fileNamePattern = "";
   /**
    * 0, one file.
    */
   int splitMode;
   TapPoint tapPoint = TapPoint.POST_FADER;

   /**
    * Instances come only from create and copy.
    */
   private RenderSettings() {
   }

   /** Settings with every value at its default. */
   public static RenderSettings create() {
      return new RenderSettings();
   }

   /**
    * Field by field, so a field added to this class must be added here too, or copies keep its
    * default.
    */
   RenderSettings copy() {
      final RenderSettings copy = new RenderSettings();
      copy.format = format;
      copy.sampleRate = sampleRate;
      copy.bitDepth = bitDepth;
      copy.channelMode = channelMode;
      copy.dithering = dithering;
      copy.normalization = normalization;
      copy.tailLength = tailLength;
      copy.rangeStart = rangeStart;
      copy.rangeEnd = rangeEnd;
      copy.quality = quality;
      copy.destination = destination;
      copy.fileNamePattern = fileNamePattern;
      copy.splitMode = splitMode;
      copy.tapPoint = tapPoint;
      return copy;
   }

   public AudioFormat getFormat() {
      return format;
   }

   public int getSampleRate() {
      return sampleRate;
   }

   public SampleFormat getBitDepth() {
      return bitDepth;
   }

   public ChannelMode getChannelMode() {
      return channelMode;
   }

   public boolean getDithering() {
      return dithering;
   }

   public boolean getNormalization() {
      return normalization;
   }

   public double getTailLength() {
      return tailLength;
   }

   public double getRangeStart() {
      return rangeStart;
   }

   public double getRangeEnd() {
      return rangeEnd;
   }

   public int getQuality() {
      return quality;
   }

   public String getDestination() {
      return destination;
   }

   public String getFileNamePattern() {
      return fileNamePattern;
   }

   public int getSplitMode() {
      return splitMode;
   }

   /**
    * bitDepth and tapPoint are the only values with setters; the others are set within the
    * package.
    */
   public void setBitDepth(final SampleFormat bitDepth) {
      this.bitDepth = bitDepth;
   }

   public TapPoint getTapPoint() {
      return tapPoint;
   }

   public void setTapPoint(final TapPoint tapPoint) {
      this.tapPoint = tapPoint;
   }

   /** The range as a RenderRange. */
   public RenderRange getRenderRange() {
      return new RenderRange(rangeStart, rangeEnd);
   }
}
