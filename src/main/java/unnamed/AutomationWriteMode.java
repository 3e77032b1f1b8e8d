package unnamed;

import com.drarovan.ramona.core.EnumItem;

import java.util.Locale;

/**
 * How the transport writes automation while automation write is on: LATCH keeps writing the last
 * value once a parameter was touched, WRITE overwrites everything the play position passes.
 */
public enum AutomationWriteMode implements EnumItem
{
	/**
	 * Declaration order fixes ordinal() and values(): LATCH comes first.
	 */
	LATCH, WRITE;

	/** "latch", "write": the names scripts use. */
	@Override
	public String getName ()
	{
		return name ().toLowerCase (Locale.ROOT);
	}
}
