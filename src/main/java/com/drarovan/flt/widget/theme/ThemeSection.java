package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.Property;

import java.util.Objects;

import unnamed.ListenerList;
import unnamed.ModelBase;

/**
 * Base of the theme sections that are model objects: a section's values change through its
 * property descriptors, the user's changes (assign) are recorded for undo, and each change tells
 * the value's listeners the new and the old value.
 */
public abstract class ThemeSection extends ModelBase
{
    protected ThemeSection()
    {
    }

    /**
     * Tells listeners of a change from oldValue to newValue of the value behind handle, if it is
     * one.
     */
    protected final boolean changed(final Property handle, final ListenerList listeners, final Object oldValue,
            final Object newValue)
    {
        // Equal values, both null included, fire nothing and return false, so setting the same
        // value again is silent.
        if (Objects.equals(oldValue, newValue))
            return false;
        // Listeners get the new value first and the old value second.
        listeners.fireValueChanged(handle, newValue, oldValue);
        return true;
    }

    /**
     * Sets the value behind handle as the user's change: recorded when changes of this section are
     * being recorded.
     */
    protected final void assign(final Property handle, final Object value)
    {
        // The recorder is looked up on every call; with none, the value is applied but not
        // recorded.
        final ChangeRecorder recorder = ChangeRecorder.forOwner(this);
        if (recorder != null)
            recorder.record(handle, value);
        // The value goes through the property's descriptor, so the same setter and listener path
        // run as for any other change.
        handle.getDescriptor().applyValue(this, value);
        if (recorder != null)
            recorder.commit();
    }
}
