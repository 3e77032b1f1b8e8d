/*
 * Boolean parameter "is_right_side" that reads and writes a flag on a ParamHost. Each method casts
 * the CoreBinding parent to ParamHost, so any other parent type fails with a ClassCastException.
 * Writes take three routes: storeValue sets the field directly, while changeValue and applyValue
 * go through the host's own methods. setValue and setDefault add and remove a listener on the
 * host. The value target, model and source views all return the same BooleanValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;
import com.drarovan.ramona.core.ValueTarget;

public class RightSideParameter extends ParamBase
{
    public RightSideParameter()
    {
        super( "is_right_side", 0, false, false );
    }

    @Override
    public void storeValue(CoreBinding parent, boolean x)
    {
        // parent must be non-null; the check runs only when assertions are enabled.
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Writes the field directly, bypassing changeRightSide and applyRightSide.
        paramHost.rightSide = x;
    }

    @Override
    public boolean getValue(CoreBinding parent)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Reads through the host accessor rather than the field written above.
        return paramHost.isRightSide();
    }

    @Override
    public void changeValue(CoreBinding parent, boolean x)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // A change is recorded for undo.
        paramHost.changeRightSide(x);
    }

    @Override
    public void applyValue(CoreBinding parent, boolean x)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // Applying a value sets the flag directly.
        paramHost.applyRightSide(x);
    }

    public BooleanValue getTarget(CoreBinding parent)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        // The host's BooleanValue object backs all three value views below.
        return paramHost.getRightSideTarget();
    }

    @Override
    public ParameterType getType()
    {
        return ServiceRegistry.getParameterType();
    }

    /**
     * Despite its name, this registers the listener on the host.
     */
    @Override
    public void setValue(CoreBinding parent, ValueListener listener)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        paramHost.addRightSideListener(listener);
    }

    /**
     * Despite its name, this removes the listener from the host.
     */
    @Override
    public void setDefault(CoreBinding parent, ValueListener listener)
    {
        assert Asserts.check(parent != null);
        ParamHost paramHost = (ParamHost) parent;
        paramHost.removeRightSideListener(listener);
    }

    protected void onSetup()
    {
    }

    /**
     * Target, model and source are the same object, so a write through one shows in the others.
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
