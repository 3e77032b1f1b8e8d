/*
 * Holds two colours of a theme, the separator line colour and the version conflict icon colour,
 * each wired the same way to the binding layer. Each colour has its own field, its own listener
 * list and its own static descriptor, so listeners of one colour are never handed to changed for
 * the other. apply writes a field and reports the old and new value through changed; assign routes
 * a value through a binding to the inherited assign. The descriptors link getters, apply methods
 * and listener methods so ObjectProperty handles can read, write and observe either colour.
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
 * The theme section of version conflicts: the separator line colour and the conflict icon colour.
 */
public class VersionConflictTheme extends ThemeSection
{
    /**
     * Stays null until a colour is applied.
     */
    ColorSwatch separatorLineColor;
    /**
     * Only separator line colour listeners go here; icon colour listeners have their own list.
     */
    private final ListenerList separatorLineColorListeners = new ListenerList();

    ColorSwatch versionConflictIconColor;
    private final ListenerList versionConflictIconColorListeners = new ListenerList();

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getVersionConflictThemeClass();
    }

    public ColorSwatch getSeparatorLineColor()
    {
        return separatorLineColor;
    }

    /** Sets the colour, telling the listeners when it changed. */
    public void applySeparatorLineColor(final ColorLink value)
    {
        // Read before the overwrite so changed receives the previous colour.
        final ColorSwatch old = separatorLineColor;
        // Throws ClassCastException unless value is a ColorSwatch or null.
        separatorLineColor = (ColorSwatch)value;
        changed((ObjectProperty)getSeparatorLineColorBinding(), separatorLineColorListeners, old, value);
    }

    /** Sets the colour as the user's change. */
    public void assignSeparatorLineColor(final ColorSwatch value)
    {
        assign((ObjectProperty)getSeparatorLineColorBinding(), value);
    }

    public void addSeparatorLineColorListener(final ValueListener listener)
    {
        separatorLineColorListeners.addListener(listener);
    }

    public void removeSeparatorLineColorListener(final ValueListener listener)
    {
        separatorLineColorListeners.removeListener(listener);
    }

    public BoundObjectValue getSeparatorLineColorBinding()
    {
        // Each call makes a new ObjectProperty over this object and the descriptor.
        return new ObjectProperty(this, SEPARATORLINECOLOR);
    }

    /**
     * The setter goes through apply, so descriptor writes notify this colour's listeners.
     */
    private static final FieldDescriptor<VersionConflictTheme> SEPARATORLINECOLOR = new FieldDescriptor<>(VersionConflictTheme::getSeparatorLineColor,
        (t, v) -> t.applySeparatorLineColor((ColorLink)v), VersionConflictTheme::addSeparatorLineColorListener, VersionConflictTheme::removeSeparatorLineColorListener);

    public ColorSwatch getVersionConflictIconColor()
    {
        return versionConflictIconColor;
    }

    /** Sets the colour, telling the listeners when it changed. */
    public void applyVersionConflictIconColor(final ColorLink value)
    {
        // Read before the overwrite so changed receives the previous colour.
        final ColorSwatch old = versionConflictIconColor;
        // Same cast rule as the separator colour: a ColorSwatch or null.
        versionConflictIconColor = (ColorSwatch)value;
        changed((ObjectProperty)getVersionConflictIconColorBinding(), versionConflictIconColorListeners, old, value);
    }

    /** Sets the colour as the user's change. */
    public void assignVersionConflictIconColor(final ColorSwatch value)
    {
        assign((ObjectProperty)getVersionConflictIconColorBinding(), value);
    }

    public void addVersionConflictIconColorListener(final ValueListener listener)
    {
        versionConflictIconColorListeners.addListener(listener);
    }

    public void removeVersionConflictIconColorListener(final ValueListener listener)
    {
        versionConflictIconColorListeners.removeListener(listener);
    }

    public BoundObjectValue getVersionConflictIconColorBinding()
    {
        return new ObjectProperty(this, VERSIONCONFLICTICONCOLOR);
    }

    /**
     * Its setter also goes through apply, so a descriptor write reaches the icon colour listeners
     * only.
     */
    private static final FieldDescriptor<VersionConflictTheme> VERSIONCONFLICTICONCOLOR = new FieldDescriptor<>(VersionConflictTheme::getVersionConflictIconColor,
        (t, v) -> t.applyVersionConflictIconColor((ColorLink)v), VersionConflictTheme::addVersionConflictIconColorListener, VersionConflictTheme::removeVersionConflictIconColorListener);
}
