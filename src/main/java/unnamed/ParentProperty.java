package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): the group it belongs to (not followed) of a layer (BaseLayer). */
public class ParentProperty extends FieldMember {
    public ParentProperty() {
        super("ParentProperty", FIELD);
    }

    /**
     * Setting the parent keeps the layer's user data. Both listener hooks do nothing, so parent
     * changes are not followed.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::getParent, (l, v) -> l.setParentAndData((LayerGroup) v, l.getUserData()), (l, w) -> { }, (l, w) -> { });
}
