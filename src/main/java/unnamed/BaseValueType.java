package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;
import com.drarovan.ramona.core.ValueDescriptor;
import com.drarovan.ramona.undo.UndoEntry;

/**
 * A property holding a plain value (number, string, colour...) of a value type. As the descriptor
 * of a property handle it reads its value as an object (getRawValue: each kind's getValue returns
 * the value in its own type) and changes it; the undo history records a change of it as the entry
 * its kind makes (createChange).
 */
public abstract class BaseValueType extends ValueProperty implements ValueDescriptor {
    protected BaseValueType(String name, int id, boolean required) {
        super(name, id, required);
    }

    /** Whether the value may be changed through the generic property path. */
    public boolean isWritable() {
        // True by default; a kind whose value must not change this way overrides it.
        return true;
    }

    /**
     * A change of an unnamed property outside a transaction becomes a step without a name of its
     * own instead of "Change ..." (see UndoSession.recordChange).
     */
    public boolean isUnnamed() {
        // False by default, so a change is named after the property unless a kind overrides this.
        return false;
    }

    @Override
    public abstract Object getRawValue(CoreBinding owner);

    /**
     * The undo entry for a change of this property at the undo path from oldValue to newValue.
     * Only the kinds the history has entries for make one (int, long, double, boolean, string, colour, enum values).
     */
    public UndoEntry createChange(String path, Object oldValue, Object newValue) {
        // Kinds the undo history has no entry for keep this default, so changing them through the
        // undo path throws.
        throw new UnsupportedOperationException("The undo history has no entry for changes of " + this);
    }

    public abstract PropertyType getValueType();

    public abstract RelationshipAccess asRelationship(CoreBinding context);

    public abstract SettingAccess asSetting(CoreBinding context);

    public abstract MemberAccess asMember(CoreBinding context);
}
