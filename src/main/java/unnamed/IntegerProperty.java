package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;
import com.drarovan.ramona.core.StateDescriptor;
import com.drarovan.ramona.core.StateModel;
import com.drarovan.ramona.core.StateView;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

/**
 * An int property as the generated descriptors write it: the value kept in the owner object,
 * read and written in documents by IntProperty. The chains of accessor names (see SchemaProperty):
 * <ul>
 * <li>set, telling the listeners: setValue, applyValue; change: changeValue, setValueInternal,
 * then setValue;</li>
 * <li>listen: addListener, setValueListener; applyValueListener, setValueListener.</li>
 * </ul>
 */
public abstract class IntegerProperty extends IntProperty implements DefaultedProperty {
    protected IntegerProperty(String name, int id, boolean required, Integer defaultValue, int minValue,
                              int maxValue) {
        super(name, id, required, defaultValue, minValue, maxValue);
    }

    @Override
    public final int readId(CoreBinding owner) {
        return getValue(owner);
    }

    @Override
    public final void writeId(CoreBinding owner, int value) {
        setFieldValue(owner, value);
    }

    /**
     * The value stays as it was read or set: ModelClass.validate resets the value properties when
     * an object is released, also right after a document was read. A new object gets the default
     * through applyDefault.
     */
    @Override
    public void reset(CoreBinding owner) {
    }

    @Override
    public void applyDefault(CoreBinding owner) {
        // The inherited reset sets the default. This class's own reset does nothing, so a default
        // is applied only here.
        super.reset(owner);
    }

    /**
     * Reading throws UnsupportedOperationException unless a subclass that keeps the field
     * overrides this.
     */
    public int getValue(CoreBinding owner) {
        throw unsupported("read");
    }

    /** Writes the field without telling anyone. */
    public void setFieldValue(CoreBinding owner, int value) {
        throw unsupported("write");
    }

    public void setValue(CoreBinding owner, int value) {
        // Forwards to applyValue(owner, int), which throws unless overridden. A subclass
        // overriding both without breaking the loop would recurse.
        applyValue(owner, value);
    }

    @Override
    public void applyValue(CoreBinding owner, Object value) {
        // Unboxes the value: null throws NullPointerException, and any type other than Integer
        // throws ClassCastException.
        setValue(owner, (Integer) value);
    }

    public void applyValue(CoreBinding owner, int value) {
        throw unsupported("set");
    }

    public void changeValue(CoreBinding owner, int value) {
        // Runs through setValueInternal and then setValue, so an override of any link in that
        // chain changes this call too.
        setValueInternal(owner, value);
    }

    public void setValueInternal(CoreBinding owner, int value) {
        setValue(owner, value);
    }

    public void addListener(CoreBinding owner, ValueListener listener) {
        // Both listen chains end in setValueListener; removeListener has its own override point.
        setValueListener(owner, listener);
    }

    public void setValueListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public void applyValueListener(CoreBinding owner, ValueListener listener) {
        setValueListener(owner, listener);
    }

    public void removeListener(CoreBinding owner, ValueListener listener) {
        throw unsupported("follow");
    }

    public ValueModel getValueModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public ValueSource getValueSource(CoreBinding owner) {
        // Throws whenever getValueModel does, since the model is returned as the source.
        return getValueModel(owner);
    }

    public ValueHandle getValueHandle(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateModel getModel(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateView getView(CoreBinding owner) {
        throw unsupported("show");
    }

    public StateDescriptor getDescriptor(CoreBinding owner) {
        throw unsupported("show");
    }

    /**
     * The same INT type as getValueType, for use as a parameter.
     */
    public ParameterType getParameterType() {
        return PrimitiveType.INT;
    }

    @Override
    public PropertyType getValueType() {
        return PrimitiveType.INT;
    }

    @Override
    public RelationshipAccess asRelationship(CoreBinding owner) {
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

    /**
     * Returned rather than thrown, so each caller writes throw and the compiler sees the method
     * end. Example message: "FooProperty cannot read the value of " followed by this property.
     */
    private UnsupportedOperationException unsupported(String what) {
        return new UnsupportedOperationException(getClass().getSimpleName() + " cannot " + what + " the value of " + this);
    }
}
