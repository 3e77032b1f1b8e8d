package unnamed;

/** What a session's window shows: an open document. The window manager tracks the active one. */
public interface WindowContent
{
}
