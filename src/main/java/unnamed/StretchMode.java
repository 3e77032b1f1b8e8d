package unnamed;

/** How audio is fitted to the tempo (see StretchModeLabeler for the names shown). */
public enum StretchMode
{
    /**
     * Reordering these constants changes the ordinal() value of each one.
     */
    RAW,
    STRETCH,
    STRETCH_SUBBANDS,
    REPITCH
}
