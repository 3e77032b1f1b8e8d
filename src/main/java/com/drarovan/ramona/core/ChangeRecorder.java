package com.drarovan.ramona.core;

/**
 * Records an undoable change of an object's property: record is called with the property handle
 * and the new value before the value is applied, commit after it was applied and its listeners
 * were told. Inserts into and removals from an object's list members are recorded the same way.
 */
public abstract class ChangeRecorder
{
	/**
	 * The recorder for changes of owner: the one its tree's root state keeps for it, null when no
	 * change of owner is being recorded.
	 */
	public static ChangeRecorder forOwner (final CoreBinding owner)
	{
		// Root states are kept per tree root, so the climb goes to the topmost parent.
		CoreBinding root = owner;
		while (root.getParent () != null)
			root = root.getParent ();
		final RootState state = RootState.of (root);
		// A root without a state also gives null, the same as when nothing is being recorded.
		return state == null ? null : state.recorderFor (owner);
	}

	public abstract void record (Property property, Object newValue);

	public abstract void commit ();

	/**
	 * Records that value was put into owner's list at index; called after it was put in.
	 */
	public abstract void recordInsert (unnamed.ListRelationship list, CoreBinding owner, CoreBinding value, int index);

	/**
	 * Records that value, at index of owner's list, is taken out; called before it is taken out.
	 */
	public abstract void recordRemove (unnamed.ListRelationship list, CoreBinding owner, CoreBinding value, int index);
}
