package com.drarovan.ramona.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding behind a model object: its managed id, its place in the object tree and its life
 * cycle. Generated object classes extend it, so an object is its own binding.
 * <p>
 * Reading or copying objects runs inside a binding scope ({@link #enterScope()} /
 * {@link #exitScope()}); scopes nest per thread.
 */
public abstract class CoreBinding implements CoreObject, Binding
{
	private static final ThreadLocal<int[]> SCOPE_DEPTH = ThreadLocal.withInitial (() -> new int[1]);

	private final ParentLink parentLink = new ParentLink ();
	private List<BindingListener> listeners;
	private int objectId;
	private boolean disposed;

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

	@Override
	public CoreBinding getBinding ()
	{
		return this;
	}

	/**
	 * An object is valid from its creation until it is disposed.
	 */
	@Override
	public boolean isValid ()
	{
		return !disposed;
	}

	/**
	 * Ends the object's validity and tells its listeners, once, that it was released.
	 */
	public void dispose ()
	{
		if (disposed)
			return;
		disposed = true;
		if (listeners != null)
		{
			for (final BindingListener listener : listeners.toArray (new BindingListener[0]))
				listener.bindingReleased (this);
		}
	}

	public void addListener (final BindingListener listener)
	{
		assert Asserts.check (listener != null);
		if (listeners == null)
			listeners = new ArrayList<> (1);
		listeners.add (listener);
	}

	public void removeListener (final BindingListener listener)
	{
		if (listeners != null)
			listeners.remove (listener);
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

	@Override
	public CoreBinding getParent ()
	{
		return parentLink.getParent ();
	}

	@Override
	public ParentLink getParentLink ()
	{
		return parentLink;
	}

	@Override
	public ParentLink editParentLink ()
	{
		return parentLink;
	}

	/**
	 * True if ancestor is this binding's parent, or the parent's parent, and so on; a binding is
	 * not its own descendant.
	 */
	public boolean isDescendantOf (final CoreBinding ancestor)
	{
		for (CoreBinding b = getParent (); b != null; b = b.getParent ())
		{
			if (b == ancestor)
				return true;
		}
		return false;
	}

	/**
	 * True if target is this binding or lies below it in the object tree.
	 */
	public boolean contains (final CoreBinding target)
	{
		return target == this || target.isDescendantOf (this);
	}
}
