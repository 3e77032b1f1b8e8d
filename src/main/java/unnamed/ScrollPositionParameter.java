/*
 * Descriptor for the int device_chain_scroll_position value on DeviceChainState owners. Each
 * accessor casts the owner to DeviceChainState, so another owner type throws ClassCastException.
 * The non-null check is an assert that runs only with assertions enabled. Reads go through
 * getScrollPosition, and writes through setScrollPosition, changeScrollPosition or a direct field
 * store. The model, source and handle are one IntValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IntValue;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

public class ScrollPositionParameter extends IntegerProperty
{
   
    public ScrollPositionParameter() {
        super("device_chain_scroll_position", 46, false, -1, Integer.MIN_VALUE, Integer.MAX_VALUE);
    }
    
    protected void initDefaults() {
    }
    
    /**
     * Stores straight into the field, skipping setScrollPosition.
     */
    @Override
    public void setFieldValue(final CoreBinding owner, final int value) {
        assert Asserts.check(owner != null);
        ((DeviceChainState)owner).scrollPosition = value;
    }
    
    @Override
    public int getValue(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((DeviceChainState)owner).getScrollPosition();
    }
    
    @Override
    public void setValue(final CoreBinding owner, final int value) {
        assert Asserts.check(owner != null);
        ((DeviceChainState)owner).setScrollPosition(value);
    }
    
    /**
     * changeScrollPosition is a separate path from the setter used by setValue.
     */
    @Override
    public void changeValue(final CoreBinding owner, final int value) {
        assert Asserts.check(owner != null);
        ((DeviceChainState)owner).changeScrollPosition(value);
    }
    
    @Override
    public ValueModel getValueModel(final CoreBinding owner) {
        return this.getScrollState(owner);
    }
    
    @Override
    public ValueSource getValueSource(final CoreBinding owner) {
        return this.getScrollState(owner);
    }
    
    @Override
    public ValueHandle getValueHandle(final CoreBinding owner) {
        return this.getScrollState(owner);
    }
    
    /**
     * Shared lookup behind the three value getters; a null owner with assertions off fails here
     * with NullPointerException.
     */
    public IntValue getScrollState(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((DeviceChainState)owner).scrollPositionValue();
    }
    
    @Override
    public ParameterType getParameterType() {
        return ServiceRegistry.scrollPositionType();
    }
    
    @Override
    public void addListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((DeviceChainState)owner).addScrollPositionListener(listener);
    }
    
    /**
     * Removal goes through the same owner the listener was added to.
     */
    @Override
    public void removeListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((DeviceChainState)owner).removeScrollPositionListener(listener);
    }
}
