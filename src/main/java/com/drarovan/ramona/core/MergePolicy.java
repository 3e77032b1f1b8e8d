package com.drarovan.ramona.core;

/**
 * Decides whether consecutive edits merge into one undo step.
 */
public interface MergePolicy
{
	/**
	 * How long after the previous edit, in milliseconds, an edit may still merge with it.
	 */
	long getMergeWindow ();

	/**
	 * The policy that continues the merge of an edit on key after one under previous on
	 * previousKey, or null if the two edits do not merge.
	 */
	MergePolicy merge (MergePolicy previous, CoreBinding key, CoreBinding previousKey);

	/**
	 * The name the merged step takes, or null to keep the step's name.
	 */
	String getMergedName ();
}
