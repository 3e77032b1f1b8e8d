package unnamed;

import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.TypedValue;

/**
 * The editor of a value whose type asks for a component chooser (editor_type
 * "component_chooser"): it shows the value and lets the user pick the component it names.
 */
public class ComponentChooser extends Widget
{
	private final TypedValue value;
	private final ChooserOptions options;

	protected ComponentChooser (final TypedValue value, final ChooserOptions options)
	{
		this.value = value;
		// A null options falls back to default ChooserOptions, so no later code sees null options.
		this.options = options != null ? options : new ChooserOptions ();
	}

	public static ComponentChooser create (final TypedValue value, final ChooserOptions options)
	{
		final ComponentChooser chooser = new ComponentChooser (value, options);
		// finishSetup runs only once the object is fully constructed, so callers should build
		// through create rather than the constructor.
		chooser.finishSetup ();
		return chooser;
	}

	@Override
	protected void paint (final Context context)
	{
		final Color background = getBackgroundColor ();
		// String.valueOf prints "null" for a null value. The text colour is resolved against this
		// widget's background.
		context.drawText (0, 0, String.valueOf (value), getProvider ().getDisplayTheme ().getTextSwatch ().resolveColor (background));
	}
}
