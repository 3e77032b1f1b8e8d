package unnamed;

/**
 * Process-wide static rendering flags and capability handler; unsynchronized, so writers and
 * readers must share a thread or add their own ordering. An instance is a document's render
 * state (below).
 */
public final class RenderState {

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static GlCapabilities getHandler() {
        return handler;
    }

    public static void setHandler(GlCapabilities glCapabilities) {
        handler = glCapabilities;
    }

    /**
     * No setter exists, so this is always true.
     */
    public static boolean isValid() {
        return valid;
    }

    public static boolean isTracing() {
        return tracing;
    }


    // A document's render state (Project.getRenderState): the render settings are set one by one
    // and then applied to the document together; a render of the document uses the applied ones.

    public void setFormat(AudioFormat format) {
        staged.format = format;
    }

    public void setSampleRate(int sampleRate) {
        staged.sampleRate = sampleRate;
    }

    public void setBitDepth(SampleFormat bitDepth) {
        staged.bitDepth = bitDepth;
    }

    public void setChannelMode(ChannelMode channelMode) {
        staged.channelMode = channelMode;
    }

    public void setDithering(boolean dithering) {
        staged.dithering = dithering;
    }

    public void setNormalization(boolean normalization) {
        staged.normalization = normalization;
    }

    public void setTailLength(double tailLength) {
        staged.tailLength = tailLength;
    }

    public void setRangeStart(double rangeStart) {
        staged.rangeStart = rangeStart;
    }

    public void setRangeEnd(double rangeEnd) {
        staged.rangeEnd = rangeEnd;
    }

    public void setQuality(int quality) {
        staged.quality = quality;
    }

    public void setDestination(String destination) {
        staged.destination = destination;
    }

    public void setFileNamePattern(String fileNamePattern) {
        staged.fileNamePattern = fileNamePattern;
    }

    public void setSplitMode(int splitMode) {
        staged.splitMode = splitMode;
    }

    /**
     * Makes the settings set so far the ones the document renders with.
     */
    public void applyTo(Project document) {
        applied = staged.copy();
    }

    /** The settings the document renders with. */
    public RenderSettings getApplied() {
        return applied;
    }

    private final RenderSettings staged = RenderSettings.create();
    private RenderSettings applied = staged.copy();

    private static boolean enabled = false;
    private static GlCapabilities handler = null;
    private static boolean valid = true;
    private static boolean tracing = false;
}
