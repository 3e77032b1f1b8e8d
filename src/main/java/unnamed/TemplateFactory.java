package unnamed;

import com.drarovan.flt.widget.theme.Palette;

/**
 * A node that makes an item panel (a device chain entry, a popup, a window's tool panel). A
 * window-scoped one is shown by its window, the others by the panel they sit in. The item's view
 * shows the template itself under a header (its colour indicator, its header widget or title,
 * a close button) and above its footer widget.
 */
public interface TemplateFactory extends BindingHost
{
	/**
	 * True when the item's window shows it; otherwise the panel the item sits in shows it.
	 */
	boolean isWindowScoped();

	/** Closes the item; its item manager is told it was removed. */
	void close();

	/** The node that shows the template, which can take it out again. */
	@Override
	ComponentNode getParent();

	/** The style sheet of the item's view. */
	Palette getPalette();

	/** The colour the item's indicator is filled with. */
	StateValue<Color> getFillSource();

	/** The colour of the item's indicator border. */
	StateValue<Color> getOutlineSource();

	/** Whether the item's indicator is lit. */
	StateValue<Boolean> getStateSource();

	/** The node shown in the item's header, or null for none. */
	default BindingHost getHeaderWidget()
	{
		// The node parts (header, footer, center, scroll view, resize handle, border) default to
		// null for none.
		return null;
	}

	/** The label of the header widget, when it is a title, or null. */
	default TextLabel getTitleLabel()
	{
		return null;
	}

	/** The node shown below the item, or null for none. */
	default BindingHost getFooterWidget()
	{
		return null;
	}

	/** The style sheet the item's popup looks its named styles up in. */
	StyleSheet getStyleSheet();

	/** The style of the popup frame's title label, or null for the frame's own. */
	default LabelStyle getLabelStyle()
	{
		return null;
	}

	/** The title of the item's popup. */
	default String getTitle()
	{
		// The text parts (title, shortcut, subtitle) default to an empty string, never null.
		return "";
	}

	/** The shortcut that opens the item's popup, as text. */
	default String getShortcut()
	{
		return "";
	}

	default String getSubtitle()
	{
		// The subtitle defaults to empty, like the title and the shortcut.
		return "";
	}

	/** The node shown in the middle of the item's popup, or null for none. */
	default BindingHost getCenter()
	{
		// With null, the popup shows nothing in its middle.
		return null;
	}

	/** The scroll view around the center, or null where it does not scroll. */
	default ScrollView getScrollView()
	{
		return null;
	}

	/** The handle that resizes the popup, or null for none. */
	default BindingHost getResizeHandle()
	{
		return null;
	}

	/** The node whose edge is the popup's border, or null for the template itself. */
	default BindingHost getBorder()
	{
		// With null, the popup border follows the template's own edge.
		return null;
	}
}
