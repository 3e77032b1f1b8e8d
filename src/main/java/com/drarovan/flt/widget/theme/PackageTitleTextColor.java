/*
 * Exposes a PackageTheme's package title text color as a generic object property with ColorSwatch
 * values, keyed "package_title_text_color" in SHARED scope. Each typed helper casts the binding to
 * PackageTheme and forwards to it, and the generic methods below cast their value to ColorSwatch
 * and call those helpers. There are three write paths: set stores the field directly, apply passes
 * the value on as a ColorLink, and assign passes any ColorSwatch to the theme's assign method.
 * Reads use the theme's getter, and observation uses its binding and listener methods.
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

public class PackageTitleTextColor extends ObjectProperty
{
    public PackageTitleTextColor()
    {
        super("package_title_text_color", 0, PropertyScope.SHARED, "package_title_text_color", false, false);
    }

    @Override
    public ModelClass getOwnerClass()
    {
        return ServiceRegistry.getPackageThemeClass();
    }

    /**
     * Sets the value of the property directly on the binding.
     */
    public void setPackageTitleTextColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        // The assertion is active only with Java assertions enabled; without them a null binding
        // fails with a NullPointerException on the field write.
        assert Asserts.check(binding != null);
        ((PackageTheme)binding).packageTitleTextColor = value;
    }

    /**
     * Retrieves the current binding value.
     */
    public ColorSwatch getPackageTitleTextColor(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((PackageTheme)binding).getPackageTitleTextColor();
    }

    /**
     * Applies the value of the property to the binding as a color link.
     */
    public void applyPackageTitleTextColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((PackageTheme)binding).applyPackageTitleTextColor((ColorLink)value);
    }

    /**
     * Assigns a new value of the property to the binding.
     */
    public void assignPackageTitleTextColor(final CoreBinding binding,
            final ColorSwatch value)
    {
        assert Asserts.check(binding != null);
        ((PackageTheme)binding).assignPackageTitleTextColor(value);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener observer)
    {
        // Observers go into the theme's own listener list for this color.
        assert Asserts.check(binding != null);
        ((PackageTheme)binding).addPackageTitleTextColorListener(observer);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener observer)
    {
        assert Asserts.check(binding != null);
        ((PackageTheme)binding).removePackageTitleTextColorListener(observer);
    }

    public BoundObjectValue getPackageTitleTextColorBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((PackageTheme)binding).getPackageTitleTextColorBinding();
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
        // A CoreObject that is not a ColorSwatch throws ClassCastException before any theme call.
        assignPackageTitleTextColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyObject(CoreBinding binding, CoreObject value)
    {
        applyPackageTitleTextColor(binding, (ColorSwatch)value);
    }

    @Override
    public void setObject(CoreBinding binding, CoreObject value)
    {
        setPackageTitleTextColor(binding, (ColorSwatch)value);
    }

    @Override
    public CoreObject getObject(CoreBinding binding)
    {
        return getPackageTitleTextColor(binding);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding)
    {
        return getPackageTitleTextColorBinding(binding);
    }

    @Override
    public PropertyType getValueType()
    {
        // Value type is the same ColorSwatch model class returned by getValueClass.
        return getValueClass();
    }

    @Override
    public void assignValue(final CoreBinding binding, final Object value)
    {
        // This Object-typed entry point follows the same cast-then-forward path as assignObject,
        // so a value that is not a ColorSwatch fails before the theme is touched.
        assignPackageTitleTextColor(binding, (ColorSwatch)value);
    }

    @Override
    public void applyValue(final CoreBinding binding, final Object value)
    {
        applyPackageTitleTextColor(binding, (ColorSwatch)value);
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getPackageTitleTextColorBinding(binding);
    }

    @Override
    public Object getValue(final CoreBinding binding)
    {
        return getPackageTitleTextColor(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getPackageTitleTextColorBinding(binding);
    }
}
