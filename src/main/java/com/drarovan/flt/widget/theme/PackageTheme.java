/*
 * Holds the package title text colour as a theme property: its FieldDescriptor joins the getter,
 * setter and listener methods, and both the binding and assign end in applyPackageTitleTextColor,
 * which tells the listeners.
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
 * The theme section of packages: the colour of a package title (package_title_text_color).
 */
public class PackageTheme extends ThemeSection
{
    /**
     * Package-visible and null until set; a direct write skips the listeners.
     */
    ColorSwatch packageTitleTextColor;
    private final ListenerList packageTitleTextColorListeners = new ListenerList();

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getPackageThemeClass();
    }

    public ColorSwatch getPackageTitleTextColor()
    {
        return packageTitleTextColor;
    }

    /** Sets the colour, telling the listeners when it changed. */
    public void applyPackageTitleTextColor(final ColorLink value)
    {
        final ColorSwatch old = packageTitleTextColor;
        // The cast lets any ColorLink in, but throws ClassCastException unless it is a ColorSwatch
        // or null.
        packageTitleTextColor = (ColorSwatch)value;
        // Listeners hear only if Objects.equals finds old and new different, so null over null
        // stays silent.
        changed((ObjectProperty)getPackageTitleTextColorBinding(), packageTitleTextColorListeners, old, value);
    }

    /** Sets the colour as the user's change. */
    public void assignPackageTitleTextColor(final ColorSwatch value)
    {
        // Records the change when a ChangeRecorder is active for this section, then the
        // descriptor's setter passes the value to applyPackageTitleTextColor.
        assign((ObjectProperty)getPackageTitleTextColorBinding(), value);
    }

    public void addPackageTitleTextColorListener(final ValueListener listener)
    {
        packageTitleTextColorListeners.addListener(listener);
    }

    public void removePackageTitleTextColorListener(final ValueListener listener)
    {
        packageTitleTextColorListeners.removeListener(listener);
    }

    public BoundObjectValue getPackageTitleTextColorBinding()
    {
        // A new ObjectProperty per call, which is why the casts to ObjectProperty above succeed.
        return new ObjectProperty(this, PACKAGETITLETEXTCOLOR);
    }

    private static final FieldDescriptor<PackageTheme> PACKAGETITLETEXTCOLOR = new FieldDescriptor<>(PackageTheme::getPackageTitleTextColor,
        (t, v) -> t.applyPackageTitleTextColor((ColorLink)v), PackageTheme::addPackageTitleTextColorListener, PackageTheme::removePackageTitleTextColorListener);
}
