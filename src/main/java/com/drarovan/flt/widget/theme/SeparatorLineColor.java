/*
 * Exposes a VersionConflictTheme's separator line color as a generic object property with
 * ColorSwatch values, keyed "separator_line_color" in SHARED scope. Typed helpers cast the binding
 * to VersionConflictTheme and forward to it. The generic methods cast the value to ColorSwatch and
 * reuse those helpers. Writes take one of three routes: a direct field store, apply with the value
 * cast to ColorLink, or assign with any ColorSwatch. Reads, bindings and listener registration are
 * all served by the theme itself.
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

public class SeparatorLineColor extends ObjectProperty
{
    public SeparatorLineColor()
    {
        super("separator_line_color", 0, PropertyScope.SHARED, "separator_line_color", false, false);
    }

    @Override
    public ModelClass getOwnerClass()
    {
        // The owner is the version conflict theme class, the same owner as the version conflict
        // icon color property.
        return ServiceRegistry.getVersionConflictThemeClass();
    }

    /**
     * Sets the value of the property directly on the binding.
     */
    public void setSeparatorLineColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).separatorLineColor = value;
    }

    /**
     * Retrieves the current binding value.
     */
    public ColorSwatch getSeparatorLineColor(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((VersionConflictTheme)binding).getSeparatorLineColor();
    }

    /**
     * Applies the value of the property to the binding as a color link.
     */
    public void applySeparatorLineColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).applySeparatorLineColor((ColorLink)value);
    }

    /**
     * Assigns a new value of the property to the binding.
     */
    public void assignSeparatorLineColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).assignSeparatorLineColor(value);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener observer)
    {
        // A binding of any class other than VersionConflictTheme throws ClassCastException.
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).addSeparatorLineColorListener(observer);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener observer)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).removeSeparatorLineColorListener(observer);
    }

    public BoundObjectValue getSeparatorLineColorBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        // Each binding-returning generic method below goes through here, so all of them return the
        // binding the theme provides.
        return ((VersionConflictTheme)binding).getSeparatorLineColorBinding();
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
        assignSeparatorLineColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyObject(CoreBinding binding, CoreObject value)
    {
        // applyObject and applyValue both carry the ColorLink requirement of
        // applySeparatorLineColor.
        applySeparatorLineColor(binding, (ColorSwatch)value);
    }

    @Override
    public void setObject(CoreBinding binding, CoreObject value)
    {
        // A null value passes both casts and is stored as is.
        setSeparatorLineColor(binding, (ColorSwatch)value);
    }

    @Override
    public CoreObject getObject(CoreBinding binding)
    {
        return getSeparatorLineColor(binding);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding)
    {
        return getSeparatorLineColorBinding(binding);
    }

    @Override
    public PropertyType getValueType()
    {
        return getValueClass();
    }

    @Override
    public void assignValue(final CoreBinding binding, final Object value)
    {
        assignSeparatorLineColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyValue(final CoreBinding binding, final Object value)
    {
        applySeparatorLineColor(binding, (ColorSwatch)value);
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getSeparatorLineColorBinding(binding);
    }

    @Override
    public Object getValue(final CoreBinding binding)
    {
        return getSeparatorLineColor(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getSeparatorLineColorBinding(binding);
    }
}
