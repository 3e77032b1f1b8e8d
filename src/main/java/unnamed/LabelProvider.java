package unnamed;

/**
 * Gives the label text of a value, e.g. of an enum constant shown in a chooser.
 */
public interface LabelProvider<T>
{
    TextValue labelFor(T value);
}
