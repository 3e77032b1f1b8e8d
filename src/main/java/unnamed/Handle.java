package unnamed;

import com.drarovan.base.geom.Side;

/**
 * The handle of a mode bank beside an editor, on the given side of what it controls; it shows the
 * controls of the mode selected.
 */
public class Handle extends ComponentNode
{
	public static Handle create (final Bank bank, final Side side)
	{
		return new Handle (bank, side);
	}

	protected Handle (final Bank bank, final Side side)
	{
		// Bank and side are stored as given; neither is checked for null.
		this.bank = bank;
		this.side = side;
	}

	public Bank getBank ()
	{
		return bank;
	}

	public Side getSide ()
	{
		return side;
	}

	private final Bank bank;
	private final Side side;
}
