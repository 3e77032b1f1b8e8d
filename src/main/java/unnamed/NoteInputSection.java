package unnamed;

/** A member of panel (PanelDevice); see {@link SchemaMember}. */
public class NoteInputSection extends SchemaMember {
    /**
     * Passes its own class name to SchemaMember as the member name.
     */
    public NoteInputSection() {
        super("NoteInputSection");
    }
}
