package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): the layer new items go to of a layer (BaseLayer). */
public class InsertionLayerProperty extends FieldMember {
    public InsertionLayerProperty() {
        // FIELD is static, so it is set before any instance is built, though declared below.
        super("InsertionLayerProperty", FIELD);
    }

    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::getInsertionLayer, BaseLayer::setInsertionLayer, BaseLayer::addInsertionLayerListener, BaseLayer::removeInsertionLayerListener);
}
