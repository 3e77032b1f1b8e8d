package unnamed;

import com.drarovan.ramona.core.Binding;

/**
 * The colours of one item of a panel's list.
 */
public interface ListItemModel
{
	/** The border colour of the item, a StateValue of a ColorSwatch. */
	Binding getBorderBinding ();

	/**
	 * Unlike the border, the foreground is typed: a StateValue of ColorSwatch.
	 */
	StateValue<ColorSwatch> getForeground ();
}
