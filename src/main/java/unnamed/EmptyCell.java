package unnamed;

import com.drarovan.graphics.Context;

/**
 * A cell of a button row that shows nothing: it keeps a row's height in the header, footer and
 * spacer rows.
 */
public class EmptyCell extends Widget
{
	public static EmptyCell create (final ViewContext context, final long height)
	{
		// Zero width with the given height; setup is finished before the cell is handed out.
		final EmptyCell cell = new EmptyCell (context);
		cell.setSize (0, height);
		cell.finishSetup ();
		return cell;
	}

	protected EmptyCell (final ViewContext context)
	{
		this.context = context;
	}

	public ViewContext getContext ()
	{
		return context;
	}

	/**
	 * Draws nothing; only the cell's size matters.
	 */
	@Override
	protected void paint (final Context context)
	{
	}

	private final ViewContext context;
}
