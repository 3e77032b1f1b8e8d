package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class ChordModule extends SchemaMember {
    public ChordModule() {
        // The member is registered under the class's own name.
        super("ChordModule");
    }
}
