package com.drarovan.flt.document.core.iface;

/**
 * An object of the document that refers to a file, such as an audio sample.
 */
public interface DocumentFileReference
{
}
