package unnamed;

import com.drarovan.graphics.Context;

/** An instance of icon_widget (IconWidget). */
public class Host extends AbstractParameter2 {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getIconWidget();
    }

    /** A ring: an icon widget that shows a text inside its insets (NumberFieldWidget). */
    public static Host create() {
        return new Host();
    }

    public void setHorizontalInset(float inset) {
        horizontalInset = inset;
    }

    public void setVerticalInset(float inset) {
        verticalInset = inset;
    }

    public float getVerticalInset() {
        return verticalInset;
    }

    /** The ring shows the colour the link gives. */
    public void bindLink(ColorLink link) {
        setLink(link);
    }

    /** The ring's text is its name. */
    public void setText(String text) {
        setName(text);
    }

    /** The width the ring takes: the default metrics' ring size and its inset on each side. */
    public long getOuterWidth() {
        // Rounded to whole pixels. For example, size 12 with inset 1.25 gives round(14.5) = 15.
        return Math.round(Services.instance().getProvider().metrics().getDefault().getSize() + 2 * horizontalInset);
    }

    /**
     * Draws the text within the insets of a ring the given pixels high, in the link's colour
     * (resolved on the palette's background).
     */
    public void paint(Context context, long height) {
        // The colour is resolved against the palette background on every paint.
        final Color behind = Services.instance().getProvider().getDisplayTheme().getPalette().getBackgroundColor().getAbsoluteColor();
        // The text size is what is left after both insets, truncated. For example, height 20 with
        // inset 3 gives 14. A height under twice the inset gives a negative size.
        final int size = (int) (height - 2 * verticalInset);
        // The baseline sits 0.8 of the text size below the top inset, e.g. 3 + 14 * 0.8 = 14.2.
        context.showText(horizontalInset, verticalInset + size * 0.8, getName(), getLink().resolveColor(behind), size);
    }

    private float horizontalInset;
    private float verticalInset;
}
