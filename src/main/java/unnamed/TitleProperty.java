package unnamed;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): the title of a layer (BaseLayer). */
public class TitleProperty extends FieldMember {
    /**
     * Every instance uses the same static descriptor.
     */
    public TitleProperty() {
        super("TitleProperty", FIELD);
    }

    /**
     * Built once when the class loads, before any constructor passes it on. The setter casts, so a
     * value that is not a String throws.
     */
    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::getTitle, (l, v) -> l.setTitle((String) v), BaseLayer::addTitleListener, BaseLayer::removeTitleListener);
}
