package unnamed;

/**
 * The update an element takes part in (UpdatableElement).
 */
public class UpdateContext
{
}
