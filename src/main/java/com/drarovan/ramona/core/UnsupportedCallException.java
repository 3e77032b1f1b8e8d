package com.drarovan.ramona.core;

/**
 * Thrown by a method that the object does not support.
 */
public class UnsupportedCallException extends UnsupportedOperationException
{
	/**
	 * No message; the type alone says the call is not supported.
	 */
	public UnsupportedCallException ()
	{
	}
}
