package unnamed;

import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObjectValueModel;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.Slot;
import com.drarovan.ramona.core.SlotState;
import com.drarovan.ramona.core.SlotValue;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectStateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * A to-one association of a model class: the object value of an owner, kept in the owner
 * object. A STRONG association owns its object, which documents hold nested and copies copy; the
 * other scopes refer to an object owned elsewhere, which a copy keeps (or replaces by its copy,
 * where the same copy made one). The chains of accessor names (see SchemaProperty):
 * <ul>
 * <li>read: getValue, getObjectValue, getDestinationObject, getCoreObject, getValueObject,
 * getObject;</li>
 * <li>write the field: setCoreObjectField, storeObject, storeValue, applyValue(CoreObject),
 * setObject;</li>
 * <li>set, telling the listeners: setValue, applyObjectValue, setDestinationObject,
 * applyCoreObject, setValueObject, applyObject, and for values that are ObjectValues
 * setObjectValue, applyObjectValue (the field write ends in storeObjectValue); change:
 * setObjectValueInternal, setCoreObjectInternal, then setValue;</li>
 * <li>the user's change: assignValue, updateValue, changeValue(Object), assignObject,
 * updateObject, changeValue(CoreObject), then setCoreObjectInternal;</li>
 * <li>listen: addListener, setValueListener, setObservedValue, setEndpoint; applyValueListener,
 * setAutomatedValue, setEndpointValue, setValueListener;</li>
 * <li>show: getObservableValue, getValueSource, getReferenceSource; the class of the objects:
 * getObjectValueType, getValueClass, getDefaultSpec, getDefaultSpecType.</li>
 * </ul>
 */
public abstract class ObjectProperty extends Association {
    protected ObjectProperty(String name, int id, PropertyScope scope, String doc, boolean mayBeNull,
                             boolean persistent) {
        // mayBeNull is kept here, not passed up; reading and isDeletable depend on it.
        super(name, id, scope, doc, persistent);
        this.mayBeNull = mayBeNull;
    }

    /** Whether the association may hold no object. */
    public boolean mayBeNull() {
        return mayBeNull;
    }

    public Object getValue(CoreBinding owner) {
        return getObjectValue(owner);
    }

    public Object getObjectValue(CoreBinding owner) {
        return getDestinationObject(owner);
    }

    public Object getDestinationObject(CoreBinding owner) {
        return getCoreObject(owner);
    }

    public CoreObject getCoreObject(CoreBinding owner) {
        return (CoreObject) getValueObject(owner);
    }

    public Object getValueObject(CoreBinding owner) {
        return getObject(owner);
    }

    /**
     * End of the read chain; a subclass that can read overrides this or an earlier link.
     */
    public Object getObject(CoreBinding owner) {
        throw unsupported("read");
    }

    public void setCoreObjectField(CoreBinding owner, CoreObject value) {
        storeObject(owner, value);
    }

    public void storeObject(CoreBinding owner, CoreObject value) {
        storeValue(owner, value);
    }

    public void storeValue(CoreBinding owner, CoreObject value) {
        applyValue(owner, value);
    }

    public void applyValue(CoreBinding owner, CoreObject value) {
        setObject(owner, value);
    }

    public void setObject(CoreBinding owner, CoreObject value) {
        // Null passes; a non-null value must be an ObjectValue or the write fails.
        if (value != null && !(value instanceof ObjectValue)) {
            throw unsupported("write");
        }
        storeObjectValue(owner, (ObjectValue) value);
    }

    /** The end of the field write for the values that are values themselves (ObjectValue). */
    public void storeObjectValue(CoreBinding owner, ObjectValue value) {
        throw unsupported("write");
    }

    public void setValue(CoreBinding owner, Object value) {
        applyObjectValue(owner, value);
    }

    public void setValue(CoreBinding owner, CoreObject value) {
        // The cast selects the Object overload; without it this method would call itself.
        setValue(owner, (Object) value);
    }

    /**
     * Overload trap: a CoreObject argument picks applyValue(CoreBinding, CoreObject), which writes
     * the field without the set chain; only a static type of Object lands here.
     */
    public void applyValue(CoreBinding owner, Object value) {
        setValue(owner, value);
    }

    public void applyObjectValue(CoreBinding owner, Object value) {
        setDestinationObject(owner, value);
    }

    public void setDestinationObject(CoreBinding owner, Object value) {
        applyCoreObject(owner, (CoreObject) value);
    }

    public void applyCoreObject(CoreBinding owner, CoreObject value) {
        setValueObject(owner, value);
    }

    public void setValueObject(CoreBinding owner, CoreObject value) {
        // The cast selects the Object overload; without it this method would call itself.
        setValueObject(owner, (Object) value);
    }

    public void setValueObject(CoreBinding owner, Object value) {
        applyObject(owner, (CoreObject) value);
    }

    public void applyObject(CoreBinding owner, CoreObject value) {
        // Null fails the instanceof, so setting no object throws here unless a subclass overrides
        // an earlier link; the field write in setObject accepts null.
        if (!(value instanceof ObjectValue)) {
            throw unsupported("set");
        }
        setObjectValue(owner, (ObjectValue) value);
    }

    /** The end of the set for the values that are values themselves (ObjectValue). */
    public void setObjectValue(CoreBinding owner, ObjectValue value) {
        // The ObjectValue argument picks applyObjectValue(CoreBinding, ObjectValue), the end of
        // the chain, not the Object overload that started it.
        applyObjectValue(owner, value);
    }

    public void applyObjectValue(CoreBinding owner, ObjectValue value) {
        throw unsupported("set");
    }

    /** Sets the value as the user's change. */
    public void assignValue(CoreBinding owner, Object value) {
        updateValue(owner, value);
    }

    public void updateValue(CoreBinding owner, Object value) {
        changeValue(owner, value);
    }

    public void changeValue(CoreBinding owner, Object value) {
        // The cast moves to the CoreObject overload of changeValue; the two changeValue overloads
        // are different links.
        assignObject(owner, (CoreObject) value);
    }

    public void assignObject(CoreBinding owner, CoreObject value) {
        updateObject(owner, value);
    }

    public void updateObject(CoreBinding owner, CoreObject value) {
        changeValue(owner, value);
    }

    public void changeValue(CoreBinding owner, CoreObject value) {
        // Ends in setValue, so a user's change also tells the listeners.
        setCoreObjectInternal(owner, value);
    }

    public void setObjectValueInternal(CoreBinding owner, Object value) {
        setAltValueObject(owner, value);
    }

    public void setAltValueObject(CoreBinding owner, Object value) {
        setCoreObjectInternal(owner, (CoreObject) value);
    }

    public void setCoreObjectInternal(CoreBinding owner, CoreObject value) {
        setValue(owner, value);
    }

    public void addListener(CoreBinding owner, ValueListener listener) {
        setValueListener(owner, listener);
    }

    public void setValueListener(CoreBinding owner, ValueListener listener) {
        // setEndpointValue calls this method; an override that routed back through
        // setEndpointValue or setAutomatedValue would loop forever.
        setObservedValue(owner, listener);
    }

    public void setObservedValue(CoreBinding owner, ValueListener listener) {
        setEndpoint(owner, listener);
    }

    public void setEndpoint(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public void applyValueListener(CoreBinding owner, ValueListener listener) {
        setAutomatedValue(owner, listener);
    }

    /** Follows the value as automation changes it. */
    public void setAutomatedValue(CoreBinding owner, ValueListener listener) {
        setEndpointValue(owner, listener);
    }

    public void setEndpointValue(CoreBinding owner, ValueListener listener) {
        setValueListener(owner, listener);
    }

    /** The slot the value sits in on an owner, as the mixer shows it. */
    public Slot getSlot(CoreBinding owner) {
        throw unsupported("show");
    }

    public SlotState getSlotState(CoreBinding owner) {
        // The cast fails unless getSlot returns that kind of slot; same for getSlotValue.
        return (SlotState) getSlot(owner);
    }

    public SlotValue getSlotValue(CoreBinding owner) {
        return (SlotValue) getSlot(owner);
    }

    /** The value's models on an owner (the automation target of the value). */
    public ObjectValueModel getObjectValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public SettableValueModel getSettableValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public ValueModel getValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    /** Whether the value may be deleted from its owner. */
    public boolean isDeletable() {
        // Follows mayBeNull(); overriding that method changes this but not what readItems accepts,
        // which tests the field.
        return mayBeNull();
    }

    public void removeListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public StateModel getModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateView getView(CoreBinding owner) {
        throw unsupported("show");
    }

    public ObjectStateDescriptor getObjectDescriptor(CoreBinding owner) {
        throw unsupported("show");
    }

    /** The class of the owners, as the generated descriptors name it. */
    public PropertyType getValueType() {
        // This is the owner's class, not the class of the held object; getToClass gives that.
        return getModelClass();
    }

    public PropertyType getValueModelType() {
        return getValueType();
    }

    public ModelClass getOwnerClass() {
        return getFromClass();
    }

    public ModelClass getFromClass() {
        return getModelClass();
    }

    /** The class of the objects the association holds, as the expression language names it. */
    public PropertyType getToType() {
        return getToClass();
    }

    public ModelClass getToClass() {
        return getObjectValueType();
    }

    public ModelClass getToClass(com.drarovan.ramona.expression.SemanticContext context) {
        return getToClass();
    }

    public String getToClassName() {
        return getToClass().getQualifiedName();
    }

    /** The class of the objects the association holds; by default any object. */
    public ModelClass getObjectValueType() {
        // Overriding this also changes getToClass, getToClassName, getNullDescriptor and
        // getTargetType, which all read it.
        return getValueClass();
    }

    public ModelClass getValueClass() {
        return getDescriptor();
    }

    public ModelClass getDescriptor() {
        return getDefaultSpec();
    }

    /** The class of the values, or of none. */
    public ModelClass getNullDescriptor() {
        return getObjectValueType();
    }

    public PropertyType getTypeDescriptor() {
        return getNullDescriptor();
    }

    public PropertyType getValueTypeInfo() {
        return getTypeDescriptor();
    }

    @Override
    public ModelClass getTargetType() {
        return getObjectValueType();
    }

    @Override
    public List getTargets(CoreBinding owner, CopyFilter filter) {
        CoreObject target = getCoreObject(owner);
        // A null filter accepts the object; the filter is asked with null as its first argument.
        if (target == null || (filter != null && !filter.accepts(null, target))) {
            // Shared immutable empty list; callers cannot add to it.
            return Collections.EMPTY_LIST;
        }
        return Collections.singletonList(target);
    }

    @Override
    protected void readItems(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                             CoreBinding owner)
        throws com.drarovan.base.serial.CannotConvertTypeException,
               com.drarovan.base.serial.InvalidClassIdentifierException,
               com.drarovan.base.serial.InvalidDocumentException,
               com.drarovan.base.serial.InvalidPropertyIdentifierException,
               com.drarovan.base.serial.InvalidUUIDException,
               com.drarovan.base.serial.binary.InvalidCharInStringException,
               com.drarovan.base.serial.binary.UnknownStringEncodingException,
               com.drarovan.base.serial.binary.UnknownTypeIdentifierException,
               com.drarovan.base.serial.json.InvalidItemFoundInObjectListException,
               com.drarovan.base.serial.json.ScannerException,
               com.drarovan.base.serial.json.UnexpectedIdentifierException,
               com.drarovan.base.serial.json.UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException,
               com.drarovan.base.serial.json.ValueOutOfRangeException,
               com.drarovan.ramona.serial.CouldNotReadRelationshipItemException,
               com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException,
               com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException,
               com.drarovan.ramona.serial.MissingPropertyException,
               com.drarovan.ramona.serial.NullValueNotAllowedException,
               com.drarovan.ramona.serial.StringTooLongException,
               com.drarovan.ramona.serial.StringTooShortException,
               com.drarovan.ramona.serial.UnknownClassIDException,
               com.drarovan.ramona.serial.UnknownClassNameException,
               com.drarovan.ramona.serial.UnknownEnumValueException,
               com.drarovan.ramona.serial.ValueOutOfRangeException,
               java.io.IOException {
        CoreObject value;
        if (type == SerialType.NULL_OBJECT) {
            // Tests the field, not mayBeNull(), so an override of that method does not let a null
            // be read.
            if (!mayBeNull) {
                throw new NullValueNotAllowedException(this);
            }
            value = null;
        } else if (type == SerialType.OBJECT) {
            try {
                value = getOwner().getCorePackage().getObjectClass().readInstance(reader, options, state);
            } catch (com.drarovan.ramona.serial.UnexpectedObjectTypeException
                     | com.drarovan.ramona.serial.CannotReadAbstractObjectException e) {
                // Only the message survives; the caught exception is not attached as the cause.
                throw new com.drarovan.base.serial.InvalidDocumentException(e.getLocalizedMessage());
            }
        } else {
            throw new com.drarovan.base.serial.CannotConvertTypeException(type, SerialType.OBJECT);
        }
        // Goes through the field-write chain, not the set chain, so reading does not tell the
        // listeners.
        setCoreObjectField(owner, value);
    }

    /**
     * An owned object is written nested. The document format has no form for a reference to an
     * object owned elsewhere, so a persistent association of another scope cannot be written.
     */
    @Override
    public void writeValue(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        CoreObject value = getCoreObject(owner);
        if (value == null) {
            // An empty association is written for any scope, before the scope check.
            writer.writeProperty(getKey(), SerialType.NULL_OBJECT);
            return;
        }
        if (getScope() != PropertyScope.STRONG) {
            throw new UnsupportedOperationException(this + " refers to an object owned elsewhere");
        }
        writer.writeProperty(getKey(), SerialType.OBJECT);
        writeItems(owner, options, writer, state);
    }

    /** The owned object, after the key. */
    @Override
    protected void writeItems(CoreBinding owner, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // Only reached with an object present; writeValue returns first on null.
        CoreBinding binding = getCoreObject(owner).getBinding();
        binding.getModelClass().writeObject(binding, options, writer, state);
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        // A non-copyable association leaves the target's current value untouched.
        if (!isCopyable()) {
            return;
        }
        CoreObject value = getCoreObject(source);
        if (value == null) {
            // An empty source empties the target.
            setCoreObjectField(target, null);
        } else if (getScope() == PropertyScope.STRONG) {
            // Strong: the target gets its own copy, made by the object's class with the same
            // policy and state.
            setCoreObjectField(target, value.getBinding().getModelClass().copyObject(value, policy, state));
        } else {
            // The result depends on whether this copy operation already holds a copy of the
            // referenced object when this runs.
            CoreBinding copy = state.getCopy(value.getBinding());
            setCoreObjectField(target, copy != null ? copy : value);
        }
    }

    @Override
    protected void copyMatchingItems(CoreBinding target, CoreBinding source, CopyFilter filter,
                                     com.drarovan.ramona.core.CopyPlan plan, CoreBinding root) {
        // The filter and plan must be a CopyPolicy and a CopyState, or the casts throw
        // ClassCastException.
        copyValue(target, source, (CopyPolicy) filter, (CopyState) plan, root);
    }

    /** The object stays as it was read or set (see StringProperty.reset). */
    @Override
    public void reset(CoreBinding owner) {
    }

    private UnsupportedOperationException unsupported(String what) {
        // The message names the concrete subclass, e.g. "<subclass> cannot write the object of
        // <this>".
        return new UnsupportedOperationException(getClass().getSimpleName() + " cannot " + what + " the object of " + this);
    }

    private final boolean mayBeNull;

    // The accessor names of the module rack's properties (ModuleRackParam, ModuleRackType)

    /** Whether one object is the value for every owner. */
    public boolean isSingleton() {
        // False by default; subclasses override it.
        return false;
    }

    /** Whether the value defaults to the owner's rack. */
    public boolean isRackDefault() {
        return false;
    }

    public ModelClass resolveType(com.drarovan.ramona.expression.ExpressionContext context) {
        return getToClass(context);
    }

    public String getTypeName() {
        return getToClassName();
    }

    public ModelClass getClassType() {
        return getToClass();
    }

    public PropertyType getPropertyType() {
        return getToType();
    }

    public void setReference(CoreBinding owner, CoreObject value) {
        // Goes through the whole set chain, so listeners hear of the change.
        setValue(owner, value);
    }

    public Object getReference(CoreBinding owner) {
        return getValue(owner);
    }

    /** A handle on the property of owner that gives the context its values are read in. */
    public com.drarovan.ramona.core.ContextRef getContextRef(CoreBinding owner) {
        // Each call returns a new RackContext; handles are not shared or cached, and the same
        // holds for the reference handles below.
        return new com.drarovan.ramona.core.RackContext(owner, this);
    }

    public Object getContext(CoreBinding owner) {
        return new com.drarovan.ramona.core.RackContext(owner, this);
    }

    public com.drarovan.ramona.core.ValueReader getReader(CoreBinding owner) {
        return new com.drarovan.ramona.core.RackContext(owner, this);
    }

    /** A handle on the property of owner that refers to its object. */
    public com.drarovan.ramona.core.ValueReference getValueReference(CoreBinding owner) {
        return new com.drarovan.ramona.core.PropertyReference(owner, this);
    }

    public com.drarovan.ramona.core.ObjectReference getObjectReference(CoreBinding owner) {
        return new com.drarovan.ramona.core.PropertyReference(owner, this);
    }
}
