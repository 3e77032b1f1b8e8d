package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;

/** A property holding a plain value (number, string, colour...) of a value type. */
public abstract class BaseValueType extends ValueProperty {
    protected BaseValueType(String name, int id, boolean required) {
        super(name, id, required);
    }

    /** Whether the value may be changed through the generic property path. */
    public boolean isWritable() {
        return true;
    }

    public abstract PropertyType getValueType();

    public abstract RelationshipAccess asRelationship(CoreBinding context);

    public abstract SettingAccess asSetting(CoreBinding context);

    public abstract MemberAccess asMember(CoreBinding context);
}
