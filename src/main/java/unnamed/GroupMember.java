package unnamed;

/**
 * Something that can be a member of a group (MemberGroup), such as a device.
 */
public interface GroupMember
{
}
