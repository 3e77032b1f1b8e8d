/*
 * Holds the swatches of absolute, additive and multiplicative automation, fixed at construction.
 */
package com.drarovan.flt.widget.theme;

import unnamed.ColorSwatch;

/**
 * The colours of the three ways clip automation combines with its target.
 */
public class ModeColors
{
	/**
	 * Arguments go absolute, additive, multiplicative; all three are swatches, so a wrong order
	 * still compiles.
	 */
	public ModeColors (final ColorSwatch absoluteColor, final ColorSwatch additiveColor, final ColorSwatch multiplicativeColor)
	{
		this.absoluteColor = absoluteColor;
		this.additiveColor = additiveColor;
		this.multiplicativeColor = multiplicativeColor;
	}

	public ColorSwatch getAbsoluteColor ()
	{
		return absoluteColor;
	}

	public ColorSwatch getAdditiveColor ()
	{
		return additiveColor;
	}

	public ColorSwatch getMultiplicativeColor ()
	{
		return multiplicativeColor;
	}

	private final ColorSwatch absoluteColor;
	private final ColorSwatch additiveColor;
	private final ColorSwatch multiplicativeColor;
}
