package unnamed;

/**
 * A binding of a document's control to something a user has on the machine he works on: made by
 * this user in this session.
 */
public abstract class ControlBinding {
   private final String userName;
   private final String sessionId;

   protected ControlBinding(String userName, String sessionId) {
      this.userName = userName;
      this.sessionId = sessionId;
   }

   public String getUserName() {
      return userName;
   }

   public String getSessionId() {
      return sessionId;
   }

   boolean isFor(String userName, String sessionId) {
      // Both must match. A null stored name or session throws here, while a null argument only
      // fails the match.
      return this.userName.equals(userName) && this.sessionId.equals(sessionId);
   }
}
