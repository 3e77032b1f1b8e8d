package com.drarovan.ramona.core;

import unnamed.StateValue;

/**
 * The link of a clip's automation to what it automates; views bound to it follow the target it
 * links to.
 */
public class AutomationLink extends StateValue<Object>
{
	public AutomationLink (final Object target)
	{
		// The target becomes the value this state is created with.
		super (target);
	}
}
