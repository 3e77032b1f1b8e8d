package unnamed;

/**
 * Gives the label text of a value, e.g. of an enum constant shown in a chooser.
 */
public interface LabelProvider<T>
{
    /**
     * The label text of the value; by default the text of its label. A provider gives at least one
     * of labelFor and createLabel.
     */
    default TextValue labelFor(T value)
    {
        // A provider must override at least one default; otherwise each default calls the other
        // until the stack overflows.
        final Drawable label = createLabel(value);
        // A drawable that is not a TextValue gives an empty text.
        return label instanceof TextValue ? (TextValue) label : () -> "";
    }

    /**
     * What a chooser shows as the value's label; by default its label text.
     */
    default Drawable createLabel(T value)
    {
        return new TextDrawable(labelFor(value).getText());
    }
}
