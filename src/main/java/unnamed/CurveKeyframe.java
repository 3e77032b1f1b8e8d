package unnamed;

/**
 * A keyframe of a curve. The segment to the next keyframe is straight for curvature 0 and bends
 * towards the start (positive) or the end (negative) otherwise.
 */
public class CurveKeyframe implements CurvePoint
{
	private final double position;
	private final double value;
	private final double curvature;
	/**
	 * Package-visible so the owning curve can link keyframes. It is null on the last keyframe.
	 */
	CurveKeyframe next;

	public CurveKeyframe (final double position, final double value, final double curvature)
	{
		this.position = position;
		this.value = value;
		this.curvature = curvature;
	}

	@Override
	public double getPosition ()
	{
		return position;
	}

	@Override
	public double getValue ()
	{
		return value;
	}

	public double getCurvature ()
	{
		return curvature;
	}

	/**
	 * The following keyframe of the curve, null for the last.
	 */
	public CurveKeyframe getNext ()
	{
		return next;
	}

	/**
	 * The value at position, which lies between this keyframe and the next.
	 */
	double valueTowardsNext (final double position)
	{
		// Precondition: next is non-null and at a different position. u is 0 at this keyframe and
		// 1 at the next.
		final double u = (position - this.position) / (next.position - this.position);
		// 0 is special-cased because the formula would be 0/0. For curvature 2 and u 0.5:
		// (2.718−1)/(7.389−1) ≈ 0.269. The ends stay exact: 0 at u=0, 1 at u=1.
		final double shaped = curvature == 0.0 ? u : (Math.exp (curvature * u) - 1.0) / (Math.exp (curvature) - 1.0);
		// Blends between the two values by the shaped fraction.
		return value + (next.value - value) * shaped;
	}
}
