/*
 * Holds the time selection border colour of a theme and exposes it to the binding layer. apply
 * writes the field, then passes the old and new value with this colour's listener list to changed;
 * assign hands the value to the inherited assign through a binding instead. The static descriptor
 * ties the getter, apply and the listener methods together, so an ObjectProperty built on it can
 * read, write and observe the colour.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.BoundObjectValue;
import com.drarovan.ramona.core.ObjectProperty;

import unnamed.ColorLink;
import unnamed.ColorSwatch;
import unnamed.FieldDescriptor;
import unnamed.ListenerList;
import unnamed.ModelClass;
import unnamed.ServiceRegistry;
import unnamed.ValueListener;

/**
 * The theme section of a time selection across all lanes: its border colour.
 */
public class TimeSelectionTheme extends ThemeSection
{
    /**
     * Stays null until a colour is applied.
     */
    ColorSwatch timeSelectionBorderColor;
    private final ListenerList timeSelectionBorderColorListeners = new ListenerList();

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getTimeSelectionThemeClass();
    }

    public ColorSwatch getTimeSelectionBorderColor()
    {
        return timeSelectionBorderColor;
    }

    /** Sets the colour, telling the listeners when it changed. */
    public void applyTimeSelectionBorderColor(final ColorLink value)
    {
        // Captured before the overwrite so changed still receives the previous colour.
        final ColorSwatch old = timeSelectionBorderColor;
        // The cast needs value to be a ColorSwatch or null; any other ColorLink throws
        // ClassCastException here.
        timeSelectionBorderColor = (ColorSwatch)value;
        changed((ObjectProperty)getTimeSelectionBorderColorBinding(), timeSelectionBorderColorListeners, old, value);
    }

    /** Sets the colour as the user's change. */
    public void assignTimeSelectionBorderColor(final ColorSwatch value)
    {
        assign((ObjectProperty)getTimeSelectionBorderColorBinding(), value);
    }

    public void addTimeSelectionBorderColorListener(final ValueListener listener)
    {
        timeSelectionBorderColorListeners.addListener(listener);
    }

    public void removeTimeSelectionBorderColorListener(final ValueListener listener)
    {
        timeSelectionBorderColorListeners.removeListener(listener);
    }

    public BoundObjectValue getTimeSelectionBorderColorBinding()
    {
        // Each call builds a new ObjectProperty over this object and the descriptor.
        return new ObjectProperty(this, TIMESELECTIONBORDERCOLOR);
    }

    /**
     * The setter lambda calls apply, so writes made through the descriptor reach the listeners as
     * well.
     */
    private static final FieldDescriptor<TimeSelectionTheme> TIMESELECTIONBORDERCOLOR = new FieldDescriptor<>(TimeSelectionTheme::getTimeSelectionBorderColor,
        (t, v) -> t.applyTimeSelectionBorderColor((ColorLink)v), TimeSelectionTheme::addTimeSelectionBorderColorListener, TimeSelectionTheme::removeTimeSelectionBorderColorListener);
}
