package unnamed;

import java.util.Set;

/**
 * The path changes a flush buffer collected since its last flush: changed, added and removed
 * paths. A set is null when nothing of its kind is pending.
 */
public class PendingPathChanges
{
	/**
	 * The sets are kept as handed in, without copying. Each is null when nothing of its kind is
	 * pending.
	 */
	private final Set changed;
	private final Set added;
	private final Set removed;

	public PendingPathChanges (final Set changed, final Set added, final Set removed)
	{
		this.changed = changed;
		this.added = added;
		this.removed = removed;
	}

	/**
	 * Callers must check each of these getters for null before iterating.
	 */
	public Set getModified ()
	{
		return changed;
	}

	public Set getAdded ()
	{
		return added;
	}

	public Set getDeleted ()
	{
		return removed;
	}
}
