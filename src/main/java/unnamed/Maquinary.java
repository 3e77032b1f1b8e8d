package unnamed;

/**
 * What the application keeps of the engine-side machinery of its documents.
 */
public class Maquinary {
}
