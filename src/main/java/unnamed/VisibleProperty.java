package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class VisibleProperty extends SchemaMember {
    public VisibleProperty() {
        super("VisibleProperty");
    }
}
