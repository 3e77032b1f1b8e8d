package unnamed;

/** A parameter of a plug-in device: its value, its range and the text the plug-in shows for it. */
public interface PluginDeviceParameterAtom extends Atom
{
	/**
	 * The target and current values are read separately; getRange gives their bounds.
	 */
	TargetValue getTargetValue ();

	double getCurrentValue ();

	ValueType getRange ();

	String getDisplayText ();
}
