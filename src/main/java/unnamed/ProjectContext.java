package unnamed;

/**
 * The context the application's documents are opened in: the services they use, the checksums of
 * the files they read, and the session they are opened in. The user's files are reached through
 * it.
 */
public class ProjectContext implements com.drarovan.flt.document.file.UserFileStore {
   private final ApplicationServices services;
   private final DocumentServices documentServices;
   private final ChecksumCache checksums;
   private final String sessionId;

   /**
    * Private: instances come only from create, which checks the session id first.
    */
   private ProjectContext(final ApplicationServices services, final DocumentServices documentServices,
                          final ChecksumCache checksums, final String sessionId) {
      this.services = services;
      this.documentServices = documentServices;
      this.checksums = checksums;
      this.sessionId = sessionId;
   }

   public static ProjectContext create(final ApplicationServices services, final DocumentServices documentServices,
                                       final ChecksumCache checksums, final String sessionId) {
      // When assertions are on, a null session id is refused. The other three arguments are stored
      // as given, null included.
      assert sessionId != null;
      return new ProjectContext(services, documentServices, checksums, sessionId);
   }

   public ApplicationServices getServices() {
      return services;
   }

   public DocumentServices getDocumentServices() {
      return documentServices;
   }

   public ChecksumCache getChecksums() {
      return checksums;
   }

   public String getSessionId() {
      return sessionId;
   }
}
