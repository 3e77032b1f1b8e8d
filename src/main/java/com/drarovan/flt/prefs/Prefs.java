package com.drarovan.flt.prefs;

import java.util.List;

import unnamed.ServiceRegistry;
import unnamed.Vst3ProcessProperties;

/**
 * The classes of the preferences that are model objects: the plug-ins to run in a separate
 * process.
 */
public final class Prefs
{
	/**
	 * Only static accessors; the class is never instantiated.
	 */
	private Prefs ()
	{
	}

	/** The class of the plug-ins to run in a separate process, declared in the schema. */
	public static Vst3ProcessProperties getRegistry ()
	{
		// Asks the service registry on every call.
		return ServiceRegistry.getVst3ProcessProperties ();
	}

	/** A fresh list for a preference class to declare its members into. */
	public static List getRoot ()
	{
		return ServiceRegistry.defaults ();
	}
}
