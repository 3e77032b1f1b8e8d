package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): whether it is shown of a layer (BaseLayer). */
public class VisibleProperty extends FieldMember {
    public VisibleProperty() {
        super("VisibleProperty", FIELD);
    }

    /**
     * The setter casts to Boolean, so a value of any other type throws ClassCastException.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::isVisible, (l, v) -> l.setVisible((Boolean) v), BaseLayer::addVisibleListener, BaseLayer::removeVisibleListener);
}
