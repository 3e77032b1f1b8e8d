package unnamed;

/**
 * The annotations of a model node an element is updated from (UpdatableElement).
 */
public class AnnotationSet
{
}
