package unnamed;

/**
 * Fourth level of the generated object classes (the first commit also calls it Owner, TaskNode
 * and, in generated model classes, Node).
 */
public abstract class ModelBase extends HostBinding
{
	protected ModelBase ()
	{
	}
}
