package unnamed;

/**
 * A binding of a document's input to a port of a device on the machine of the user who made it:
 * the user, the session, the device (by id and name) and the port id.
 */
public class PortBinding {
   private final String userName;
   private final String sessionId;
   /**
    * deviceId and deviceName have no getters; only isFor reads them.
    */
   private final String deviceId;
   private final String deviceName;
   private final String portId;

   public PortBinding(String userName, String sessionId, String deviceId, String deviceName, String portId) {
      this.userName = userName;
      this.sessionId = sessionId;
      this.deviceId = deviceId;
      this.deviceName = deviceName;
      this.portId = portId;
   }

   public String getUserName() {
      return userName;
   }

   public String getSessionId() {
      return sessionId;
   }

   public String getPortId() {
      return portId;
   }

   /** Whether this user made it in this session, for this device (by id and name). */
   public boolean isFor(String userName, String sessionId, String deviceId, String deviceName) {
      // All four must match exactly, and portId is not compared. A null argument only fails to
      // match, but a null field here throws NullPointerException.
      return this.userName.equals(userName) && this.sessionId.equals(sessionId)
            && this.deviceId.equals(deviceId) && this.deviceName.equals(deviceName);
   }
}
