/*
 * Runs reset() after every inherited update; update is final, so subclasses cannot skip the reset.
 */
package unnamed;

public abstract class AbstractResetOnUpdate extends UpdatableElement
{
	protected AbstractResetOnUpdate ()
	{
	}

	@Override
	protected final void update (final UpdateContext context, final ModelNode node, final AnnotationSet annotations)
	{
		super.update (context, node, annotations);
		reset ();
	}
}
