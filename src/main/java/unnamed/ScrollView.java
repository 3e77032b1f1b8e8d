package unnamed;

import com.drarovan.graphics.Context;

/**
 * Shows a part of content that is taller than the view: the content keeps its preferred height
 * and the full width, and is moved up by the scroll offset.
 */
public class ScrollView extends ComponentNode
{
	public static ScrollView createScrollView (final BindingHost content)
	{
		final ScrollView view = new ScrollView ();
		view.setContent (content);
		return view;
	}

	protected ScrollView ()
	{
	}

	public void setScrollbarVisible (final boolean visible)
	{
		scrollbarVisible = visible;
		repaint ();
	}

	public boolean isScrollbarVisible ()
	{
		return scrollbarVisible;
	}

	/**
	 * Scrolls to offset, kept between 0 and how much taller the content is than the view.
	 */
	public void scrollTo (final long offset)
	{
		final BindingHost content = getContent ();
		// The limit is the content's preferred height minus the view height, never below 0:
		// content 500 tall in a 200-pixel view allows offsets 0 to 300.
		final long max = content == null ? 0 : Math.max (0, preferredHeightOf (content) - getHeight ());
		scrollOffset = Math.max (0, Math.min (max, offset));
		// Layout runs before repaint, so the content is drawn at the new offset.
		layout ();
		repaint ();
	}

	public long getScrollOffset ()
	{
		return scrollOffset;
	}

	@Override
	protected void layout ()
	{
		// Each child is stretched to at least the view's height and moved up by the offset.
		for (final BindingHost node : getNodes ())
			place (node, 0, -scrollOffset, getWidth (), Math.max (getHeight (), preferredHeightOf (node)));
	}

	/**
	 * Paints the part of the content inside the view, and the scrollbar where it shows.
	 */
	@Override
	public void paintAll (final Context context)
	{
		context.save ();
		context.newPath ();
		context.rectangle (0, 0, getWidth (), getHeight ());
		// The content is clipped to the view; the scrollbar is painted after restore, outside that
		// clip.
		context.clip ();
		super.paintAll (context);
		context.restore ();
		final BindingHost content = getContent ();
		if (!scrollbarVisible || content == null || preferredHeightOf (content) <= getHeight ())
			return;
		final double total = preferredHeightOf (content);
		context.setColor (ForegroundColor.current ().resolveColor (getBackgroundColor ()));
		// The thumb scales by view height over content height: a 200 view, 800 content and offset
		// 300 give a 50-pixel thumb at y 75.
		context.fillRect (getWidth () - 4, getHeight () * scrollOffset / total, 4, getHeight () * getHeight () / total);
	}

	private boolean scrollbarVisible = true;
	private long scrollOffset;

	/**
	 * The margin around the content.
	 */
	public void setInset (final int inset)
	{
		setMargin (inset);
	}

	/**
	 * How the view is sized by its layout.
	 */
	public void setSizing (final Settings2 sizing)
	{
		this.sizing = sizing;
	}

	public Settings2 getSizing ()
	{
		return sizing;
	}

	public void setScrollMode (final ScrollModes.ScrollMode scrollMode)
	{
		setScrollbarVisible (scrollMode == ScrollModes.ScrollMode.VERTICAL);
	}

	private Settings2 sizing = Settings2.getDefault ();
}
