package unnamed;

/** Something opened in a session (a document's presenter); the session keeps them in order. */
public interface SessionItem
{
}
