/*
 * Paints a box with an optional label line on top and a content node below it, and keeps the
 * content sized to the space under the label. Five state values hold the colours and the font; a
 * change to them repaints, refills the background or re-runs setSize. setSize and paint both use
 * the label height, so the content's layout and its paint offset stay in step.
 */
package unnamed;

import com.drarovan.graphics.Context;

/**
 * A box that shows a label line above its content, in the label's colour and font, on its
 * background and inside its border. The content fills the rest of the box.
 */
public class LabeledBox extends Widget
{
	/**
	 * Builds the box and runs finishSetup only after the constructor has fully finished.
	 */
	public static LabeledBox create (final BindingHost content, final String label)
	{
		final LabeledBox box = new LabeledBox (content, label);
		box.finishSetup ();
		return box;
	}

	protected LabeledBox (final BindingHost content, final String label)
	{
		this.content = content;
		this.label = label != null ? label : "";
		final ValueListener<Object> repaint = event -> repaint ();
		background.addListener (event -> setBackground (background.getValue ()));
		border.addListener (repaint);
		foreground.addListener (repaint);
		labelColor.addListener (repaint);
		// Re-applying the current size makes setSize work out the label height for the new font
		// and resize the content.
		labelFont.addListener (event -> setSize (getWidth (), getHeight ()));
		// showLabel is still false here, so the label height is 0 and the starting height is the
		// content's height alone.
		setSize (Math.max (preferredWidthOf (content), labelWidth ()), getLabelHeight () + preferredHeightOf (content));
	}

	public BindingHost getContent ()
	{
		return content;
	}

	public String getLabel ()
	{
		return label;
	}

	public void setShowLabel (final boolean showLabel)
	{
		this.showLabel = showLabel;
		setSize (getWidth (), getHeight ());
		repaint ();
	}

	public boolean isShowLabel ()
	{
		return showLabel;
	}

	/**
	 * The height of the label line, 0 while the label is hidden.
	 */
	public long getLabelHeight ()
	{
		// With the default 11-pixel font the line is 11 + 4 = 15 pixels high.
		return showLabel ? font ().getSize () + 4 : 0;
	}

	public StateValue<ColorSwatch> backgroundProperty ()
	{
		return background;
	}

	public StateValue<ColorSwatch> borderProperty ()
	{
		return border;
	}

	public StateValue<ColorSwatch> foregroundProperty ()
	{
		return foreground;
	}

	public StateValue<ColorSwatch> labelColorProperty ()
	{
		return labelColor;
	}

	public StateValue<LabelFont> labelFontProperty ()
	{
		return labelFont;
	}

	/**
	 * The item the box shows, when it is one of a list's.
	 */
	public void setItemContext (final ItemContext itemContext)
	{
		this.itemContext = itemContext;
	}

	public ItemContext getItemContext ()
	{
		return itemContext;
	}

	/**
	 * Sizes the box and puts the content below the label line.
	 */
	@Override
	public void setSize (final long width, final long height)
	{
		super.setSize (width, height);
		// Clamped at 0, so a box shorter than its label line gives the content a height of 0, not
		// a negative one.
		final long h = Math.max (0, height - getLabelHeight ());
		if (content instanceof ComponentNode)
			((ComponentNode) content).setSize (width, h);
		else if (content instanceof Widget)
			((Widget) content).setSize (width, h);
	}

	@Override
	protected void paint (final Context context)
	{
		final Color behind = getBackgroundColor ();
		if (getBackgroundSwatch () != null)
		{
			context.rectangle (0, 0, getWidth (), getHeight ());
			context.setColor (behind);
			context.fill ();
		}
		if (border.getValue () != null)
		{
			context.setLineWidth (1);
			// The half-pixel offset and the width and height less one keep the 1-pixel outline
			// inside the box's bounds.
			context.rectangle (0.5, 0.5, getWidth () - 1, getHeight () - 1);
			context.setColor (border.getValue ().resolveColor (behind));
			context.stroke ();
		}
		// The label colour falls back to the foreground colour; with neither set, no label is
		// drawn.
		final ColorSwatch textColor = labelColor.getValue () != null ? labelColor.getValue () : foreground.getValue ();
		if (showLabel && !label.isEmpty () && textColor != null)
			context.showTextStyled (2, font ().getSize (), label, textColor.resolveColor (behind), font ().isBold (), font ().getSize ());
		if (content != null)
		{
			context.save ();
			// Shifts the origin below the label line, so the content paints where setSize laid it
			// out; save and restore undo the shift.
			context.translate (0, getLabelHeight ());
			content.paintAll (context);
			context.restore ();
		}
	}

	private LabelFont font ()
	{
		return labelFont.getValue () != null ? labelFont.getValue () : DEFAULT_FONT;
	}

	private long labelWidth ()
	{
		// Estimates width at 0.6 of the font size per character: "Gain" at size 11 gives ceil(4 ×
		// 11 × 0.6) = ceil(26.4) = 27, plus 4 makes 31.
		return (long) Math.ceil (label.length () * font ().getSize () * 0.6) + 4;
	}

	private static long preferredWidthOf (final BindingHost node)
	{
		// A ComponentNode gives its preferred size, any other node its current size, and null
		// content gives 0.
		return node instanceof ComponentNode ? ((ComponentNode) node).getPreferredWidth () : node != null ? node.getWidth () : 0;
	}

	private static long preferredHeightOf (final BindingHost node)
	{
		return node instanceof ComponentNode ? ((ComponentNode) node).getPreferredHeight () : node != null ? node.getHeight () : 0;
	}

	private static final LabelFont DEFAULT_FONT = new LabelFont (11, false);

	private final BindingHost content;
	private final String label;
	private final StateValue<ColorSwatch> background = new StateValue<> (null);
	private final StateValue<ColorSwatch> border = new StateValue<> (null);
	private final StateValue<ColorSwatch> foreground = new StateValue<> (null);
	private final StateValue<ColorSwatch> labelColor = new StateValue<> (null);
	private final StateValue<LabelFont> labelFont = new StateValue<> (null);
	private boolean showLabel;
	private ItemContext itemContext;
}
