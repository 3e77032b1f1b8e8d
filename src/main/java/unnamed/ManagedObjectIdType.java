/*
 * Exposes a binding's own object id as an integer property that is read and written through the
 * binding's getObjectId and setObjectId. isWritable returns false. Relationship, setting and
 * member access each get a new IdAccessor on every call. The value type is the core package's
 * object class.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IdAccessor;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;

public final class ManagedObjectIdType extends IntProperty {
    public ManagedObjectIdType() {
        // The range is the full int range, so no id value is rejected for being out of bounds.
        super("managed_object_ID", 14, true, null, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }

    @Override
    public int readId(CoreBinding context) {
        return context.getObjectId();
    }

    @Override
    public void writeId(CoreBinding context, int id) {
        context.setObjectId(id);
    }

    public IdAccessor wrapId(CoreBinding context) {
        return new IdAccessor(context, this);
    }

    @Override
    public boolean isWritable() {
        return false;
    }

    public ObjectType getDefaultType() {
        return getOwner().getCorePackage().getObjectClass();
    }

    @Override
    public RelationshipAccess asRelationship(CoreBinding context) {
        return wrapId(context);
    }

    @Override
    public SettingAccess asSetting(CoreBinding context) {
        return wrapId(context);
    }

    @Override
    public MemberAccess asMember(CoreBinding context) {
        return wrapId(context);
    }

    @Override
    public ModelClass getValueType() {
        return getDefaultType();
    }
}
