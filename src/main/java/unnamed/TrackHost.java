package unnamed;

/**
 * Second level of the generated object classes (the first commit also calls it PropertyNode,
 * ModelState and, in the generated accessors, BindingHost).
 */
public abstract class TrackHost extends BindingFactory
{
	/**
	 * Empty and protected: only subclasses create instances, and nothing is set up here.
	 */
	protected TrackHost ()
	{
	}
}
