package com.drarovan.flt.app;

import unnamed.ContainerType;

/** The application's own model classes, added to a registry in registerTypes; the program has none yet. */
final class AppModelTypes
{
	private AppModelTypes ()
	{
	}

	static void registerTypes (final ContainerType container)
	{
		// With assertions on, this only checks that the container has a core package; nothing is
		// registered.
		assert container.getCorePackage () != null;
	}
}
