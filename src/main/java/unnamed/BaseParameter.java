package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueDescriptor;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ScriptTask;

/**
 * Fifth level of the generated object classes for parameters whose look is observable
 * (AbstractVisualParameter). An object comes into existence one of three ways, and each tells it
 * once: made new by its class (onAttach), made as the copy of another (attachTo, with the
 * original), or read from a document (restoreState, with the read's options).
 */
public abstract class BaseParameter extends ModelBase
{
	protected BaseParameter ()
	{
	}

	/** The object was made new by its class. */
	protected void onAttach ()
	{
	}

	/** The object was made as the copy of original. */
	public void attachTo (final CoreBinding original)
	{
	}

	/** The object's own entry was read from a document with the task's options. */
	public void restoreState (final ScriptTask task)
	{
	}

	/**
	 * Runs before a value of the object is written, while the old value is still in place; field is
	 * the descriptor of the value, newValue what it becomes.
	 */
	protected void beforeChange (final ValueDescriptor field, final CoreBinding owner, final Object newValue)
	{
	}

	@Override
	public void copyFrom (final CoreBinding original)
	{
		// The copy is made first, so attachTo sees this object already holding the original's
		// values.
		super.copyFrom (original);
		attachTo (original);
	}

	@Override
	public void endStrict (final ReadOptions options)
	{
		super.endStrict (options);
		// restoreState runs after the entry has been read, in strict and lenient reads alike.
		restoreState (asTask (options));
	}

	@Override
	public void endLenient (final ReadOptions options)
	{
		super.endLenient (options);
		restoreState (asTask (options));
	}

	private static ScriptTask asTask (final ReadOptions options)
	{
		// Options that are already a ScriptTask pass through as they are. Any other options become
		// a new task that carries only their leniency.
		return options instanceof ScriptTask ? (ScriptTask) options : new ScriptTask (options.isLenient ());
	}
}
