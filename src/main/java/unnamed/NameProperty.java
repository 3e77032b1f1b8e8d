package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): the name (its title) of a layer (BaseLayer). */
public class NameProperty extends FieldMember {
    public NameProperty() {
        super("NameProperty", FIELD);
    }

    /**
     * A write casts the value to String, so a value of any other type throws ClassCastException.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::getTitle, (l, v) -> l.setTitle((String) v), BaseLayer::addTitleListener, BaseLayer::removeTitleListener);
}
