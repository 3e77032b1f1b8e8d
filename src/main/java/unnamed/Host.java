package unnamed;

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
        return Math.round(Services.instance().getProvider().metrics().getDefault().getSize() + 2 * horizontalInset);
    }

    private float horizontalInset;
    private float verticalInset;
}
