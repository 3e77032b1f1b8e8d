package com.drarovan.flt.document.core.iface;

/**
 * An item of the document that lies on the timeline: where it starts and how long it lasts, in
 * beats.
 */
public interface TimelineItem
{
	/**
	 * Both in beats; the item ends at position plus length.
	 */
	double getPosition ();

	double getLength ();
}
