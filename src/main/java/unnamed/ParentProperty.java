package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class ParentProperty extends SchemaMember {
    public ParentProperty() {
        super("ParentProperty");
    }
}
