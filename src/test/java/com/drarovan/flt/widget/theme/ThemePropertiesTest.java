/*
 * Checks a theme colour through its property descriptor. The theme is made from the registered
 * class and the icon colour descriptor is found by name. Assigning white must read back as the
 * same swatch and resolve to white against black. It must fire one event with a null old value,
 * leave the separator colour unset, and report the swatch class as the value type.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import unnamed.Color;
import unnamed.ColorSwatch;
import unnamed.Event;
import unnamed.ServiceRegistry;

class ThemePropertiesTest
{
    @Test
    void aThemeColourSetThroughItsDescriptorResolvesAndIsTold()
    {
        final VersionConflictTheme theme = (VersionConflictTheme)ServiceRegistry.getVersionConflictThemeClass().newInstance();
        final VersionConflictIconColor icon = (VersionConflictIconColor)theme.getModelClass()
            .findProperty("version_conflict_icon_color");
        final List<Event> events = new ArrayList<>();
        theme.addVersionConflictIconColorListener(e -> events.add((Event)e));

        icon.assignValue(theme, ColorSwatch.white);

        assertSame(ColorSwatch.white, icon.getValue(theme));
        assertEquals(Color.WHITE, ((ColorSwatch)icon.getValue(theme)).resolveColor(Color.BLACK));
        // Exactly one event, so assignValue notifies once and the listener was not called during
        // setup.
        assertEquals(1, events.size());
        assertNull(events.get(0).getOldValue());
        assertNull(theme.getSeparatorLineColor());
        assertSame(ServiceRegistry.getColorSwatchClass(), icon.getValueClass());
    }
}
