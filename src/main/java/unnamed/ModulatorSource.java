package unnamed;

/**
 * What scales a value control's modulation.
 */
public interface ModulatorSource
{
	double getScale ();
}
