package unnamed;

/**
 * The content of a clip that a lane paints: its notes.
 */
public interface ItemModel extends ItemOwner {
    NoteModel getNotes();

    /**
     * How the clip's markers are shown.
     */
    MarkerStyle getMarkerStyle();

    /**
     * The audio of an audio clip, null for a clip without audio.
     */
    AudioGroup getAudioGroup();

    /**
     * In POINTS mode, getPointSet gives the points that lay out the audio.
     */
    DisplayMode getMode();

    /**
     * The points that lay out the audio in POINTS mode.
     */
    PointSet getPointSet();

    /**
     * True when the audio plays backwards.
     */
    boolean isReversed();

    WarpContext getWarpContext();

    /**
     * The clip's gain envelope, or null.
     */
    GainEnvelope getGainEnvelope();

    /**
     * The gain of a channel at the position (clipPosition from the clip start).
     */
    double getGain(double position, double clipPosition, ItemFilter filter, ClipItem clip, int channel, boolean skipEnvelope);

    /**
     * The level of a channel at the position, with the slot's filter applied.
     */
    double getLevel(double position, double clipPosition, ItemFilter filter, ClipItem clip, int channel, boolean skipEnvelope);

    /**
     * The document item the clip plays (its source file), or null.
     */
    com.drarovan.flt.document.core.iface.DocumentItem getDocumentItem();
}
