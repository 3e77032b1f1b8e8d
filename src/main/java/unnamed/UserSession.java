package unnamed;

import com.drarovan.flt.prefs.EngineConnection;

/**
 * The session of the user at this machine, as the engine sees it: the engine preferences it
 * connects with, the user's name and the session's index. The engine reaches it over the command
 * server.
 */
public class UserSession {
   private final ApplicationServices services;
   private final EngineConnection preferences;
   private final String userName;
   private final int index;

   public UserSession(final ApplicationServices services, final EngineConnection preferences, final String userName, final int index) {
      this.services = services;
      this.preferences = preferences;
      this.userName = userName;
      this.index = index;
   }

   public ApplicationServices getServices() {
      return services;
   }

   public EngineConnection getPreferences() {
      return preferences;
   }

   public String getUserName() {
      return userName;
   }

   public int getIndex() {
      return index;
   }
}
