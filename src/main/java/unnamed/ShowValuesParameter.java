/*
 * Boolean parameter "show_values" that reads and writes a flag on a ParamHost. Every method casts
 * the CoreBinding parent to ParamHost, so a parent of another type fails with a
 * ClassCastException. storeValue assigns the field directly. changeValue and applyValue call the
 * host's change and apply methods instead. setValue and setDefault register and unregister a
 * listener, and the three value views all return the one BooleanValue from getShowValuesTarget.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;
import com.drarovan.ramona.core.ValueTarget;

public class ShowValuesParameter extends ParamBase
{
    public ShowValuesParameter()
    {
        super( "show_values", 0, false, false );
    }

    @Override
    public void storeValue(CoreBinding parent, boolean x)
    {
        // parent must be non-null; this is checked only with assertions enabled.
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Direct field write, bypassing changeShowValues and applyShowValues.
        paramHost.showValues = x;
    }

    @Override
    public boolean getValue(CoreBinding parent)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Reads through isShowValues rather than the field directly.
        return paramHost.isShowValues();
    }

    @Override
    public void changeValue(CoreBinding parent, boolean x)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // A change is forwarded to changeShowValues on the host.
        paramHost.changeShowValues(x);
    }

    @Override
    public void applyValue(CoreBinding parent, boolean x)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Applying a value is routed to applyShowValues.
        paramHost.applyShowValues(x);
    }

    public BooleanValue getTarget(CoreBinding parent)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // This one host object backs the target, model and source views below.
        return paramHost.getShowValuesTarget();
    }

    @Override
    public ParameterType getType()
    {
        return ServiceRegistry.getParameterType();
    }

    /**
     * Adds the listener to the host, whatever the method name suggests.
     */
    @Override
    public void setValue(CoreBinding parent, ValueListener listener)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        paramHost.addShowValuesListener(listener);
    }

    /**
     * Removes the listener from the host, whatever the method name suggests.
     */
    @Override
    public void setDefault(CoreBinding parent, ValueListener listener)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        paramHost.removeShowValuesListener(listener);
    }

    protected void onSetup()
    {
    }

    /**
     * All three views return the same object, so they always agree.
     */
    @Override
    public ValueTarget getValueTarget(CoreBinding parent)
    {
        BooleanValue returnValue = getTarget(parent);
        return returnValue;
    }

    @Override
    public ValueModel getValueModel(CoreBinding parent)
    {
        BooleanValue returnValue = getTarget(parent);
        return returnValue;
    }

    @Override
    public ValueSource getValueSource(CoreBinding parent)
    {
        BooleanValue returnValue = getTarget(parent);
        return returnValue;
    }

}
