package unnamed;

/** Something with a place on the arrangement's timeline that a window can show a range of. */
public interface TimelineObject
{
}
