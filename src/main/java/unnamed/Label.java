/*
 * String property backed by a LabelBinding: every method casts the binding to LabelBinding, writes
 * go to the binding's text, and all three value-model accessors return the binding's text
 * property. The generic object setters route through the typed ones, so setValueObject ends in
 * setText and setAltValueObject ends in setLabel, while setValue bypasses both setters and assigns
 * the text field directly.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.SimpleValueModel;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.ValueModel;

public class Label extends StringProperty {
    public Label() {
        super("label", 2804, false, null, null, 0, Integer.MAX_VALUE);
    }

    @Override
    public void setValue(CoreBinding binding, String value) {
        assert Asserts.check(binding != null);
        final LabelBinding b = (LabelBinding) binding;
        // Direct field assignment, unlike setDefaultValue, which calls setText.
        b.text = value;
    }

    @Override
    public void setDefaultValue(CoreBinding binding, String s) {
        assert Asserts.check(binding != null);
        final LabelBinding lb = (LabelBinding) binding;
        lb.setText(s);
    }

    @Override
    public void setAltValue(CoreBinding binding, String s) {
        assert Asserts.check(binding != null);
        final LabelBinding lb = (LabelBinding) binding;
        // The alternate value is passed to setLabel rather than setText.
        lb.setLabel(s);
    }

    /**
     * Returns the binding's StringValue, which all three value-model accessors hand out.
     */
    public StringValue getTextProperty(CoreBinding binding) {
        assert Asserts.check(binding != null);
        LabelBinding lb = (LabelBinding) binding;
        return lb.getTextProperty();
    }

    public String getText(CoreBinding binding) {
        assert Asserts.check(binding != null);
        final LabelBinding lb = (LabelBinding) binding;
        return lb.getText();
    }

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getLabelClass();
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener listener) {
        assert Asserts.check(binding != null);
        final LabelBinding lb = (LabelBinding) binding;
        lb.addListener(listener);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener listener) {
        assert Asserts.check(binding != null);
        final LabelBinding lb = (LabelBinding) binding;
        lb.removeListener(listener);
    }

    protected void onInit() {

    }

    @Override
    public void setValueObject(CoreBinding binding, Object value) {
        // A non-String value throws ClassCastException; null passes the cast and reaches setText.
        setDefaultValue(binding, (String) value);
    }

    @Override
    public Object getObject(CoreBinding binding) {
        return getText(binding);
    }

    @Override
    public SimpleValueModel getSimpleValueModel(CoreBinding binding) {
        return getTextProperty(binding);
    }

    @Override
    public void setAltValueObject(CoreBinding binding, Object value) {
        // As with setValueObject, a non-String value throws ClassCastException before setLabel is
        // reached.
        setAltValue(binding, (String) value);
    }

    @Override
    public SettableValueModel getSettableValueModel(CoreBinding binding) {
        return getTextProperty(binding);
    }

    @Override
    public ValueModel getValueModel(CoreBinding binding) {
        return getTextProperty(binding);
    }
}
