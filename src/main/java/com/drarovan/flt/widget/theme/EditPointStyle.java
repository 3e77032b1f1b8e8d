/*
 * Exposes the edit point style of an EditPointVisuals object as a generic object property keyed
 * "edit_point_style", so code that holds only a CoreBinding can read, write or observe it. Every
 * generic accessor casts the binding to EditPointVisuals and forwards to one of three typed
 * helpers: a direct field write, a getter, or a bound value taken from the visuals object. The
 * property reports itself as neither editable nor copyable.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BoundObjectValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ValueSource;

import unnamed.ModelClass;
import unnamed.ObjectProperty;
import unnamed.PropertyScope;
import unnamed.PropertyType;
import unnamed.ServiceRegistry;

public class EditPointStyle extends ObjectProperty
{
    public EditPointStyle()
    {
        // Scope is STRONG here, unlike the SHARED scope of the color properties; the two false
        // flags are passed through unchanged.
        super("edit_point_style", 0, PropertyScope.STRONG, "edit_point_style", false, false);
    }

    @Override
    public boolean isEditable()
    {
        return false;
    }

    @Override
    public boolean isCopyable()
    {
        return false;
    }

    @Override
    public ModelClass getOwnerClass()
    {
        return ServiceRegistry.getEditPointVisualsClass();
    }

    /**
     * Sets the style directly on the binding.
     */
    public void setEditPointStyle(final CoreBinding binding, final PointStyle value)
    {
        // The assertion runs only when Java assertions are enabled; without them a null binding
        // fails with a NullPointerException at the field write, and a binding of another class
        // fails the cast with ClassCastException.
        assert Asserts.check(binding != null);
        ((EditPointVisuals)binding).editPointStyle = value;
    }

    /**
     * Gets the style of the binding.
     */
    public PointStyle getEditPointStyle(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((EditPointVisuals)binding).getEditPointStyle();
    }

    public BoundObjectValue getEditPointStyleBinding(final CoreBinding binding)
    {
        assert Asserts.check(binding != null);
        return ((EditPointVisuals)binding).getEditPointStyleBinding();
    }

    @Override
    public ModelClass getValueClass()
    {
        return ServiceRegistry.getPointStyleClass();
    }

    protected void setup()
    {
    }

    @Override
    public void setObject(CoreBinding binding, CoreObject value)
    {
        // A value that is not a PointStyle throws ClassCastException here; null passes the cast
        // and is stored.
        setEditPointStyle(binding, (PointStyle)value);
    }

    @Override
    public CoreObject getObject(CoreBinding binding)
    {
        return getEditPointStyle(binding);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding)
    {
        return getEditPointStyleBinding(binding);
    }

    @Override
    public PropertyType getValueType()
    {
        // Value type and value class are the same model class.
        return getValueClass();
    }

    @Override
    public ObservableValue getObservableValue(final CoreBinding binding)
    {
        return getEditPointStyleBinding(binding);
    }

    @Override
    public Object getValue(final CoreBinding binding)
    {
        return getEditPointStyle(binding);
    }

    @Override
    public ValueSource getValueSource(final CoreBinding binding)
    {
        return getEditPointStyleBinding(binding);
    }
}
