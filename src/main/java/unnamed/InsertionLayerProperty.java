package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class InsertionLayerProperty extends SchemaMember {
    public InsertionLayerProperty() {
        super("InsertionLayerProperty");
    }
}
