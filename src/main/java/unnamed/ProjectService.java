package unnamed;

/**
 * The application's service of projects for a user: the project context documents are opened in,
 * under the user's name and session index. At quit it stops taking documents and closes the open
 * ones, then the quit goes on.
 */
public class ProjectService implements com.drarovan.flt.app.Application.QuitStep {
   private final ApplicationServices services;
   private final ProjectContext context;
   private final String userName;
   private final int index;
   /**
    * Set by start and never cleared.
    */
   private boolean stopped;

   public ProjectService(final ApplicationServices services, final ProjectContext context, final String userName, final int index) {
      assert userName != null && !userName.isEmpty();
      this.services = services;
      this.context = context;
      this.userName = userName;
      this.index = index;
   }

   public ProjectContext getContext() {
      return context;
   }

   public String getUserName() {
      return userName;
   }

   public int getIndex() {
      return index;
   }

   public boolean isStopped() {
      return stopped;
   }

   /** The quit step: the service stops and closes the open documents, then next runs (not when a close is cancelled). */
   public void start(final BindingHost host, final Runnable next) {
      // Set before the closes begin, so isStopped already reads true while the documents close.
      stopped = true;
      // The closes are given a copy of the open documents, a list that stays fixed while they run.
      services.closeDocuments(new java.util.ArrayList(services.getOpenDocuments().asList()), host, next);
   }
}
