package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): whether it is soloed of a layer (BaseLayer). */
public class SoloProperty extends FieldMember {
    public SoloProperty() {
        super("SoloProperty", FIELD);
    }

    /**
     * The setter casts to Boolean, so any other value type throws. Listeners are added and removed
     * through the layer's solo listener methods.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::isSolo, (l, v) -> l.setSolo((Boolean) v), BaseLayer::addSoloListener, BaseLayer::removeSoloListener);
}
