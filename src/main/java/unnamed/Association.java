package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.core.CopyFilter;
import com.drarovan.ramona.core.CopyPlan;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.DefaultListAccessor;
import com.drarovan.ramona.core.ListAccessor;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReferenceValueSource;
import com.drarovan.ramona.core.ValueDescriptor;
import com.drarovan.ramona.core.ValueSource;
import com.drarovan.ramona.expression.ExpressionContext;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.IOException;
import java.util.List;

/**
 * A property whose value is one or more other objects. A STRONG association owns its targets;
 * the others refer to objects owned elsewhere.
 * <p>
 * In a document, a target is written in full where it is met first and as its object id
 * (an INT item) wherever it is met again, so an object one association only refers to is written
 * once, and reading resolves the id to the object read before.
 */
public abstract class Association extends ValueProperty implements ValueDescriptor {
    protected Association(String name, int id, PropertyScope scope, String doc, boolean persistent) {
        super(name, id, false);
        this.scope = scope;
        this.doc = doc;
        this.persistent = persistent;
    }

    /** Sets a flag of the association for the engine and the tools (e.g. "not_engine"). */
    public void setAttribute(String name, Object value) {
        // setAttribute, declareSummary, setFlag and setDefault all write into this one map, so a
        // later call with the same name overwrites the earlier value.
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public void declareSummary(String name, Object value) {
        setAttribute(name, value);
    }

    /** Marks the association as one the audio engine does not see. */
    protected void declareNotEngine() {
        declareSummary("not_engine", Boolean.TRUE);
    }

    // views of the value on an owner

    public ObservableValue getObservableValue(CoreBinding owner) {
        // Passes through getValueSource to getReferenceSource, which throws unless a subclass
        // overrides it.
        return getValueSource(owner);
    }

    public ValueSource getValueSource(CoreBinding owner) {
        return getReferenceSource(owner);
    }

    public com.drarovan.ramona.core.ReadableValue getReadableValue(CoreBinding owner) {
        throw new UnsupportedOperationException(getName() + " cannot show the value");
    }

    public ReferenceValueSource getReferenceSource(CoreBinding owner) {
        throw new UnsupportedOperationException(getName() + " cannot show the value");
    }

    /** The class of the objects the association holds by default. */
    public ModelClass getDefaultSpec() {
        return getDefaultSpecType();
    }

    public ModelClass getDefaultSpecType() {
        // Unless overridden, this is the object class of the owner's core package.
        return getOwner().getCorePackage().getObjectClass();
    }

    public void setFlag(String name, Object value) {
        setAttribute(name, value);
    }

    /** Sets a flag's default for the association (e.g. "not_engine"). */
    public void setDefault(String name, Object value) {
        setAttribute(name, value);
    }

    public boolean isVisible() {
        return !isHidden();
    }

    public boolean isPersistent() {
        return persistent;
    }

    /** Whether the audio engine does not see the association ("not_engine"). */
    public boolean isEngineless() {
        return Boolean.TRUE.equals(getAttribute("not_engine"));
    }

    /** Whether tools leave the association out of what they show. */
    public boolean isHidden() {
        // Always false here, so isVisible is true unless a subclass overrides this.
        return false;
    }

    public boolean isEditable() {
        return true;
    }

    /** Whether a copy of the owner takes the association's value (a copy keeps its own otherwise). */
    public boolean isCopyable() {
        return true;
    }

    public PropertyScope getScope() {
        return scope;
    }

    public String getDoc() {
        return doc;
    }

    /** Only persistent associations go into documents. */
    @Override
    public boolean isSerialized() {
        return persistent;
    }

    /** The objects the association holds for binding, those the filter accepts (all if null). */
    public abstract List getTargets(CoreBinding binding, CopyFilter filter);

    /** The class of the objects the association holds. */
    public abstract ModelClass getTargetType();

    /** The class of the targets as an expression sees it. */
    public ModelClass resolveTargetType(ExpressionContext context) {
        return getTargetType();
    }

    /** The type of the association's value in the model: the class of its target. */
    public Descriptor toModelValue() {
        return getTargetType();
    }

    public Descriptor toExpressionValue(ExpressionContext context) {
        return resolveTargetType(context);
    }

    public Descriptor getValueSpec() {
        return toModelValue();
    }

    /** An association holds one target unless it says otherwise (ListRelationship). */
    public int getMinCount() {
        // A minimum of 0 makes hasDefaultValue true; the default value is having no targets at
        // all.
        return 0;
    }

    public boolean isBounded() {
        return true;
    }

    /**
     * One target at most unless a subclass overrides this.
     */
    public int getMaxCount() {
        return 1;
    }

    public boolean hasDefaultValue() {
        return getMinCount() == 0;
    }

    public boolean isDefaultValue(CoreBinding binding) {
        return getItemCount(binding) == 0;
    }

    public CoreObject getItem(CoreBinding binding, int index) {
        // Fetches the whole target list on every call, so looping over n items this way fetches
        // the list n times.
        return (CoreObject) getTargets(binding, null).get(index);
    }

    public int getItemCount(CoreBinding binding) {
        return getTargets(binding, null).size();
    }

    public ListAccessor createAccessor(CoreBinding binding) {
        return new DefaultListAccessor(binding, this);
    }

    public final ListAccessor getAccessor(CoreBinding binding) {
        return createAccessor(binding);
    }

    /** Adds the targets of source to target (version names the copy's format). */
    public void copyItems(CoreBinding source, List target, String version) {
        target.addAll(getTargets(source, null));
    }

    public abstract Object getValue(CoreBinding binding);

    public abstract void setValue(CoreBinding binding, Object value);

    public void assignItems(CoreBinding binding, Object value) {
        setValue(binding, value);
    }

    @Override
    public Object getRawValue(CoreBinding binding) {
        return getValue(binding);
    }

    @Override
    public void applyValue(CoreBinding binding, Object value) {
        setValue(binding, value);
    }

    // Documents

    @Override
    public void readValue(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                          CoreBinding binding)
        throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException,
               InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
               UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException,
               InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
               NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnknownClassIDException,
               UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
               IOException {
        readItems(reader, options, state, type, binding);
    }

    /** Reads the targets that follow the key and its type, and stores them in binding. */
    protected abstract void readItems(SerialReader reader, ReadOptions options, ReadState state, SerialType type,
                                      CoreBinding binding)
        throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException,
               InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
               UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException,
               ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
               com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
               CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException,
               InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
               NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnknownClassIDException,
               UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
               IOException;

    /**
     * Reads one target of the given type: a whole object, the id of an object read before, or
     * null.
     */
    protected CoreObject readTarget(SerialReader reader, ReadOptions options, ReadState state, SerialType type)
        throws CouldNotReadRelationshipItemException, IOException {
        try {
            // The type read with the list item picks the branch; it must match what getTargetKind
            // wrote.
            if (type == SerialType.NULL_OBJECT) {
                return null;
            } else if (type == SerialType.OBJECT) {
                // A whole object is read here, and later INT items in the document may refer to it
                // by id.
                return getTargetType().readInstance(reader, options, state);
            } else if (type == SerialType.INT) {
                int id = reader.readInt();
                // Ids only resolve to objects read earlier in the same document, so an id that
                // comes before its object's full form fails.
                CoreBinding target = state.findObject(id);
                if (target == null) {
                    throw new CouldNotReadRelationshipItemException(this + ": no object with id " + id);
                }
                return target;
            }
        } catch (IOException | CouldNotReadRelationshipItemException e) {
            // I/O and relationship failures pass through unchanged; any other failure is wrapped
            // with its cause kept.
            throw e;
        } catch (Exception e) {
            CouldNotReadRelationshipItemException failure = new CouldNotReadRelationshipItemException(this + ": " + e);
            failure.initCause(e);
            throw failure;
        }
        // Reached for any item type other than NULL_OBJECT, OBJECT or INT.
        throw new CouldNotReadRelationshipItemException(this + ": " + type + " is not an object");
    }

    /** The list's key and type; the targets follow (writeItems). */
    @Override
    public void writeValue(CoreBinding binding, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        // Always written as an object list, even when there is at most one target.
        writer.writeProperty(getKey(), SerialType.OBJECT_LIST);
        writeItems(binding, options, writer, state);
    }

    protected abstract void writeItems(CoreBinding binding, WriteOptions options, SerialWriter writer,
                                       WriteState state) throws IOException;

    /** Writes one target as a list item. */
    protected void writeItem(CoreBinding binding, CoreObject item, WriteOptions options, SerialWriter writer,
                             WriteState state) throws IOException {
        // The kind goes first so the reader knows whether an object or an id follows; writeTarget
        // checks the same isWritten, so the state must not change between the two calls.
        writer.writeListItem(getTargetKind(item, state));
        writeTarget(item, options, writer, state);
    }

    /** OBJECT for a target not written yet in this document, INT (its id) for one written before. */
    protected SerialType getTargetKind(CoreObject item, WriteState state) {
        return state.isWritten(item.getBinding()) ? SerialType.INT : SerialType.OBJECT;
    }

    protected void writeTarget(CoreObject item, WriteOptions options, SerialWriter writer, WriteState state)
        throws IOException {
        CoreBinding target = item.getBinding();
        if (state.isWritten(target)) {
            writer.writeInt(target.getObjectId());
        } else {
            target.getModelClass().writeObject(target, options, writer, state);
        }
    }

    @Override
    public void copyValue(CoreBinding target, CoreBinding source, CopyPolicy policy, CopyState state,
                          CoreBinding root) {
        // The policy is passed on as the filter and the copy state as the plan; copyItem casts
        // them back, so they must stay these types.
        copyMatchingItems(target, source, policy, state, root);
    }

    /** Copies the targets of source the filter accepts into target. */
    protected abstract void copyMatchingItems(CoreBinding target, CoreBinding source, CopyFilter filter,
                                              CopyPlan plan, CoreBinding root);

    /**
     * The target a copy holds for item: a copy of an owned item, or for a referred item the copy
     * made of it in this copy, else the item itself.
     */
    protected CoreObject copyItem(CoreObject item, CoreBinding target, CoreBinding source, CopyFilter filter,
                                  CopyPlan plan, CoreBinding root) {
        CopyState state = (CopyState) plan;
        if (scope == PropertyScope.STRONG) {
            // A STRONG association owns its targets, so each one is copied in full along with the
            // owner.
            return item.getModelClass().copyObjectInto(item, (CopyPolicy) filter, state, root);
        }
        // A referred target takes the copy made of it in this operation only if that copy is
        // already recorded in the state; otherwise the copy keeps pointing at the original.
        CoreBinding copy = state.getCopy(item.getBinding());
        return copy != null ? copy : item;
    }

    /** An association keeps nothing while it is read. */
    @Override
    public void reset(CoreBinding binding) {
    }

    private final PropertyScope scope;
    private final String doc;
    private final boolean persistent;

    private final java.util.Map<String, Object> attributes = new java.util.HashMap<>();
}
