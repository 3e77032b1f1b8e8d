package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions of a clip that an expression marks for previewing (GetPreviewRegionsForExpression):
 * each from a start to an end beat, in the order added.
 */
public final class PreviewRegionList
{
	private final List<double[]> regions = new ArrayList<> ();

	public void add (final double startBeat, final double endBeat)
	{
		regions.add (new double[] {startBeat, endBeat});
	}

	public int size ()
	{
		return regions.size ();
	}

	public double getStart (final int index)
	{
		return regions.get (index)[0];
	}

	public double getEnd (final int index)
	{
		return regions.get (index)[1];
	}
}
