package unnamed;

/**
 * The device of a channel's chain that notes are keyed to: a note added through it plays one of
 * its keys.
 */
public class KeytrackDevice implements Device
{
}
