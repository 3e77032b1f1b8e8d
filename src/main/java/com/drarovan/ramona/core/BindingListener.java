package com.drarovan.ramona.core;

/**
 * Listens to a binding: told when the binding is released (disposed).
 */
public interface BindingListener
{
	/**
	 * This is called once per dispose, after isValid already returns false. A listener may remove
	 * itself here.
	 */
	void bindingReleased (CoreBinding binding);
}
