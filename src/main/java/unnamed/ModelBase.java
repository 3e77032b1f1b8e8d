package unnamed;

import com.drarovan.flt.file.format.FloatFileFormat;
import com.drarovan.ramona.core.Document;
import java.io.File;
import java.util.List;

/**
 * Fourth level of the generated object classes (the first commit also calls it Owner, TaskNode
 * and, in generated model classes, Node).
 */
public abstract class ModelBase extends HostBinding
{
	protected ModelBase ()
	{
	}

	/**
	 * The file-loader form (FileModelAdapter): an object of the owner's document that loads files of
	 * the given types and formats. Nothing reads the loader's arguments yet.
	 */
	protected ModelBase (final ModelBase owner, final Document document, final FileType[] fileTypes, final FloatFileFormat[] fileFormats, final List<?> list, final Object[] args, final int flags, final int[] indices, final FileLoadContext loadContext)
	{
	}

	/**
	 * A view node around content. Where usePreferredWidth (usePreferredHeight) is set, the content
	 * keeps its preferred width (height) and the node takes it on; otherwise the content fills the
	 * node in that direction.
	 */
	public static ComponentNode wrap (final BindingHost content, final boolean usePreferredWidth, final boolean usePreferredHeight)
	{
		// The anonymous subclass captures both flags, so they are fixed for the life of the node.
		final ComponentNode node = new ComponentNode ()
		{
			@Override
			protected void layout ()
			{
				// Every child is placed at the node's top-left corner, so several children
				// overlap. Only each child's size follows the two flags.
				for (final BindingHost n : getNodes ())
					place (n, 0, 0, usePreferredWidth ? preferredWidthOf (n) : getWidth (), usePreferredHeight ? preferredHeightOf (n) : getHeight ());
			}
		};
		node.setContent (content);
		return node;
	}

	/**
	 * Loads a file into a model; only a file loader loads files.
	 */
	protected Model loadFile (final File file)
	{
		// Only subclasses that load files override this. Any other object throws here instead of
		// returning null.
		throw new UnsupportedOperationException ("not a file loader: " + getClass ().getName ());
	}

	/**
	 * Records for undo that owner's name (held through the name descriptor) becomes newName; called
	 * before the name is set.
	 */
	protected static void recordRename (final com.drarovan.ramona.core.ValueDescriptor name, final com.drarovan.ramona.core.CoreBinding owner, final String newName)
	{
		// With no recorder for the owner, nothing is recorded and the rename goes without undo.
		final com.drarovan.ramona.core.ChangeRecorder recorder = com.drarovan.ramona.core.ChangeRecorder.forOwner (owner);
		if (recorder != null)
			recorder.record (new com.drarovan.ramona.core.StringProperty (owner, name), newName);
	}
	/**
	 * Whether the user edits this object; an editable object may keep the evaluator it builds for
	 * its expressions (getEvaluator).
	 */
	public boolean isEditable ()
	{
		// Always false at this level, so nothing here keeps an evaluator between calls.
		return false;
	}

	/** An evaluator for expressions about this object. */
	public com.drarovan.ramona.expression.eval.ExpressionEvaluator getEvaluator ()
	{
		// Nothing is cached here: every call builds and binds a new evaluator.
		return createEvaluator ();
	}

	/** Builds an evaluator with this object as `this`, and binds this object's variables to it. */
	protected com.drarovan.ramona.expression.eval.ExpressionEvaluator createEvaluator ()
	{
		final com.drarovan.ramona.expression.eval.ExpressionEvaluator evaluator = new com.drarovan.ramona.expression.eval.ExpressionEvaluator (this);
		// Binding runs after construction, so overrides of bindEvaluator get an evaluator already
		// tied to this object.
		bindEvaluator (evaluator);
		return evaluator;
	}

	/** Sets the variables this object's expressions see; none at this level. */
	protected void bindEvaluator (final com.drarovan.ramona.expression.eval.ExpressionEvaluator evaluator)
	{
	}

	/** Drops a kept evaluator, so the next one is built anew; nothing is kept at this level. */
	protected void resetEvaluator ()
	{
	}

	/** Takes in an object this one now owns: it gets this object as its parent. */
	protected void attachChild (final com.drarovan.ramona.core.CoreBinding child)
	{
		adoptChild (child);
	}

	/** Dispatches an event of this object's class from this object to the event's listeners. */
	protected void notifyEvent (final AbstractSampleParameter event, final com.drarovan.ramona.core.CoreBinding source, final Object value)
	{
		// Listeners see the source passed in, which need not be this object.
		event.dispatch (source, value);
	}
}
