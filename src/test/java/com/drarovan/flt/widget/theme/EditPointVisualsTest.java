/*
 * Checks that creating edit-point visuals from a base swatch appends five derived swatches to the
 * meter theme. They are named after the base swatch and mixed from its colour, and the point
 * styles are linked to them. The second test uses the edit_point_style property descriptor:
 * setting it replaces the point style and reading returns that style. Copying between two visuals
 * must leave the target's own style untouched.
 */
package com.drarovan.flt.widget.theme;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import unnamed.Color;
import unnamed.ColorSwatch;
import unnamed.DisplayTheme;

class EditPointVisualsTest {

    @Test
    void createRegistersFiveDerivedSwatches() {
        final DisplayTheme root = new DisplayTheme(new Palette(ColorSwatch.createAbsolute("Background", Color.BLACK)));
        final Theme editor = new Theme(root, null);
        final ColorSwatch base = ColorSwatch.createAbsolute("Volume", new Color(0.2f, 0.4f, 1f));
        editor.getMeterTheme().add(base);
        // The swatch count is taken before create, so the subList below holds only the swatches
        // that create appended.
        final int before = editor.getMeterTheme().getColorSwatches().size();

        final EditPointVisuals visuals = EditPointVisuals.create(editor, base, "Volume points");

        final List<ColorSwatch> added = editor.getMeterTheme().getColorSwatches().subList(before, before + 5);
        // The names are built from the base swatch name "Volume", not from the label passed to
        // create.
        assertEquals(List.of("Volume Point Fill", "Volume Curve Fill", "Volume Selected Stroke",
            "Volume Selected Point Fill", "Volume Highlighed Stroke"),
            added.stream().map(ColorSwatch::getName).collect(Collectors.toList()));
        // The curve fill is mixed toward the root palette's background, the point fill toward white.
        assertTrue(added.get(0).getAbsoluteColor().sameAs(base.getAbsoluteColor().mix(Color.WHITE, 0.3f)));
        // 0.7 toward black, which is the root palette's Background colour.
        assertTrue(added.get(1).getAbsoluteColor().sameAs(base.getAbsoluteColor().mix(Color.BLACK, 0.7f)));
        // The packed point style must be exactly half the size of the normal point style.
        assertEquals(visuals.getPointStyle().getSize() * 0.5f, visuals.getPackedPointStyle().getSize());
        // Identity check: the selected point style must fill with the very swatch appended fourth,
        // not a copy.
        assertTrue(visuals.getSelectedPointStyle().getFill() == added.get(3));
    }

    @Test
    void editPointStyleIsThePointStyleAndStaysOutOfCopies() {
        final Theme editor = new Theme(new DisplayTheme(new Palette(ColorSwatch.createAbsolute("Background", Color.BLACK))), null);
        final ColorSwatch base = ColorSwatch.createAbsolute("Pan", Color.WHITE);
        editor.getMeterTheme().add(base);
        final EditPointVisuals visuals = EditPointVisuals.create(editor, base, "Pan points");
        // A second visuals object over the same base gives copyValue a separate target.
        final EditPointVisuals other = EditPointVisuals.create(editor, base, "Other points");
        final EditPointStyle style = (EditPointStyle)visuals.getModelClass().findProperty("edit_point_style");

        final PointStyle big = PointStyle.create(base, base);
        style.setObject(visuals, big);

        assertSame(big, visuals.getPointStyle());
        assertSame(big, style.getValue(visuals));
        final PointStyle own = other.getPointStyle();
        // Once copyValue has run, other must still hold its own style object, so this property is
        // not carried into copies.
        style.copyValue(other, visuals, null, null, null);
        assertSame(own, other.getPointStyle());
    }
}
