package unnamed;

/**
 * A point of an automation curve: its value, and the interpolation amount that bends the curve
 * from it to the next point (0 is a straight line).
 */
public class AutomationEvent
{
    public AutomationEvent(final double value, final double interpolationAmount)
    {
        this.value = value;
        this.interpolationAmount = interpolationAmount;
    }

    public double getValue()
    {
        return value;
    }

    public double getInterpolationAmount()
    {
        return interpolationAmount;
    }

    /**
     * Changes only the bend of the curve to the next point; the value stays fixed.
     */
    public void setInterpolationAmount(final double interpolationAmount)
    {
        this.interpolationAmount = interpolationAmount;
    }

    /**
     * The value never changes once made; only the interpolation amount can.
     */
    private final double value;
    private double interpolationAmount;
}
