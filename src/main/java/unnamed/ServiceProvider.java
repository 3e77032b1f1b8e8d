package unnamed;

/** The services the application offers to its parts. */
public interface ServiceProvider {

    ApplicationServices getApplicationServices();

    DocumentServices getDocumentServices();
}
