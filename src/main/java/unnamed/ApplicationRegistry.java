package unnamed;

/**
 * The application's registry of the objects its model asks for by application (kept by the
 * program's application for its lifetime).
 */
public class ApplicationRegistry
{
}
