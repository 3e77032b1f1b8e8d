package unnamed;

/**
 * The view an element is created in: a header or track row of the arranger.
 */
public interface ViewContext
{
}
