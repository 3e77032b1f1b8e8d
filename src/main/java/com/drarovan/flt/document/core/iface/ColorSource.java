package com.drarovan.flt.document.core.iface;

import unnamed.Color;

/**
 * Gives the colour something is drawn in.
 */
public interface ColorSource
{
	/**
	 * The colour to draw with; unlike a ColoredItem, the source need not own it.
	 */
	Color getColor ();
}
