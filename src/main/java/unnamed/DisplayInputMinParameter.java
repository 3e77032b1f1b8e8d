/*
 * Descriptor for the double display_input_min value kept on BaseElement owners. Every accessor
 * casts the CoreBinding owner to BaseElement, so another owner type throws ClassCastException. The
 * non-null check runs only with assertions enabled. The value model, source and handle all resolve
 * to the same DoubleValue from displayInputMinValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValue;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

public class DisplayInputMinParameter extends DoubleProperty
{
   
    public DisplayInputMinParameter() {
        super("display_input_min", 734, false, -1.0, null, null);
    }
    
    protected void initDefaults() {
    }
    
    /**
     * Writes the field directly instead of calling setDisplayInputMin, so whatever that setter
     * adds is skipped.
     */
    @Override
    public void setFieldValue(final CoreBinding owner, final double value) {
        // Uses Asserts for the assertion check.
        assert Asserts.check(owner != null);
        ((BaseElement)owner).displayInputMin = value;
    }
    
    @Override
    public double getValue(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((BaseElement)owner).getDisplayInputMin();
    }
    
    @Override
    public void setValue(final CoreBinding owner, final double value) {
        assert Asserts.check(owner != null);
        ((BaseElement)owner).setDisplayInputMin(value);
    }
    
    /**
     * Goes through changeDisplayInputMin, a separate path from the setter used by setValue.
     */
    @Override
    public void changeValue(final CoreBinding owner, final double value) {
        assert Asserts.check(owner != null);
        ((BaseElement)owner).changeDisplayInputMin(value);
    }
    
    @Override
    public ValueModel getValueModel(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    @Override
    public ValueSource getValueSource(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    @Override
    public ValueHandle getValueHandle(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    /**
     * Shared by the three value getters above, so a change here changes all of them.
     */
    public DoubleValue getValueStore(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((BaseElement)owner).displayInputMinValue();
    }
    
    @Override
    public ParameterType getParameterType() {
        return ServiceRegistry.displayInputMinType();
    }
    
    /**
     * Listeners are registered on the owner itself, so removing one needs the same owner it was
     * added to.
     */
    @Override
    public void addListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((BaseElement)owner).addDisplayInputMinListener(listener);
    }
    
    @Override
    public void removeListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((BaseElement)owner).removeDisplayInputMinListener(listener);
    }
}
