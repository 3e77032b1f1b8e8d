package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class ScaleModule extends SchemaMember {
    public ScaleModule() {
        // Registered by its class name; it holds no value in documents.
        super("ScaleModule");
    }
}
