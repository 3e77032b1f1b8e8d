package unnamed;

/**
 * Marker type for listeners on note lanes. It adds nothing to ChangeListener.
 */
public interface NoteLaneListener extends ChangeListener
{

}
