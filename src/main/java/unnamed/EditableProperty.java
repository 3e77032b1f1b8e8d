package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class EditableProperty extends SchemaMember {
    public EditableProperty() {
        super("EditableProperty");
    }
}
