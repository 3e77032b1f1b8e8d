package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class NameProperty extends SchemaMember {
    public NameProperty() {
        super("NameProperty");
    }
}
