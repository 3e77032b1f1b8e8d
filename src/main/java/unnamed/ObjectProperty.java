package unnamed;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CopyPlan;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.expression.ExpressionContext;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A to-one association: the value is one object or null (if the property may be null). With
 * STRONG scope the object is a child of its owner.
 */
public abstract class ObjectProperty extends Association {
    protected ObjectProperty(String qualifiedName, int identifier, PropertyScope scope, String doc,
                             boolean mayBeNull, boolean isPersistent) {
        super(qualifiedName, identifier, scope, doc, isPersistent);
        this.mayBeNull = mayBeNull;
    }

    public boolean mayBeNull() {
        return mayBeNull;
    }

    /** A property that may not be null must be in every document. */
    @Override
    public boolean isRequired() {
        return !mayBeNull;
    }

    @Override
    public Descriptor toModelValue() {
        return getTargetType();
    }

    @Override
    public Descriptor toExpressionValue(ExpressionContext context) {
        return resolveTargetType(context);
    }

    @Override
    public int getMinCount() {
        return mayBeNull ? 0 : 1;
    }

    @Override
    public boolean isBounded() {
        return true;
    }

    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public boolean hasDefaultValue() {
        return mayBeNull;
    }

    @Override
    public boolean isDefaultValue(CoreBinding binding) {
        return getValue(binding) == null;
    }

    @Override
    public List getTargets(CoreBinding binding, CopyFilter filter) {
        CoreObject item = (CoreObject) getValue(binding);
        if (item == null || (filter != null && !filter.accepts(getAccessor(binding), item))) {
            return Collections.EMPTY_LIST;
        }
        return Collections.singletonList(item);
    }

    @Override
    public CoreObject getItem(CoreBinding binding, int index) {
        assert Asserts.check(index == 0);
        return (CoreObject) getValue(binding);
    }

    @Override
    public void copyItems(CoreBinding source, List target, String version) {
        target.addAll(getTargets(source, null));
    }

    /** Sets the value read or copied into binding; a STRONG value becomes binding's child. */
    protected void storeValue(CoreBinding binding, CoreObject value) {
        setValue(binding, value);
        if (value != null && getScope() == PropertyScope.STRONG) {
            value.editParentLink().attach(this, binding);
        }
    }

    @Override
    protected void readItems(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                             CoreBinding binding)
        throws CouldNotReadRelationshipItemException, NullValueNotAllowedException, IOException {
        CoreObject value = readTarget(reader, options, state, type);
        if (value == null && !mayBeNull) {
            throw new NullValueNotAllowedException(this);
        }
        storeValue(binding, value);
    }

    /** The key with the kind of the value (NULL_OBJECT, OBJECT or the id as INT), then the value. */
    @Override
    public void writeValue(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        CoreObject value = (CoreObject) getValue(binding);
        writer.writeProperty(getKey(), value == null ? SerialType.NULL_OBJECT : getTargetKind(value, state));
        writeItems(binding, options, writer, state);
    }

    @Override
    protected void writeItems(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        CoreObject value = (CoreObject) getValue(binding);
        if (value != null) {
            writeTarget(value, options, writer, state);
        }
    }

    @Override
    protected void copyMatchingItems(CoreBinding target, CoreBinding source, CopyFilter filter, CopyPlan plan,
                                     CoreBinding root) {
        CoreObject value = (CoreObject) getValue(source);
        if (value != null && filter.accepts(getAccessor(source), value)) {
            storeValue(target, copyItem(value, target, source, filter, plan, root));
        } else {
            storeValue(target, null);
        }
    }

    @Override
    public void validate(CoreBinding binding) {
        super.validate(binding);
        CoreObject value = (CoreObject) getValue(binding);
        assert Asserts.check(mayBeNull || value != null);
        if (value != null && getScope() == PropertyScope.STRONG) {
            assert Asserts.check(value.getParent() == binding);
        }
    }

    private final boolean mayBeNull;
}
