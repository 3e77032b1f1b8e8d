package unnamed;

/**
 * A parameter of a number between 0 and 1 that a property can be routed through (a colour's
 * components).
 */
public interface FloatParameter extends Parameter2
{
	/**
	 * The value is meant to lie between 0 and 1.
	 */
	void setFloatValue (float value);
}
