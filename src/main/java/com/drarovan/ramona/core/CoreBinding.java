package com.drarovan.ramona.core;

/**
 * The binding behind a model object: its managed id and its life cycle. Generated object classes
 * extend it, so an object is its own binding.
 * <p>
 * Reading or copying objects runs inside a binding scope ({@link #enterScope()} /
 * {@link #exitScope()}); scopes nest per thread.
 */
public abstract class CoreBinding implements CoreObject
{
	private static final ThreadLocal<int[]> SCOPE_DEPTH = ThreadLocal.withInitial (() -> new int[1]);

	private int objectId;
	private boolean released;

	protected CoreBinding ()
	{
	}

	public static void enterScope ()
	{
		SCOPE_DEPTH.get ()[0]++;
	}

	public static void exitScope ()
	{
		final int[] depth = SCOPE_DEPTH.get ();
		assert Asserts.check (depth[0] > 0, "exitScope without enterScope");
		depth[0]--;
	}

	/**
	 */

	@Override
	public CoreBinding getBinding ()
	{
		return this;
	}

	/**
	 * An object is valid from its creation until it is released.
	 */
	@Override
	public boolean isValid ()
	{
		return !released;
	}

	public void release ()
	{
		released = true;
	}

	/**
	 * The managed object id, 0 until one is assigned.
	 */
	public int getObjectId ()
	{
		return objectId;
	}

	public void setObjectId (final int id)
	{
		objectId = id;
	}
}
