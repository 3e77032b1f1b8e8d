package com.drarovan.flt.document.core.iface;

import java.util.List;

/**
 * A node of the live document as the arranger's button rows see it: the document holds the
 * tracks as its child nodes; a track plays (its launched clips) until it is stopped.
 */
public interface DocumentNode
{
	/** The tracks below this node, in the arranger's order. */
	List<? extends DocumentNode> getTrackNodes ();

	/** Whether the node plays now. */
	boolean isPlaying ();

	/** Stops what the node plays. */
	void stop ();
}
