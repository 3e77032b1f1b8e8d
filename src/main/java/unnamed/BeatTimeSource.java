package unnamed;

/** A binding with a start position in beats (a clip's content start). */
public interface BeatTimeSource {
    double getStartBeat();

    /** The regions of the content that the expression marks for previewing. */
    PreviewRegionList getPreviewRegions(String expression);
}
