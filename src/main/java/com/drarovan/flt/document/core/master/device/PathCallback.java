package com.drarovan.flt.document.core.master.device;

/**
 * Receives what a path resolved to.
 */
public interface PathCallback
{
	/** The object at the path, or null when nothing is there. */
	void pathResolved (Object target);
}
