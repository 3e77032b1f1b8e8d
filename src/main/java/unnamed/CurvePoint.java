package unnamed;

/**
 * A point of a curve.
 */
public interface CurvePoint
{
	/**
	 * Where the point lies along the curve; getValue is the curve's value there.
	 */
	double getPosition ();

	double getValue ();
}
