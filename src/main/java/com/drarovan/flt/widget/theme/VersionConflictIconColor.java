/*
 * Exposes a VersionConflictTheme's icon color as a generic object property with ColorSwatch
 * values, keyed "version_conflict_icon_color" in SHARED scope. It has the same shape as the
 * separator line color property on the same theme. Typed helpers cast the binding to
 * VersionConflictTheme and forward to it, and the generic methods cast the value to ColorSwatch
 * and reuse those helpers. Writes go through a direct field store, through apply with a ColorLink
 * cast, or through assign with any ColorSwatch. Reads, bindings and listeners come from the theme.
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

public class VersionConflictIconColor extends ObjectProperty
{
    public VersionConflictIconColor()
    {
        super("version_conflict_icon_color", 0, PropertyScope.SHARED, "version_conflict_icon_color", false, false);
    }

    @Override
    public ModelClass getOwnerClass()
    {
        return ServiceRegistry.getVersionConflictThemeClass();
    }

    /**
     * Sets the value of the property directly on the binding.
     */
    public void setVersionConflictIconColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).versionConflictIconColor = value;
    }

    /**
     * Retrieves the current binding value.
     */
    public ColorSwatch getVersionConflictIconColor(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((VersionConflictTheme)binding).getVersionConflictIconColor();
    }

    /**
     * Applies the value of the property to the binding as a color link.
     */
    public void applyVersionConflictIconColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).applyVersionConflictIconColor((ColorLink)value);
    }

    /**
     * Assigns a new value of the property to the binding.
     */
    public void assignVersionConflictIconColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).assignVersionConflictIconColor(value);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener observer)
    {
        // With assertions off, a null binding surfaces here as a NullPointerException instead of
        // an assertion failure.
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).addVersionConflictIconColorListener(observer);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener observer)
    {
        // Removal goes to the same theme listener list that addListener fills.
        assert Asserts.check(binding != null);
        ((VersionConflictTheme)binding).removeVersionConflictIconColorListener(observer);
    }

    public BoundObjectValue getVersionConflictIconColorBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        // The generic binding accessors below all return this theme binding.
        return ((VersionConflictTheme)binding).getVersionConflictIconColorBinding();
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
        assignVersionConflictIconColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyObject(CoreBinding binding, CoreObject value)
    {
        // applyObject and applyValue both carry the ColorLink requirement.
        applyVersionConflictIconColor(binding, (ColorSwatch)value);
    }

    @Override
    public void setObject(CoreBinding binding, CoreObject value)
    {
        // A null value passes both casts and is stored.
        setVersionConflictIconColor(binding, (ColorSwatch)value);
    }

    @Override
    public CoreObject getObject(CoreBinding binding)
    {
        return getVersionConflictIconColor(binding);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding)
    {
        return getVersionConflictIconColorBinding(binding);
    }

    @Override
    public PropertyType getValueType()
    {
        return getValueClass();
    }

    @Override
    public void assignValue(final CoreBinding binding, final Object value)
    {
        assignVersionConflictIconColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyValue(final CoreBinding binding, final Object value)
    {
        applyVersionConflictIconColor(binding, (ColorSwatch)value);
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getVersionConflictIconColorBinding(binding);
    }

    @Override
    public Object getValue(final CoreBinding binding)
    {
        return getVersionConflictIconColor(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getVersionConflictIconColorBinding(binding);
    }
}
