package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): whether it can be edited of a layer (BaseLayer). */
public class EditableProperty extends FieldMember {
    public EditableProperty() {
        super("EditableProperty", FIELD);
    }

    /**
     * Written values are cast to Boolean, so any other type fails.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::isEditable, (l, v) -> l.setEditable((Boolean) v), BaseLayer::addEditableListener, BaseLayer::removeEditableListener);
}
