package unnamed;

/**
 * Paints grid lines at the snap setting's step.
 */
public class GridPaint
{
	/**
	 * Stored as given; a null snap setting is not rejected here.
	 */
	public GridPaint (final SnapSetting snap)
	{
		this.snap = snap;
	}

	public SnapSetting getSnap ()
	{
		return snap;
	}

	private final SnapSetting snap;
}
