package com.drarovan.ramona.core;

import unnamed.ModelBase;
import unnamed.SourceRef;

/**
 * The source of a model parameter (AbstractParameter, which imports it by this name): a model
 * object that a strong source association owns. Not unnamed.Source (a source of lane content) and
 * not the graphics source.
 */
public abstract class Source extends ModelBase implements SourceRef
{
	/**
	 * Protected, so only subclasses, the concrete sources, create one.
	 */
	protected Source ()
	{
	}
}
