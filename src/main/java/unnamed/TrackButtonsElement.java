package unnamed;

import com.drarovan.flt.document.core.iface.DocumentNode;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.Component;
import com.drarovan.ramona.core.StateModel;

/**
 * A column of buttons beside the arranger's tracks (the stop buttons): a header cell, one cell
 * per track of the document, a spacer cell and a footer cell, stacked at one height so that the
 * cells line up with the track rows. It is set up for the document and the view state of the
 * tracks; completeInit makes it valid and builds the cells, refresh builds them again.
 */
public abstract class TrackButtonsElement extends ViewNode implements Component, ViewContext, ButtonRowItem, ButtonItem, ControlItem, LayoutItem, BindableItem
{
	/** The height of a track row, in device pixels. */
	public static final long CELL_HEIGHT = 24;

	private DocumentNode document;
	private StateModel state;
	private boolean initialized;

	protected TrackButtonsElement ()
	{
	}

	/**
	 * Must come before completeInit; the assertion rejects a call on a row that is already
	 * initialised.
	 */
	protected final void setupButtons (final DocumentNode document, final StateModel state)
	{
		assert Asserts.check (!initialized);
		this.document = document;
		this.state = state;
	}

	/** Ends the setup; the row is valid from here on until it is disposed. */
	protected final void completeInit ()
	{
		assert Asserts.check (!initialized);
		// Set before refresh, so the row already counts as valid while its cells are built.
		initialized = true;
		refresh ();
	}

	/** Builds the cells again from the document's tracks. */
	public void refresh ()
	{
		// The content is cleared first, so each refresh builds the cells from scratch.
		setContent (null);
		addCell (createHeaderCell (this));
		// Without a document the row has only its header, spacer and footer cells.
		if (document != null)
		{
			for (final DocumentNode track : document.getTrackNodes ())
				addCell (createTrackCell (track));
		}
		// Order matters: layout stacks the cells in node order and press walks them the same way.
		addCell (createSpacerCell (this));
		addCell (createFooterCell (this));
		repaint ();
	}

	private void addCell (final Widget cell)
	{
		// Appends at the end, which keeps the cells in the order they were created.
		addNode (getNodes ().size (), cell);
	}

	protected abstract Widget createHeaderCell (ViewContext context);

	protected abstract Widget createTrackCell (DocumentNode track);

	protected abstract Widget createFooterCell (ViewContext context);

	protected abstract Widget createSpacerCell (ViewContext context);

	public long getCellHeight ()
	{
		return CELL_HEIGHT;
	}

	/** The cells, one below the other, each a row high. */
	@Override
	protected void layout ()
	{
		// With a top inset of 2, the third cell starts at 2 + 2 × 24 = 50.
		long y = getInsetTop ();
		for (final BindingHost node : getNodes ())
		{
			place (node, getInsetLeft (), y, innerWidth (), getCellHeight ());
			y += getCellHeight ();
		}
	}

	@Override
	protected int contentPreferredHeight ()
	{
		// With 5 tracks there are 8 cells, so 8 × 24 = 192. The inset is not included.
		return (int) (getNodes ().size () * getCellHeight ());
	}

	/**
	 * A press at (x, y) of the row goes to the cell there; true if that cell took it.
	 */
	public boolean press (final double x, final double y, final InputAction action)
	{
		// Only the first cell whose bounds hold the point gets the press. Its answer is returned,
		// even false, and no other cell is tried.
		for (final BindingHost node : getNodes ())
		{
			final long[] offset = getOffset (node);
			final double cx = x - offset[0];
			final double cy = y - offset[1];
			// The bounds are half-open: a point on the right or bottom edge belongs to the next
			// cell. Only StopButtonCell takes presses.
			if (node instanceof StopButtonCell && cx >= 0 && cy >= 0 && cx < node.getWidth () && cy < node.getHeight ())
				return ((StopButtonCell) node).press (cx, cy, action);
		}
		return false;
	}

	/** The row's class: its element type. */
	public abstract TrackButtonsElementType getTrackButtonsElementType ();

	@Override
	public ModelClass getModelClass ()
	{
		return getTrackButtonsElementType ();
	}

	@Override
	public boolean isValid ()
	{
		// False until completeInit, whatever the inherited state is.
		return initialized && super.isValid ();
	}

	public DocumentNode getDocument ()
	{
		return document;
	}

	public StateModel getState ()
	{
		return state;
	}
}
