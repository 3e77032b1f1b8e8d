package unnamed;

import com.drarovan.ramona.core.DoubleAttribute;

/**
 * A numeric setting: its value and its bounds. The document's settings are read with
 * getMinValue/getMaxValue, the preferences' with getMinimum/getMaximum; both give the same bounds.
 */
public interface NumberSetting
{
	DoubleAttribute getValue ();

	double getMinValue ();

	double getMaxValue ();

	/**
	 * Both pairs end in getMinValue and getMaxValue, so implementations supply only those and the
	 * two reading styles cannot disagree.
	 */
	default double getMinimum ()
	{
		return getMinValue ();
	}

	default double getMaximum ()
	{
		return getMaxValue ();
	}
}
