package unnamed;

/**
 * A binding of a device parameter to a controller parameter (by id) that a user made in a session.
 */
public class ParameterBinding {
   private final String userName;
   private final String sessionId;
   private final String parameterId;

   public ParameterBinding(String userName, String sessionId, String parameterId) {
      this.userName = userName;
      this.sessionId = sessionId;
      this.parameterId = parameterId;
   }

   public String getParameterId() {
      return parameterId;
   }

   /** Whether this user made it in this session. */
   public boolean isFor(String userName, String sessionId) {
      // Both must match. A null argument just gives false, but a null name or session held here
      // throws NullPointerException.
      return this.userName.equals(userName) && this.sessionId.equals(sessionId);
   }
}
