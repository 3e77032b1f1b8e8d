/*
 * Holds one double, the gradient curveness, as a theme property: its FieldDescriptor joins the
 * getter, setter and listener methods, so both the binding and assign reach the value through
 * applyGradientCurveness, where the listeners are told.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.BoundDoubleValue;
import com.drarovan.ramona.core.DoubleProperty;

import unnamed.FieldDescriptor;
import unnamed.ListenerList;
import unnamed.ModelClass;
import unnamed.ServiceRegistry;
import unnamed.ValueListener;

/**
 * The theme section of gradients: how strongly a gradient bends (gradient_curveness).
 */
public class GradientTheme extends ThemeSection
{
    /**
     * Package-visible and 0.0 until set; a direct write skips the listeners.
     */
    double gradientCurveness;
    private final ListenerList gradientCurvenessListeners = new ListenerList();

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getGradientThemeClass();
    }

    public double getGradientCurveness()
    {
        return gradientCurveness;
    }

    /** Sets the curveness, telling the listeners when it changed. */
    public void applyGradientCurveness(final double value)
    {
        // Both values are boxed for changed, which compares them with Objects.equals: setting 0.5
        // over 0.5 tells nobody, and NaN over NaN also counts as equal.
        final double old = gradientCurveness;
        gradientCurveness = value;
        changed(new DoubleProperty(this, GRADIENT_CURVENESS), gradientCurvenessListeners, old, value);
    }

    /** Sets the curveness as the user's change. */
    public void assignGradientCurveness(final double value)
    {
        // Records the change when a ChangeRecorder is active for this section, then the
        // descriptor's setter passes the value to applyGradientCurveness.
        assign(new DoubleProperty(this, GRADIENT_CURVENESS), value);
    }

    public void addGradientCurvenessListener(final ValueListener listener)
    {
        gradientCurvenessListeners.addListener(listener);
    }

    public void removeGradientCurvenessListener(final ValueListener listener)
    {
        gradientCurvenessListeners.removeListener(listener);
    }

    public BoundDoubleValue getGradientCurvenessBinding()
    {
        // Each call makes a new DoubleProperty over the same descriptor.
        return new DoubleProperty(this, GRADIENT_CURVENESS);
    }

    private static final FieldDescriptor<GradientTheme> GRADIENT_CURVENESS = new FieldDescriptor<>(
        GradientTheme::getGradientCurveness, (t, v) -> t.applyGradientCurveness((Double)v),
        GradientTheme::addGradientCurvenessListener, GradientTheme::removeGradientCurvenessListener);
}
