package com.drarovan.flt.app;

import unnamed.DocumentHandle;
import unnamed.Project;

/**
 * Marks the document's model as open; the model must be a Project.
 */
class DocumentOpenedListener implements ExternalDragSession
{

	final FloatMainApplication application;


	DocumentOpenedListener(final FloatMainApplication application)
	{
		super();
		this.application = application;
	}


	@Override
	public void documentOpened(final DocumentHandle document)
	{
		((Project) document.getDocument())
				.setOpen(true);
	}


}
