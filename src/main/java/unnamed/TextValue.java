package unnamed;

/**
 * A text a label shows.
 */
public interface TextValue
{
    /**
     * The text the label shows when it is read.
     */
    String getText();
}
