/*
 * Exposes a GradientTheme's curveness as a generic double property keyed "gradient_curveness", so
 * code that holds only a CoreBinding can read, change and observe it. Each method casts the
 * binding to GradientTheme and forwards to the matching theme member. set writes the field
 * directly, while apply and assign call the theme's own methods, and listener registration goes to
 * the theme's curveness listeners.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BoundDoubleValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ValueSource;

import unnamed.DoubleProperty;
import unnamed.ModelClass;
import unnamed.ServiceRegistry;
import unnamed.ValueListener;

public class GradientCurveness extends DoubleProperty
{
    public GradientCurveness()
    {
        // 0.2 is passed to the superclass along with the name; no range is enforced in the code
        // here.
        super("gradient_curveness", 0, false, 0.2, null, null);
    }

    @Override
    public double getDouble(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((GradientTheme)binding).getGradientCurveness();
    }

    @Override
    public void setDouble(final CoreBinding binding, final double value)
    {
        // Direct field write with no call into the theme's apply or assign methods, so the theme's
        // listeners are not told of the change.
        assert Asserts.check(binding != null);
        ((GradientTheme)binding).gradientCurveness = value;
    }

    @Override
    public void applyDouble(final CoreBinding binding, final double value)
    {
        assert Asserts.check(binding != null);
        ((GradientTheme)binding).applyGradientCurveness(value);
    }

    @Override
    public void assignDouble(final CoreBinding binding, final double value)
    {
        assert Asserts.check(binding != null);
        ((GradientTheme)binding).assignGradientCurveness(value);
    }

    @Override
    public ModelClass getOwnerClass()
    {
        return ServiceRegistry.getGradientThemeClass();
    }

    public BoundDoubleValue getGradientCurvenessBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((GradientTheme)binding).getGradientCurvenessBinding();
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener observer)
    {
        // A binding that is not a GradientTheme throws ClassCastException; with assertions
        // disabled, a null binding gives a NullPointerException here.
        assert Asserts.check(binding != null);
        ((GradientTheme)binding).addGradientCurvenessListener(observer);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener observer)
    {
        assert Asserts.check(binding != null);
        ((GradientTheme)binding).removeGradientCurvenessListener(observer);
    }

    protected void setup()
    {
    }

    @Override
    public DoubleValue getDoubleValue(final CoreBinding binding)
    {
        // All three value accessors return the theme's own curveness binding.
        return getGradientCurvenessBinding(binding);
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getGradientCurvenessBinding(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getGradientCurvenessBinding(binding);
    }
}
