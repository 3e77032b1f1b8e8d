package com.drarovan.flt.document.core.iface;

import unnamed.Color;

/**
 * An item of the document that has a colour of its own, such as a track or a clip.
 */
public interface ColoredItem
{
	/**
	 * The colour that belongs to the item itself.
	 */
	Color getColor ();
}
