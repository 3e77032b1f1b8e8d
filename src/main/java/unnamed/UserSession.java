package unnamed;

import com.drarovan.flt.prefs.EngineConnection;
import com.drarovan.flt.prefs.PreferencesModel;
import com.drarovan.ramona.core.ModuleHost;

/**
 * The session of the user at this machine, as the engine sees it: the engine preferences it
 * connects with, the user's name and the session's index. The engine reaches it over the command
 * server; its document is the engine preferences.
 */
public class UserSession implements ModuleHost {
   private final ApplicationServices services;
   private final EngineConnection preferences;
   private final String userName;
   private final int index;
   private final PreferencesModel document;

   public UserSession(final ApplicationServices services, final EngineConnection preferences, final String userName, final int index) {
      this.services = services;
      this.preferences = preferences;
      this.userName = userName;
      this.index = index;
      // Built once from the same preferences object that getPreferences returns; getDocument
      // always hands back this one instance.
      this.document = new PreferencesModel(preferences);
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

   /**
    * The module host's document is the engine preferences model, not a separate document.
    */
   @Override
   public PreferencesModel getDocument() {
      return document;
   }
}
