/*
 * Descriptor for the string name held on NamedObject owners, marked as the display name. Each
 * accessor casts the owner to NamedObject and asserts it non-null only when assertions are
 * enabled. Typed and Object-valued calls meet in the same places: getObjectValue reads through
 * getName, setObjectValue goes through setValue, and changeObjectValue goes through changeValue.
 * The model, source and handle are all one StringValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

public class NameParameter extends StringProperty
{
   
    public NameParameter() {
        super("name", 3996, false, "Init", null, 0, Integer.MAX_VALUE);
    }
    
    protected void initDefaults() {
    }
    
    /**
     * Assigns the name field directly, skipping setName.
     */
    @Override
    public void setFieldValue(final CoreBinding owner, final String value) {
        assert Asserts.check(owner != null);
        ((NamedObject)owner).name = value;
    }
    
    /**
     * Not an override; getObjectValue depends on it for the generic read path.
     */
    public String getName(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((NamedObject)owner).getName();
    }
    
    @Override
    public void setValue(final CoreBinding owner, final String value) {
        assert Asserts.check(owner != null);
        ((NamedObject)owner).setName(value);
    }
    
    @Override
    public void changeValue(final CoreBinding owner, final String value) {
        assert Asserts.check(owner != null);
        ((NamedObject)owner).changeName(value);
    }
    
    @Override
    public ValueModel getValueModel(final CoreBinding owner) {
        return this.getNameObject(owner);
    }
    
    @Override
    public ValueSource getValueSource(final CoreBinding owner) {
        return this.getNameObject(owner);
    }
    
    @Override
    public ValueHandle getValueHandle(final CoreBinding owner) {
        return this.getNameObject(owner);
    }
    
    public StringValue getNameObject(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((NamedObject)owner).nameValue();
    }
    
    @Override
    public Object getObjectValue(final CoreBinding owner) {
        return this.getName(owner);
    }
    
    @Override
    public boolean isDisplayName() {
        return true;
    }
    
    /**
     * The cast lets null through but throws ClassCastException for any non-String value before
     * setName is reached.
     */
    @Override
    public void setObjectValue(final CoreBinding owner, final Object value) {
        this.setValue(owner, (String)value);
    }
    
    /**
     * Same cast rule as setObjectValue, but goes through changeName instead of setName.
     */
    @Override
    public void changeObjectValue(final CoreBinding owner, final Object value) {
        this.changeValue(owner, (String)value);
    }
    
    @Override
    public ParameterType getParameterType() {
        return ServiceRegistry.nameType();
    }
    
    /**
     * Registers through addNameListener on the owner, so removal must name the same owner.
     */
    @Override
    public void addListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((NamedObject)owner).addNameListener(listener);
    }
    
    @Override
    public void removeListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((NamedObject)owner).removeNameListener(listener);
    }
}
