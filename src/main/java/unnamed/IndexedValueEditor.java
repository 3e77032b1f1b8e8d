package unnamed;

import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.EditorModel;

/**
 * The editor of an indexed value (float_core.indexed_value_type): the value is one of a list of
 * items, chosen by its index. Its model is bound to the value it edits.
 */
public class IndexedValueEditor extends Widget
{
	/**
	 * One model per editor; getModel always hands out this same object.
	 */
	private final Model model = new Model ();

	protected IndexedValueEditor ()
	{
	}

	public static IndexedValueEditor create ()
	{
		final IndexedValueEditor editor = new IndexedValueEditor ();
		// create calls finishSetup once the editor is built.
		editor.finishSetup ();
		return editor;
	}

	public EditorModel getModel ()
	{
		return model;
	}

	@Override
	protected void paint (final Context context)
	{
		final Color background = getBackgroundColor ();
		// Shows only the index number, not the item's name; the text color is resolved against the
		// background.
		context.drawText (0, 0, String.valueOf (model.index), getProvider ().getDisplayTheme ().getTextSwatch ().resolveColor (background));
	}

	private final class Model implements EditorModel
	{
		private int index;
		private com.drarovan.ramona.core.TypedValue source;
		private boolean readOnly;
		private boolean live;

		@Override
		public void setSource (final com.drarovan.ramona.core.TypedValue value, final boolean readOnly, final boolean live)
		{
			this.source = value;
			this.readOnly = readOnly;
			this.live = live;
			// Any other source leaves index at its last value.
			if (value instanceof StateValue && ((StateValue<?>) value).getValue () instanceof Number)
				index = ((Number) ((StateValue<?>) value).getValue ()).intValue ();
		}
	}
}
