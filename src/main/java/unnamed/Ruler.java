package unnamed;

import com.drarovan.graphics.Context;

/**
 * A ruler under an editor that marks the span from start to end (fractions of its width) on its
 * grid; the span is empty while start and end are the same.
 */
public class Ruler extends ComponentNode
{
	public static Ruler create (final ClipEditorModel model)
	{
		return new Ruler (model);
	}

	protected Ruler (final ClipEditorModel model)
	{
		this.model = model;
	}

	public ClipEditorModel getModel ()
	{
		return model;
	}

	public void setStart (final float start)
	{
		this.start = start;
		repaint ();
	}

	public float getStart ()
	{
		return start;
	}

	public void setEnd (final float end)
	{
		this.end = end;
		repaint ();
	}

	public float getEnd ()
	{
		return end;
	}

	@Override
	public int getPreferredHeight ()
	{
		return HEIGHT;
	}

	@Override
	protected void paint (final Context context)
	{
		super.paint (context);
		// An empty span (end equal to start) or a reversed one draws nothing, so the setters may
		// be called in any order.
		if (end <= start)
			return;
		// Start and end are fractions of the width: start 0.25 and end 0.5 on a 400-pixel ruler
		// fill x 100 to 200.
		context.rectangle (start * getWidth (), 0, (end - start) * getWidth (), getHeight ());
		context.setColor (Services.instance ().getProvider ().getDisplayTheme ().getSelectedSwatch ().resolveColor (getBackgroundColor ()));
		context.fill ();
	}

	private static final int HEIGHT = 6;

	private final ClipEditorModel model;
	private float start;
	private float end;
}
