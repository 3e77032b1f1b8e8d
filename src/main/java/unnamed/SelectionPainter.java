/*
 * Paints a clip's selection as a marker range from the selection shape's start to its end. The
 * style depends on the clip model's selection state and on the clip's focus, and comes from the
 * lane's marker theme. paint draws only the outline, when outlines are not suppressed and the clip
 * has any selection. paintSelection uses the selected, implicitly selected or unselected style for
 * a focused clip, and the inactive style for an unfocused clip with any selection.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.widget.theme.MarkerStyle;
import com.drarovan.flt.widget.theme.MarkerTheme;
import com.drarovan.graphics.Context;

/**
 * Draws the current clip's selection state and active border.
 */
public class SelectionPainter extends BaseMarkerPainter {

    private final ClipModel clip;
    protected final SelectionShape palette;
    private final ClipModel clipModel;

    public SelectionPainter(final ClipModel lane, final ClipModel clipModel,
            final ClipModel clip) {
        super(lane);
        assert Asserts.check(clipModel != null);
        assert Asserts.check(clip != null);
        this.clipModel = clipModel;
        this.clip = clip;
        // The shape is fetched once here, not on each paint.
        palette = clipModel.getSelectionShape();
    }

    @Override
    public void paint(final Context context) {
        if (!lane.getApplicationState().getDisplayOptions().isOutlineSuppressed()
                && clipModel.getSelectionState() != SelectionState.NOT_SELECTED) {
            paintOutline(context);
        }
    }

    public void paintSelection(final Context context) {
        final SelectionState selectionState = clipModel.getSelectionState();
        // A focused clip always paints, using the unselected style when it has no selection.
        if (clip.getFocusState() == FocusState.FOCUSED) {
            if (selectionState == SelectionState.SELECTED) {
                paintSelected(context);
            } else if (selectionState == SelectionState.IMPLICITLY_SELECTED) {
                paintImplicitlySelected(context);
            } else {
                paintUnselected(context);
            }
        } else {
            // An unfocused clip that is not selected paints nothing.
            if (selectionState != SelectionState.NOT_SELECTED) {
                paintInactive(context);
            }
        }
    }

    public MarkerTheme getTheme() {
        return lane.getMarkerTheme();
    }

    private void paintWith(final Context context, final MarkerStyle style) {
        paintRange(context, palette.getStart(), palette.getEnd(), style);
    }

    private void paintSelected(final Context context) {
        paintWith(context, getTheme().getSelectedStyle());
    }

    private void paintImplicitlySelected(final Context context) {
        paintWith(context, getTheme().getImplicitlySelectedStyle());
    }

    private void paintUnselected(final Context context) {
        paintWith(context, getTheme().getUnselectedStyle());
    }

    private void paintOutline(final Context context) {
        paintWith(context, getTheme().getOutlineStyle());
    }

    private void paintInactive(final Context context) {
        paintWith(context, getTheme().getInactiveStyle());
    }

}
