package unnamed;

/** How long a session may go without an answer before it counts as timed out. */
public interface TimeoutProvider {
   /**
    * The limit is asked per session, so sessions may differ; it is in milliseconds.
    */
   long getTimeoutMillis(Session session);
}
