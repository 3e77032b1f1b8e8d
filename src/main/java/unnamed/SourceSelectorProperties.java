package unnamed;

/** A member of selectable_note_source (SelectableNoteSource); see {@link SchemaMember}. */
public class SourceSelectorProperties extends SchemaMember {
    public SourceSelectorProperties() {
        // The member name is the class name.
        super("SourceSelectorProperties");
    }
}
