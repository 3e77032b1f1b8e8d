package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/** A member of timeline_layer_control_widget (TimelineLayerControlWidget): the name (its title) of a layer (BaseLayer). */
public class NameProperty extends SchemaMember implements ValueDescriptor {
    public NameProperty() {
        super("NameProperty");
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return FIELD.getRawValue(owner);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        FIELD.applyValue(owner, value);
    }

    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        FIELD.addListener(owner, listener);
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        FIELD.removeListener(owner, listener);
    }

    private static final FieldDescriptor<BaseLayer> FIELD = new FieldDescriptor<>(BaseLayer::getTitle, (l, v) -> l.setTitle((String) v), BaseLayer::addTitleListener, BaseLayer::removeTitleListener);
}
