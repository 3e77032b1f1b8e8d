package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/** A member of icon_widget (IconWidget): the mode colour of a parameter (AbstractParameter2). */
public class LeftWidget extends SchemaMember implements ValueDescriptor {
    public LeftWidget() {
        super("LeftWidget");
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

    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getMode, (p, v) -> p.setMode((Color) v), AbstractParameter2::addModeListener, AbstractParameter2::removeModeListener);
}
