package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/** A member of icon_widget (IconWidget): the value of a parameter (AbstractParameter2). */
public class IconWidgetBinding extends SchemaMember implements ValueDescriptor {
    public IconWidgetBinding() {
        super("IconWidgetBinding");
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

    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getValue, (p, v) -> p.setValue((Double) v), AbstractParameter2::addValueListener, AbstractParameter2::removeValueListener);
}
