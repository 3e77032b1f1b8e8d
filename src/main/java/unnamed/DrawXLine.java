/*
 * Boolean parameter whose reads and writes all go to a LineBinding. Every method casts the given
 * binding to LineBinding, so any other binding type throws ClassCastException, and a null binding
 * is caught only by the assertion when assertions are on. The main value is the binding's reset
 * flag, the default and alternate values switch its X and Y visibility, and every value-model
 * accessor hands back the binding's XLine.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.SimpleValueModel;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.XLine;

public class DrawXLine extends ParamBase
{
    public DrawXLine() {
        super("draw_x_line", 6895, false, true);
    }

    @Override
    public void setValue(CoreBinding binding, boolean reset) {
        assert Asserts.check(binding != null);
        final LineBinding b = (LineBinding) binding;
        // Writes the reset field directly instead of calling a binding method; getValue reads it
        // back through isReset.
        b.reset = reset;
    }

    @Override
    public boolean getValue(CoreBinding binding) {
        assert Asserts.check(binding != null);

        final LineBinding b = (LineBinding) binding;
        return b.isReset();
    }

    protected void onReset() {
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener listener)
    {
        assert Asserts.check(binding != null);
        final LineBinding b = (LineBinding) binding;
        b.addListener(listener);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener listener)
    {
        assert Asserts.check(binding != null);
        final LineBinding b = (LineBinding) binding;
        b.removeListener(listener);
    }

    @Override
    public void setDefaultValue(CoreBinding binding, boolean value) {
        assert Asserts.check(binding != null);
        final LineBinding b = (LineBinding) binding;
        // The default value is not stored as the flag; it sets X visibility, while setAltValue
        // sets Y visibility.
        b.setVisibleX(value);
    }

    @Override
    public void setAltValue(CoreBinding binding, boolean value) {
        assert Asserts.check(binding != null);
        final LineBinding b = (LineBinding) binding;
        b.setVisibleY(value);
    }

    public XLine getLine(CoreBinding binding) {
        assert Asserts.check(binding != null);
        final LineBinding l = (LineBinding) binding;
        return l.getLine();
    }

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getBoolClass();
    }

    @Override
    public SimpleValueModel getSimpleValueModel(CoreBinding binding) {
        // The same XLine serves as the simple, settable and plain value model.
        return getLine(binding);
    }

    @Override
    public SettableValueModel getSettableValueModel(CoreBinding binding) {
        return getLine(binding);
    }

    @Override
    public ValueModel getValueModel(CoreBinding binding) {
        return getLine(binding);
    }
}
