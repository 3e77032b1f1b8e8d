package unnamed;

/**
 * A marker shown in a lane: the time range it covers there.
 */
public interface MarkerModel {
    SelectionShape getLaneTheme();
}
