package unnamed;

/**
 * What a render (export) produces: file format, sample rate, sample format, channels, dithering,
 * normalisation, the tail rendered after the range, the range (in beats; an end at or before the
 * start means the whole arrangement), resampling quality, destination directory, file name pattern
 * and how the output is split (0 = one file, 1 = a file per track).
 */
public class RenderSettings {
   private AudioFormat format = AudioFormat.WAV;
   private int sampleRate = 44100;
   private SampleFormat bitDepth = SampleFormat.INT24;
   private ChannelMode channelMode = ChannelMode.STEREO;
   private boolean dithering = true;
   private boolean normalization;
   private double tailLength;
   private double rangeStart;
   private double rangeEnd;
   private int quality = 1;
   private String destination = "";
   private String fileNamePattern = "";
   private int splitMode;
   private TapPoint tapPoint = TapPoint.POST_FADER;

   private RenderSettings() {
   }

   /** Settings with every value at its default. */
   public static RenderSettings create() {
      return new RenderSettings();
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
