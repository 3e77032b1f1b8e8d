package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class SoloProperty extends SchemaMember {
    public SoloProperty() {
        super("SoloProperty");
    }
}
