package unnamed;

/** A member of note_lane_chooser_widget (NoteLaneChooserWidget); see {@link SchemaMember}. */
public class NoteLaneField extends SchemaMember {
    public NoteLaneField() {
        super("NoteLaneField");
    }
}
