package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class StrummingModule extends SchemaMember {
    public StrummingModule() {
        // The name passed to SchemaMember is this class's simple name.
        super("StrummingModule");
    }
}
