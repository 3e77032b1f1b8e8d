package com.drarovan.ramona.core;

/**
 * Finds documents by their id.
 */
public interface DocumentRegistry
{
	/**
	 * The document with the id, or null.
	 */
	Document findDocument (String id);

	Document createDocument (String id);
}
