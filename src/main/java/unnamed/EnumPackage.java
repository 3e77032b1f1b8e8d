package unnamed;

import com.drarovan.flt.prefs.PreRollMode;

/**
 * The program's own enumerations outside the model schema, as enumerated field types: the
 * transport's automation write mode and post-recording action, and the pre-roll preference. Enum
 * attributes of controller scripts find their constants here.
 */
public final class EnumPackage extends ClassContainer
{
	private EnumPackage ()
	{
		super ("enums");
		addField (field ("automation_write_mode", AutomationWriteMode.values ()));
		addField (field ("post_recording_action", PostRecordingAction.values ()));
		addField (field ("pre_roll", PreRollMode.values ()));
	}

	/** The package in a registry of its own. */
	static EnumPackage create ()
	{
		final EnumPackage enums = new EnumPackage ();
		// Each call makes a new ContainerType, so each package lives in a registry of its own.
		new ContainerType ().addPackage (enums);
		return enums;
	}

	/**
	 * Every field made here gets id 0.
	 */
	private static FieldType field (final String name, final Enum [] constants)
	{
		final FieldType field = new FieldType (name, 0);
		// Constants are added in declaration order, the order values() returns them in.
		for (final Enum constant : constants)
			field.addConstant (constant);
		return field;
	}
}
