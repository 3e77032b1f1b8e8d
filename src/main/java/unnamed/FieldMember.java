package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;

/** A member of a generated class descriptor whose value is a field of the object, read, set and followed through its FieldDescriptor. */
public abstract class FieldMember extends SchemaMember implements ValueDescriptor {
    /**
     * Every ValueDescriptor call below goes straight to field, so reads, writes and listeners use
     * the same accessors as the FieldDescriptor.
     */
    protected FieldMember(String name, FieldDescriptor<?> field) {
        super(name);
        this.field = field;
    }

    @Override
    public Object getRawValue(CoreBinding owner) {
        return field.getRawValue(owner);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        field.applyValue(owner, value);
    }

    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        field.addListener(owner, listener);
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        field.removeListener(owner, listener);
    }

    private final FieldDescriptor<?> field;
}
