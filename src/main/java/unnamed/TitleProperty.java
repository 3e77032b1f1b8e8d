package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget); see {@link SchemaMember}. */
public class TitleProperty extends SchemaMember {
    public TitleProperty() {
        super("TitleProperty");
    }
}
