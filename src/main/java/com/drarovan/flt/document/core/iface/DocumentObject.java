package com.drarovan.flt.document.core.iface;

/**
 * An object inside a document (a track, a clip, a device): it knows the document it belongs to.
 */
public interface DocumentObject
{
	/**
	 * The document this object belongs to; every object of a document returns the same one.
	 */
	Document getOwnerDocument ();
}
