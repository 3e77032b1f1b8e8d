/*
 * Holds the parent theme, name and seven point and curve styles of an editor's visuals. Subclasses
 * call initialize, then setStyles, then finishInitialization. isInitialized is true only when all
 * of that has happened and the parent, the point style and the curve style are also set. The other
 * five styles may stay null.
 */
package com.drarovan.flt.widget.theme;

import com.drarovan.ramona.core.Asserts;

/**
 * A named theme section with the point and curve styles of an editor. Subclasses fill it in
 * between initialize and finishInitialization.
 */
public abstract class PointCurveVisuals extends ThemeSection
{
    protected void initialize(final Theme parent, final String name)
    {
        // Checked only when assertions are enabled; otherwise a null parent or name is stored as
        // given.
        assert Asserts.check(parent != null && name != null);
        this.parent = parent;
        this.name = name;
    }

    /**
     * Final, so subclasses cannot override it; nothing stops a second call from replacing all
     * seven styles at once.
     */
    protected final void setStyles(final PointStyle point, final PointStyle selectedPoint, final PointStyle endPoint,
            final PointStyle selectedEndPoint, final PointStyle packedPoint, final CurveStyle curve,
            final CurveStyle highlightedCurve)
    {
        this.editPointStyle = point;
        this.selectedPoint = selectedPoint;
        this.endPoint = endPoint;
        this.selectedEndPoint = selectedEndPoint;
        this.packedPoint = packedPoint;
        this.curve = curve;
        this.highlightedCurve = highlightedCurve;
    }

    public void finishInitialization()
    {
        initialized = true;
    }

    public boolean isInitialized()
    {
        // Example: after finishInitialization with a parent set but a null curve, this returns
        // false.
        return super.isInitialized() && initialized && parent != null && editPointStyle != null && curve != null;
    }

    public Theme getParentTheme()
    {
        return parent;
    }

    public String getName()
    {
        return name;
    }

    /**
     * Returns editPointStyle, which code in the package may also set directly.
     */
    public PointStyle getPointStyle()
    {
        return editPointStyle;
    }

    public PointStyle getSelectedPointStyle()
    {
        return selectedPoint;
    }

    public PointStyle getEndPointStyle()
    {
        return endPoint;
    }

    public PointStyle getSelectedEndPointStyle()
    {
        return selectedEndPoint;
    }

    public PointStyle getPackedPointStyle()
    {
        return packedPoint;
    }

    public CurveStyle getCurveStyle()
    {
        return curve;
    }

    public CurveStyle getHighlightedCurveStyle()
    {
        return highlightedCurve;
    }

    private Theme parent;
    private String name;
    private boolean initialized;
    /** The point style, the edit point style of the visuals (set also through EditPointStyle). */
    PointStyle editPointStyle;
    private PointStyle selectedPoint;
    private PointStyle endPoint;
    private PointStyle selectedEndPoint;
    private PointStyle packedPoint;
    private CurveStyle curve;
    private CurveStyle highlightedCurve;
}
