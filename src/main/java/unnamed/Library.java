package unnamed;

/** The application's library of content: the folders it indexes and the items found in them. */
public interface Library
{
}
