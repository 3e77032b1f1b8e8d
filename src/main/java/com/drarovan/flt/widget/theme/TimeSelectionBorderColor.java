/*
 * Exposes a TimeSelectionTheme's border color as a generic object property with ColorSwatch
 * values, in SHARED scope. Every typed helper casts the binding to TimeSelectionTheme and forwards
 * to it, and the generic CoreObject and Object methods cast their value to ColorSwatch and reuse
 * those helpers. set writes the theme field directly, apply requires the value to be a ColorLink,
 * and assign passes any ColorSwatch to the theme. Getters, bindings and listeners all come from
 * the theme.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BoundObjectValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ValueSource;

import unnamed.ColorLink;
import unnamed.ColorSwatch;
import unnamed.ModelClass;
import unnamed.ObjectProperty;
import unnamed.ServiceRegistry;
import unnamed.PropertyScope;
import unnamed.PropertyType;
import unnamed.ValueListener;

public class TimeSelectionBorderColor extends ObjectProperty
{
    public TimeSelectionBorderColor()
    {
        // The name and key strings handed to the superclass are both
        // "time_selection_across_all_lanes_border_color", which is longer than the class name.
        super("time_selection_across_all_lanes_border_color", 0, PropertyScope.SHARED, "time_selection_across_all_lanes_border_color", false, false);
    }

    @Override
    public ModelClass getOwnerClass()
    {
        return ServiceRegistry.getTimeSelectionThemeClass();
    }

    /**
     * Sets the value of the property directly on the binding.
     */
    public void setTimeSelectionBorderColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((TimeSelectionTheme)binding).timeSelectionBorderColor = value;
    }

    /**
     * Retrieves the current binding value.
     */
    public ColorSwatch getTimeSelectionBorderColor(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((TimeSelectionTheme)binding).getTimeSelectionBorderColor();
    }

    /**
     * Applies the value of the property to the binding as a color link.
     */
    public void applyTimeSelectionBorderColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((TimeSelectionTheme)binding).applyTimeSelectionBorderColor((ColorLink)value);
    }

    /**
     * Assigns a new value of the property to the binding.
     */
    public void assignTimeSelectionBorderColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((TimeSelectionTheme)binding).assignTimeSelectionBorderColor(value);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener observer)
    {
        // The assertion is checked only when assertions are enabled; otherwise a null binding
        // fails with a NullPointerException on this call.
        assert Asserts.check(binding != null);
        ((TimeSelectionTheme)binding).addTimeSelectionBorderColorListener(observer);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener observer)
    {
        assert Asserts.check(binding != null);
        ((TimeSelectionTheme)binding).removeTimeSelectionBorderColorListener(observer);
    }

    public BoundObjectValue getTimeSelectionBorderColorBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        // The binding comes from the theme, and getObjectValue, getObservableValue and
        // getValueSource all return it.
        return ((TimeSelectionTheme)binding).getTimeSelectionBorderColorBinding();
    }

    @Override
    public ModelClass getValueClass()
    {
        return ServiceRegistry.getColorSwatchClass();
    }

    protected void setup()
    {
    }

    
    /* Generic methods */

    @Override
    public void assignObject(CoreBinding binding, CoreObject value)
    {
        // The value cast happens before the theme call, so a value of the wrong type leaves the
        // theme untouched.
        assignTimeSelectionBorderColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyObject(CoreBinding binding, CoreObject value)
    {
        applyTimeSelectionBorderColor(binding, (ColorSwatch)value);
    }

    @Override
    public void setObject(CoreBinding binding, CoreObject value)
    {
        setTimeSelectionBorderColor(binding, (ColorSwatch)value);
    }

    @Override
    public CoreObject getObject(CoreBinding binding)
    {
        return getTimeSelectionBorderColor(binding);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding)
    {
        return getTimeSelectionBorderColorBinding(binding);
    }

    @Override
    public PropertyType getValueType()
    {
        // Same model class as getValueClass.
        return getValueClass();
    }

    @Override
    public void assignValue(final CoreBinding binding, final Object value)
    {
        assignTimeSelectionBorderColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyValue(final CoreBinding binding, final Object value)
    {
        // Carries the ColorLink requirement of applyTimeSelectionBorderColor.
        applyTimeSelectionBorderColor(binding, (ColorSwatch)value);
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getTimeSelectionBorderColorBinding(binding);
    }

    @Override
    public Object getValue(final CoreBinding binding)
    {
        return getTimeSelectionBorderColor(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getTimeSelectionBorderColorBinding(binding);
    }
}
