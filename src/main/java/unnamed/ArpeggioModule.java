package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class ArpeggioModule extends SchemaMember {
    public ArpeggioModule() {
        // The name given is the class's own simple name.
        super("ArpeggioModule");
    }
}
