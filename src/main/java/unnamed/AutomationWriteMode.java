package unnamed;

/**
 * How the transport writes automation while automation write is on: LATCH keeps writing the last
 * value once a parameter was touched, WRITE overwrites everything the play position passes.
 */
public enum AutomationWriteMode
{
	LATCH, WRITE
}
