package unnamed;

import com.drarovan.graphics.Context;

/**
 * A row of items, one of them selected. Each item is shown by its icon and label (as the display
 * mode says); the selected item is filled with its colour, a filled chooser fills the others with
 * their colour dimmed. A disabled chooser keeps its selection.
 */
public class ChooserWidget extends ComponentNode
{
	public static ChooserWidget create (final boolean filled)
	{
		final ChooserWidget widget = new ChooserWidget ();
		// The filled flag is set only here, so it cannot change after creation.
		widget.filled = filled;
		return widget;
	}

	protected ChooserWidget ()
	{
	}

	public void setStyle (final LabelStyle style)
	{
		this.style = style;
		repaint ();
	}

	public LabelStyle getStyle ()
	{
		return style;
	}

	/** How each item is sized. */
	public void applyItemSettings (final Settings2 itemSettings)
	{
		this.itemSettings = itemSettings;
	}

	/** How the chooser is sized. */
	public void applySettings (final Settings2 settings)
	{
		this.settings = settings;
	}

	public void setShowLabels (final boolean showLabels)
	{
		this.showLabels = showLabels;
		repaint ();
	}

	public void setDisplayMode (final ChooserBase.DisplayMode displayMode)
	{
		this.displayMode = displayMode;
		repaint ();
	}

	public void setLabelProvider (final LabelProvider labelProvider)
	{
		this.labelProvider = labelProvider;
	}

	public LabelProvider getLabelProvider ()
	{
		return labelProvider;
	}

	public void setIconProvider (final IconProvider iconProvider)
	{
		this.iconProvider = iconProvider;
	}

	public IconProvider getIconProvider ()
	{
		return iconProvider;
	}

	public void setColorProvider (final ColorProvider colorProvider)
	{
		this.colorProvider = colorProvider;
	}

	public ColorProvider getColorProvider ()
	{
		return colorProvider;
	}

	public void setItems (final Object [] items)
	{
		// The items are copied on the way in and out, so callers cannot change them behind the
		// widget. A null array fails here.
		this.items = items.clone ();
		repaint ();
	}

	public Object [] getItems ()
	{
		return items.clone ();
	}

	public void setEnabled (final boolean enabled)
	{
		this.enabled = enabled;
		repaint ();
	}

	public boolean isEnabled ()
	{
		return enabled;
	}

	/**
	 * The item selected.
	 */
	public StateValue<Object> getSelectionNode ()
	{
		return selection;
	}

	/**
	 * The user picked the item at index: it becomes the selection, unless the chooser is disabled.
	 */
	public void select (final int index)
	{
		// An out-of-range index or a disabled chooser leaves the selection as it is.
		if (enabled && index >= 0 && index < items.length)
			selection.setValue (items[index]);
	}

	/**
	 * The index of the item at x, -1 outside the items.
	 */
	public int itemAt (final double x)
	{
		// A zero width returns -1 before any division. Example: width 100 with 4 items gives item
		// 2 for x = 60, since 60*4/100 = 2.4. An x equal to the width is outside, which keeps the
		// index below items.length.
		if (items.length == 0 || x < 0 || x >= getWidth ())
			return -1;
		return (int) (x * items.length / getWidth ());
	}

	/** A press on an item picks it (select). */
	@Override
	protected boolean onPress (final double x, final double y, final InputAction action)
	{
		final int index = itemAt (x);
		if (index < 0)
			return false;
		select (index);
		return true;
	}

	@Override
	public int getPreferredWidth ()
	{
		// Each item takes 20 units of width, and the height is one item.
		return items.length * ITEM_SIZE;
	}

	@Override
	public int getPreferredHeight ()
	{
		return ITEM_SIZE;
	}

	@Override
	protected void paint (final Context context)
	{
		super.paint (context);
		if (items.length == 0)
			return;
		final Color behind = getBackgroundColor ();
		// The items split the width evenly, the same split itemAt uses.
		final double w = (double) getWidth () / items.length;
		for (int i = 0; i < items.length; i++)
		{
			// equals is called on the item, so items must not be null. A null selection matches no
			// item.
			final boolean chosen = items[i].equals (selection.getValue ());
			final ColorSwatch swatch = colorProvider != null ? colorProvider.getColor (items[i]) : null;
			// Only the selected item, or every item of a filled chooser, gets a fill. Even then,
			// the colour provider must give a swatch.
			if (swatch != null && (chosen || filled))
			{
				final Color c = swatch.resolveColor (behind);
				context.rectangle (i * w, 0, w, getHeight ());
				// Only the selected item of an enabled chooser gets full colour. Everything else
				// is drawn at 40% of its alpha, so 1.0 becomes 0.4.
				context.setColor (chosen && enabled ? c : c.withAlpha (c.getAlpha () * 0.4f));
				context.fill ();
			}
			// A label needs all four: labels shown, a mode that includes labels, a provider and a
			// style.
			if (showLabels && displayMode != ChooserBase.DisplayMode.ICONS_ONLY && labelProvider != null && style != null)
			{
				final Drawable label = labelProvider.createLabel (items[i]);
				// Only text labels are drawn, 2 units in from the item's left edge at half height,
				// and empty text is skipped.
				if (label instanceof TextValue && !((TextValue) label).getText ().isEmpty ())
					context.drawText (i * w + 2, getHeight () / 2.0, ((TextValue) label).getText (), style.getTextSwatch ().resolveColor (behind));
			}
		}
	}

	private static final int ITEM_SIZE = 20;

	private final StateValue<Object> selection = new StateValue<> (null);
	private Object [] items = new Object [0];
	private boolean filled;
	private boolean enabled = true;
	private boolean showLabels = true;
	private ChooserBase.DisplayMode displayMode = ChooserBase.DisplayMode.ICONS_AND_LABELS;
	private LabelStyle style;
	private Settings2 itemSettings;
	private Settings2 settings;
	private LabelProvider labelProvider;
	private IconProvider iconProvider;
	private ColorProvider colorProvider;
}
