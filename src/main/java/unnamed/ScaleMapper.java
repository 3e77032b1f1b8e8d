package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * Maps scale values to vertical positions within a clip lane.
 */
public class ScaleMapper {

    private ClipLane view;
    private ValueScale scale;
    private ViewTheme theme;
    private ScaleStyle style;
    private boolean editable;

    /**
     * The scale must be a ValueScale; the cast fails at construction otherwise.
     */
    public ScaleMapper(final ClipLane view, final Scale scale, final ScaleStyle style, final ScaleViewTheme th,
            final boolean editable) {
        assert Asserts.check(view != null);
        assert Asserts.check(scale != null);
        assert Asserts.check(style != null);
        assert Asserts.check(th != null);
        this.view = view;
        this.scale = (ValueScale) scale;
        this.theme = th;
        this.editable = editable;
        this.style = style;
    }

    public double getMinimum() {
        return getScale().getMin();
    }

    public double getMaximum() {
        return getScale().getMax();
    }

    /**
     * Both overloads reserve a 4-pixel margin, scaled for display density, when mapping a value to
     * y in the view height.
     */
    public double mapValue(final double value) {
        return CoordUtils.valueToY(getScale(), getView().getHeight(), value,
                (int) getView().scalePixels(4L));
    }

    public double mapFloat(final float value) {
        return CoordUtils.valueToY(getScale(), getView().getHeight(), value,
                (int) getView().scalePixels(4L));
    }

    public final ViewTheme getTheme() {
        return this.theme;
    }

    public final boolean isEditable() {
        return this.editable;
    }

    public final ValueScale getScale() {
        return this.scale;
    }

    public ClipLane getView() {
        return view;
    }

}
