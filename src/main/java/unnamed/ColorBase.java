package unnamed;

/**
 * Named colour settings shared by colour swatches: a style, an absolute colour, HSV offsets and
 * the swatch a relative colour is linked to. Set up with the setters, then {@link #finish()}.
 */
public abstract class ColorBase extends ModelBase implements ColorLink {
    private String name;
    private ColorStyle colorStyle;
    private Color absoluteColor;
    private float hueOffset;
    private float saturationOffset;
    private float valueOffset;
    private boolean finished;

    /** The swatch a RELATIVE_TO_COLOR colour is derived from. */
    protected ColorSwatch referenceColor;

    public String getName() {
        return name;
    }

    protected void setName(final String name) {
        this.name = name;
    }

    public ColorStyle getColorStyle() {
        return colorStyle;
    }

    public void setColorStyle(final ColorStyle colorStyle) {
        this.colorStyle = colorStyle;
    }

    public Color getAbsoluteColor() {
        return absoluteColor;
    }

    public float getHueOffset() {
        return hueOffset;
    }

    public float getSaturationOffset() {
        return saturationOffset;
    }

    public float getValueOffset() {
        return valueOffset;
    }

    public ColorSwatch getReferenceColor() {
        return referenceColor;
    }

    /**
     * Only ColorSwatch links are taken: any other ColorLink fails the cast with a
     * ClassCastException, and null clears the link.
     */
    public void setColorLink(final ColorLink link) {
        this.referenceColor = (ColorSwatch) link;
    }

    /**
     * Sets the colour, the offsets and then the style, through {@link #setColorStyle} so a
     * subclass can adjust the link for the style.
     */
    protected void setStyleAndColor(
        final ColorStyle style,
        final Color absoluteColor,
        final float hueOffset,
        final float saturationOffset,
        final float valueOffset)
    {
        this.absoluteColor = absoluteColor;
        this.hueOffset = hueOffset;
        this.saturationOffset = saturationOffset;
        this.valueOffset = valueOffset;
        // The style is set last, so an overriding setColorStyle already sees the new colour and
        // offsets.
        setColorStyle(style);
    }

    /** Marks the set-up as complete. */
    protected void finish() {
        // Only sets the flag; isValid still checks the fields, so finishing early never makes an
        // incomplete colour valid.
        finished = true;
    }

    /**
     * True once finished with a name, a style and a colour, and with a linked swatch when the
     * style is relative to a colour.
     */
    public boolean isValid() {
        // Only RELATIVE_TO_COLOR needs a linked swatch. The offsets are not checked, so zero
        // offsets are valid.
        return finished && name != null && colorStyle != null && absoluteColor != null
            && (colorStyle != ColorStyle.RELATIVE_TO_COLOR || referenceColor != null);
    }

    protected String describe() {
        // Meant for messages; a null name or style prints as "null".
        return getClass().getSimpleName() + "[" + name + ", " + colorStyle + "]";
    }
}
