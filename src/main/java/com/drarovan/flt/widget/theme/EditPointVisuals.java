/*
 * Builds the visuals used to draw edit points and curves from one base color swatch, and holds an
 * observable edit point style. create constructs, populates and finishes initialization in that
 * order. populate derives five named swatches from the base color, registers each with the
 * parent's meter theme, and then builds the point and curve styles from them. The edit point style
 * is reached through a static field descriptor whose setter goes through applyEditPointStyle, so
 * writes made through a binding notify this instance's own listener list.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BoundObjectValue;
import com.drarovan.ramona.core.ObjectProperty;
import unnamed.Color;
import unnamed.ColorSwatch;
import unnamed.FieldDescriptor;
import unnamed.ListenerList;
import unnamed.ModelClass;
import unnamed.ServiceRegistry;
import unnamed.ValueListener;
import unnamed.MeterTheme;
import unnamed.ThemeElement;

public class EditPointVisuals extends PointCurveVisuals
{
    /**
     * This is the only public way to get a built instance: populate must run before
     * finishInitialization, and the assertion checks that the result reports itself initialized.
     */
    public static EditPointVisuals create(final Theme parent, final ColorSwatch baseColorSwatch, final String name)
    {
        final EditPointVisuals style = new EditPointVisuals();
        style.populate(parent, baseColorSwatch, name);
        style.finishInitialization();
        assert Asserts.check(style.isInitialized());
        return style;
    }

    /**
     * Protected so that outside code goes through create, which runs the setup steps.
     */
    protected EditPointVisuals() {}

    protected final void populate(final Theme parent, final ColorSwatch baseColorSwatch, final String name)
    {
        // Base initialization comes first, because the rest of the method reads the parent themes
        // and adds swatches to them.
        super.initialize(parent, name);
        final MeterTheme meter = parent.getMeterTheme();
        // The base swatch must already belong to the meter theme. Its name becomes the prefix of
        // every derived swatch; for example, a swatch named "Blue" yields "Blue Point Fill".
        assert Asserts.check(meter.getColorSwatches().contains(baseColorSwatch));
        final String suffix = baseColorSwatch.getName();

        // Point fill is the base color mixed with white by 0.3. The highlight stroke below uses
        // 0.5, and the curve fill mixes toward the palette's background color by 0.7.
        final Color basePointFill = baseColorSwatch.getAbsoluteColor().mix(Color.WHITE, 0.3f);
        final ColorSwatch pointFill = ColorSwatch.createAbsolute(suffix + " Point Fill", basePointFill);
        meter.add((ThemeElement)pointFill);
        final Color baseCurveFill = baseColorSwatch.getAbsoluteColor().mix(parent.getParentTheme().getPalette().getBackgroundColor().getAbsoluteColor(), 0.7f);
        final ColorSwatch curveFill = ColorSwatch.createAbsolute(suffix + " Curve Fill", baseCurveFill);
        meter.add((ThemeElement)curveFill);
        // Selected stroke and selected point fill are fixed to black and do not follow the base
        // color.
        final Color baseSelectedStroke = Color.BLACK;
        final ColorSwatch selectedStroke = ColorSwatch.createAbsolute(suffix + " Selected Stroke",
                baseSelectedStroke);
        meter.add((ThemeElement)selectedStroke);
        final Color baseSelectedPointFill = Color.BLACK;
        final ColorSwatch selectedPointFill = ColorSwatch.createAbsolute(suffix + " Selected Point Fill",
                baseSelectedPointFill);
        meter.add((ThemeElement)selectedPointFill);
        final Color baseHighlightStroke = baseColorSwatch.getAbsoluteColor().mix(Color.WHITE, 0.5f);
        final ColorSwatch highlightStroke = ColorSwatch.createAbsolute(suffix + " Highlighed Stroke",
                baseHighlightStroke);
        meter.add((ThemeElement)highlightStroke);

        // Normal points and end points are separate PointStyle objects built from the same two
        // swatches, and so are selected points and selected end points.
        final CurveStyle curve = CurveStyle.create(baseColorSwatch, curveFill);
        final CurveStyle highlightedCurve = CurveStyle.create(highlightStroke, curveFill);
        final PointStyle point = PointStyle.create(baseColorSwatch, pointFill);
        final PointStyle selectedPoint = PointStyle.create(selectedStroke, selectedPointFill);
        final PointStyle endPoint = PointStyle.create(baseColorSwatch, pointFill);
        final PointStyle selectedEndPoint = PointStyle.create(selectedStroke, selectedPointFill);
        // Packed points use the base swatch for both arguments.
        final PointStyle packedPoint = PointStyle.create(baseColorSwatch, baseColorSwatch);
        // packed points are drawn at half the regular point size
        packedPoint.setSize(0.5f * point.getSize());
        setStyles(point, selectedPoint, endPoint, selectedEndPoint, packedPoint, curve, highlightedCurve);
    }

    @Override
    public ModelClass getModelClass()
    {
        return ServiceRegistry.getEditPointVisualsClass();
    }

    public PointStyle getEditPointStyle()
    {
        return editPointStyle;
    }

    /** Sets the edit point style, telling the listeners when it changed. */
    public void applyEditPointStyle(final PointStyle value)
    {
        // The old value is captured before the write so that the change call receives both the old
        // and the new value.
        final PointStyle old = editPointStyle;
        editPointStyle = value;
        // Notification goes to this instance's own listener list, the same list the descriptor's
        // add and remove lambdas use.
        changed(new ObjectProperty(this, EDIT_POINT_STYLE), editPointStyleListeners, old, value);
    }

    public BoundObjectValue getEditPointStyleBinding()
    {
        // Returns a new bound value on each call, tied to this instance and the EDIT_POINT_STYLE
        // descriptor.
        return new ObjectProperty(this, EDIT_POINT_STYLE);
    }

    /**
     * Per-instance listeners for the edit point style, reached through the descriptor's add and
     * remove lambdas.
     */
    private final ListenerList editPointStyleListeners = new ListenerList();

    /**
     * Holds the getter, setter, add-listener and remove-listener for the edit point style. The
     * setter routes through applyEditPointStyle, so descriptor-based writes notify listeners, and
     * its cast throws ClassCastException for a value that is not a PointStyle.
     */
    private static final FieldDescriptor<EditPointVisuals> EDIT_POINT_STYLE = new FieldDescriptor<>(
        EditPointVisuals::getEditPointStyle, (v, s) -> v.applyEditPointStyle((PointStyle)s),
        (v, l) -> v.editPointStyleListeners.addListener(l), (v, l) -> v.editPointStyleListeners.removeListener(l));
}
