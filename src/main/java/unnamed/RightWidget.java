package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/** A member of icon_widget (IconWidget): the secondary mode colour of a parameter (AbstractParameter2). */
public class RightWidget extends SchemaMember implements ValueDescriptor {
    public RightWidget() {
        super("RightWidget");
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

    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getSecondaryMode, (p, v) -> p.setSecondaryMode((Color) v), AbstractParameter2::addSecondaryModeListener, AbstractParameter2::removeSecondaryModeListener);
}
