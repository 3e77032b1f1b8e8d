package unnamed;

/**
 * An element that is brought up to date with a node of the model, and can be reset to its initial
 * state.
 */
public abstract class UpdatableElement
{
	/**
	 * Subclasses must supply reset; update does nothing unless they override it.
	 */
	protected UpdatableElement ()
	{
	}

	/** Brings the element up to date with node; the base has nothing of its own to update. */
	protected void update (final UpdateContext context, final ModelNode node, final AnnotationSet annotations)
	{
	}

	/** Returns the element to its initial state. */
	protected abstract void reset ();
}
