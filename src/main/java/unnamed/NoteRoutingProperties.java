package unnamed;

/** A member of selectable_note_source (SelectableNoteSource); see {@link SchemaMember}. */
public class NoteRoutingProperties extends SchemaMember {
    public NoteRoutingProperties() {
        super("NoteRoutingProperties");
    }
}
