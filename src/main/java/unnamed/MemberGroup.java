package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A group of members, in the order they were added.
 */
public class MemberGroup
{
	private final List<GroupMember> members = new ArrayList<> ();

	protected MemberGroup ()
	{
	}

	public static MemberGroup create ()
	{
		return new MemberGroup ();
	}

	/**
	 * Nulls and duplicates are kept, in the order they are added.
	 */
	public void add (final GroupMember member)
	{
		members.add (member);
	}

	/**
	 * A read-only view: later adds show through it.
	 */
	public List<GroupMember> getMembers ()
	{
		return Collections.unmodifiableList (members);
	}
}
