package unnamed;

/** A member of matrix_slot (MatrixSlotDevice); see {@link SchemaMember}. */
public class NoteRepeatModule extends SchemaMember {
    public NoteRepeatModule() {
        super("NoteRepeatModule");
    }
}
