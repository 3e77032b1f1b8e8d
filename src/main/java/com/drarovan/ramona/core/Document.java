package com.drarovan.ramona.core;

import java.util.Set;

import unnamed.DocumentDisplaySettings;

/**
 * The root object of a document.
 */
public abstract class Document extends CoreBinding
{
	public abstract String getId ();

	/**
	 * Starts applying a recorded change to the document, leaving out the given properties. False
	 * if the change cannot be applied now; only after true must endChange follow.
	 */
	public abstract boolean beginChange (Set avoid);

	public abstract void endChange ();

	/** How the document shows its parameters. */
	public DocumentDisplaySettings getDisplaySettings ()
	{
		return displaySettings;
	}

	/**
	 * The settings are created with the document and never replaced, so callers may hold on to
	 * them.
	 */
	private final DocumentDisplaySettings displaySettings = new DocumentDisplaySettings ();

	/**
	 * The object at the root of the document's tree: the document itself.
	 */
	public CoreBinding getRootObject ()
	{
		return this;
	}
}
