package unnamed;

/**
 * A colour of the model: its RGB, alpha, HSB and hex values (AbstractColor), the instance of the
 * colour class (ColorClass).
 */
public class ColorHandle extends AbstractColor
{
	/**
	 * Every handle reports the colour class from the ServiceRegistry instead of holding one
	 * itself.
	 */
	@Override
	public ModelClass getModelClass ()
	{
		return ServiceRegistry.getColorClass ();
	}
}
