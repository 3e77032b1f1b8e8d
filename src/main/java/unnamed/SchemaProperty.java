package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.EditorModel;
import com.drarovan.ramona.core.EditorSource;
import com.drarovan.ramona.core.EditorTarget;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReadableValue;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

import java.util.HashMap;
import java.util.Map;

/**
 * The common part of the generated value-property bases (StringProperty, ParamBase,
 * IntegerProperty, DoubleProperty): flags, the owner class under its generated names, and the
 * error for an accessor the descriptor does not provide. The generated descriptors keep the value
 * in their owner object and name each accessor differently; each base chains the names of one
 * accessor, and a descriptor overrides one name of each chain.
 */
public abstract class SchemaProperty extends BaseValueType implements DefaultedProperty {
    protected SchemaProperty(String name, int id, boolean required) {
        super(name, id, required);
    }

    /** A flag of the property, such as "not_engine" for one the audio engine does not mirror. */
    public void setAttribute(String name, Object value) {
        // Setting Boolean.FALSE keeps the key but clears the flag; a null value still counts as a
        // set flag.
        attributes.put(name, value);
    }

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    /** A flag is an attribute set to anything but false. */
    @Override
    public boolean hasFlag(String name) {
        return attributes.containsKey(name) && !Boolean.FALSE.equals(attributes.get(name));
    }

    /** The class of the owners, as the generated descriptors name it. */
    public ModelClass getOwnerClass() {
        return getModelClass();
    }

    public ModelClass getValueSpec() {
        return getModelClass();
    }

    public boolean isEditable() {
        return isWritable();
    }

    @Override
    public RelationshipAccess asRelationship(CoreBinding owner) {
        // All three access views throw by default; a descriptor that supports one overrides it.
        throw unsupported("relate");
    }

    @Override
    public SettingAccess asSetting(CoreBinding owner) {
        throw unsupported("set");
    }

    @Override
    public MemberAccess asMember(CoreBinding owner) {
        throw unsupported("access");
    }

    // views of the value on an owner, for the descriptors that keep a value object

    public ValueModel getValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public ValueSource getValueSource(CoreBinding owner) {
        // The source falls back to getValueModel, and the observable value falls back to the
        // source, so overriding that one method serves all three.
        return getValueModel(owner);
    }

    public ValueHandle getValueHandle(CoreBinding owner) {
        throw unsupported("show");
    }

    public ObservableValue getObservableValue(CoreBinding owner) {
        return getValueSource(owner);
    }

    public ReadableValue getReadableValue(CoreBinding owner) {
        throw unsupported("show");
    }

    // the value's editor on an owner

    public EditorModel getEditorModel(CoreBinding owner) {
        throw unsupported("edit");
    }

    public EditorSource getEditorSource(CoreBinding owner) {
        // Both editor views cast the editor model; a model that does not implement the view throws
        // ClassCastException.
        return (EditorSource) getEditorModel(owner);
    }

    public EditorTarget getEditorTarget(CoreBinding owner) {
        return (EditorTarget) getEditorModel(owner);
    }

    protected final UnsupportedOperationException unsupported(String what) {
        // Returned, not thrown, so callers write "throw unsupported(...)" and the compiler sees
        // that the method ends there. The message names the concrete subclass and this property.
        return new UnsupportedOperationException(getClass().getSimpleName() + " cannot " + what + " the value of " + this);
    }

    /**
     * Keys are attribute names; values may be any object, null included.
     */
    private final Map attributes = new HashMap();
}
