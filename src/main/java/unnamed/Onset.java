package unnamed;

/**
 * A detected onset of an audio source: its time in the source (seconds) and its strength.
 */
public class Onset
{
	private final double position;
	private final double strength;

	/**
	 * Both values are fixed at construction; position is in seconds in the source.
	 */
	public Onset (final double position, final double strength)
	{
		this.position = position;
		this.strength = strength;
	}

	public double getPosition ()
	{
		return position;
	}

	public double getStrength ()
	{
		return strength;
	}
}
