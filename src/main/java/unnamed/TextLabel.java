/*
 * A view node that draws one string, with its preferred size estimated from the font size and
 * character count; every setter stores its value and repaints.
 */
package unnamed;

import com.drarovan.graphics.Context;

/**
 * A line of text, in a label font and colour, placed by its alignment (0 left .. 1 right) and
 * centred vertically.
 */
public class TextLabel extends ViewNode
{
	public static TextLabel createLabel (final String text)
	{
		final TextLabel label = new TextLabel ();
		label.setText (text);
		return label;
	}

	protected TextLabel ()
	{
	}

	public void setText (final String text)
	{
		// A null text becomes empty, so getText, the width estimate and paint never see null.
		this.text = text != null ? text : "";
		repaint ();
	}

	public String getText ()
	{
		return text;
	}

	/**
	 * The height the label asks for.
	 */
	public void setHeight (final int height)
	{
		preferredHeight = height;
		repaint ();
	}

	@Override
	public int getPreferredHeight ()
	{
		// A negative height means none was set; the default 11-point font then asks for 15.
		return preferredHeight >= 0 ? preferredHeight : font.getSize () + 4;
	}

	@Override
	public int getPreferredWidth ()
	{
		// Width is estimated at 0.6 font size per character: 10 characters at 11 points give
		// ceil(66.0) = 66.
		return (int) Math.ceil (text.length () * font.getSize () * 0.6);
	}

	public void setFont (final LabelFont font)
	{
		this.font = font;
		repaint ();
	}

	public void setTextColor (final ColorSwatch color)
	{
		textColor = color;
		repaint ();
	}

	public void setAlignment (final float alignment)
	{
		this.alignment = alignment;
		repaint ();
	}

	@Override
	protected void paint (final Context context)
	{
		super.paint (context);
		// The background is still painted; only the text is skipped.
		if (text.isEmpty () || textColor == null)
			return;
		// Spare width times alignment: width 100, text 66, alignment 0.5 gives 17; Math.max keeps
		// over-wide text at 0.
		final double x = (getWidth () - getPreferredWidth ()) * alignment;
		// Height 15 and size 11 give a baseline of (15 + 7.7) / 2 = 11.35.
		final double baseline = (getHeight () + font.getSize () * 0.7) / 2;
		context.showTextStyled (Math.max (0, x), baseline, text, textColor.resolveColor (getBackgroundColor ()), font.isBold (), font.getSize ());
	}

	private String text = "";
	private int preferredHeight = -1;
	private LabelFont font = new LabelFont (11, false);
	private ColorSwatch textColor;
	private float alignment;
}
