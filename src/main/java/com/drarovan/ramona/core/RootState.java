package com.drarovan.ramona.core;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The state kept for the root of an object tree (a document and the documents it holds): which
 * thread works on the model, which edit is open, and the objects by id. Each root has at most one;
 * a new state replaces the earlier one.
 */
public abstract class RootState implements DocumentRegistry
{
	/**
	 * Weak keys let a root be collected together with its state; synchronized for use from several
	 * threads.
	 */
	private static final Map<CoreBinding, RootState> STATES = Collections.synchronizedMap (new WeakHashMap<> ());

	protected RootState (final CoreBinding root)
	{
		assert Asserts.check (root != null);
		// Registers itself while being constructed, replacing any earlier state of the same root.
		STATES.put (root, this);
	}

	/**
	 * The state of the root, or null if it has none.
	 */
	public static RootState of (final CoreBinding root)
	{
		return STATES.get (root);
	}

	public abstract boolean isAttached ();

	public abstract void load ();

	public abstract boolean isReadable ();

	public abstract boolean isModelThread ();

	public abstract Document getDocument ();

	/**
	 * The object of the tree with the managed id, or null.
	 */
	public abstract CoreBinding findById (int id);

	public abstract void beginEdit (Document document);

	public abstract void endEdit ();

	/**
	 * Runs the action once the current edit has ended.
	 */
	public abstract void schedule (Runnable action);

	/**
	 * The recorder for undoable changes of owner, an object of this root's tree; null (the
	 * default) while no change is being recorded.
	 */
	protected ChangeRecorder recorderFor (final CoreBinding owner)
	{
		// Subclasses that record undoable changes override this to return their recorder.
		return null;
	}

	public abstract void addListener (ChangeListener listener);

	public abstract void removeListener (ChangeListener listener);
}
