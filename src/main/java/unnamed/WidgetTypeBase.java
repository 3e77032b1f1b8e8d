package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of the widget level (IconNumberFieldWidgetType). A type declares its members
 * through registerDefaults, which adds them with addItems, and ends its definition with reset.
 * Its objects are widgets: createBaseWidget makes a bare one, getDefaultWidget (and
 * getDefaultBinding) a fully created one.
 */
public abstract class WidgetTypeBase extends ClassDescriptor implements TypeSlot, TypeEditor, TypeView
{
	protected WidgetTypeBase (final String name, final int id)
	{
		super (name, id);
	}

	@Override
	protected final void declareProperties (final List members)
	{
		super.declareProperties (members);
		// addItems reads declaring, so it only works while registerDefaults runs; afterwards
		// declaring is null again.
		declaring = members;
		registerDefaults ();
		declaring = null;
	}

	/** Declares the type's members (addItems). */
	public void registerDefaults ()
	{
	}

	protected void addItems (final List items)
	{
		for (final Object item : items)
			addProperty ((Property) item, declaring);
	}

	@Override
	protected final void endRead ()
	{
		// A subclass that overrides reset must call super.reset, or the base endRead never runs.
		reset ();
	}

	public void reset ()
	{
		super.endRead ();
	}

	protected abstract BaseWidget createBaseWidget ();

	public abstract BaseWidget getDefaultWidget ();

	public abstract CoreBinding getDefaultBinding ();

	private List declaring;
}
