package unnamed;

import com.drarovan.base.geom.DoubleRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.Asserts;

/**
 * A component of a device's user interface that is also an object of the model (the module
 * widgets of the module rack). It runs on a processor (for a module, its DeviceContext), has a
 * size in device pixels, paints itself into a graphics Context and takes presses, releases,
 * updates and changes; the hooks say what the component does with each.
 * <p>
 * A component is made in a factory and ends its setup with {@link #finishInit()}; it is in a good
 * state from then on ({@link #getStatus()}) until it is disposed.
 */
public abstract class ComponentBase extends ViewNode implements BindingHost
{
	private ProcessorBase processor;
	private Settings2 widthPolicy = Settings2.getDefault ();
	private Settings2 heightPolicy = Settings2.getDefault ();
	private Device device;
	private ModuleInfo moduleInfo;
	private ColorSwatch background;
	private double scale = 1.0;
	private boolean initialized;
	private boolean pressed;

	protected ComponentBase ()
	{
	}

	/** Runs the component on processor. */
	protected void attach (final ProcessorBase processor)
	{
		// Attaches exactly once, to a non-null processor. The check only runs with assertions
		// enabled.
		assert Asserts.check (processor != null && this.processor == null);
		this.processor = processor;
	}

	public ProcessorBase getProcessor ()
	{
		return processor;
	}

	/** Checks the component's own state; subclasses add the checks of theirs. */
	public void validateState ()
	{
		assert Asserts.check (isValid ());
	}

	protected void finishInit ()
	{
		// finishInit may run only once.
		assert Asserts.check (!initialized);
		initialized = true;
	}

	public boolean getStatus ()
	{
		// False before finishInit, even when the model object is valid.
		return initialized && isValid ();
	}

	// layout

	public void setWidthPolicy (final Settings2 policy)
	{
		widthPolicy = policy;
	}

	public Settings2 getWidthPolicy ()
	{
		return widthPolicy;
	}

	public void setHeightPolicy (final Settings2 policy)
	{
		heightPolicy = policy;
	}

	public Settings2 getHeightPolicy ()
	{
		return heightPolicy;
	}

	/** The share of the free space the component takes in a row of components. */
	public int getWeight ()
	{
		// Defaults to 0, so the component takes no free space unless a subclass overrides this.
		return 0;
	}

	/** Device pixels per layout unit. */
	public void setScale (final double scale)
	{
		// Repaints but does not lay the component out again.
		this.scale = scale;
		repaint ();
	}

	public long toPixels (final long units)
	{
		// Rounded to whole pixels; for example, 3 units at scale 1.5 give 4.5, which rounds to 5.
		return Math.round (units * scale);
	}

	// what the component shows

	public void setDevice (final Device device)
	{
		this.device = device;
		repaint ();
	}

	/** The device the component shows (setDevice). */
	public Device getShownDevice ()
	{
		return device;
	}

	public void setModuleInfo (final ModuleInfo info)
	{
		moduleInfo = info;
		repaint ();
	}

	public ModuleInfo getModuleInfo ()
	{
		return moduleInfo;
	}

	public boolean isSelectable ()
	{
		return false;
	}

	// painting

	/** Fills the component with its background, if it has one of its own. */
	protected void paint (final Context context)
	{
		// Without a background of its own, the component paints nothing and the parent shows
		// through.
		if (background == null)
			return;
		context.rectangle (0, 0, getWidth (), getHeight ());
		// Uses the resolved colour, so a blended or relative background follows what is behind it.
		context.setColor (getBackgroundColor ());
		context.fill ();
	}

	public ProviderBase getProvider ()
	{
		// Looked up on every call, never cached here.
		return Services.instance ().getProvider ();
	}

	public MeterTheme getMeterTheme ()
	{
		return getProvider ().getDisplayTheme ().getMeterTheme ();
	}

	public void setBackground (final ColorSwatch background)
	{
		this.background = background;
		repaint ();
	}

	@Override
	public ColorSwatch getBackgroundSwatch ()
	{
		return background;
	}

	/**
	 * The own background resolved against the parent's, or the parent's when there is none; a
	 * root without one shows the theme palette's background.
	 */
	@Override
	public Color getBackgroundColor ()
	{
		final ComponentNode parent = getParent ();
		// A root uses the theme palette's background colour.
		final Color behind = parent != null ? parent.getBackgroundColor ()
			: getProvider ().getDisplayTheme ().getPalette ().getBackgroundColor ().getAbsoluteColor ();
		// An own background is resolved against what is behind it; otherwise the colour behind is
		// used as is.
		return background != null ? background.resolveColor (behind) : behind;
	}

	// input

	/** Whether the component takes input at all. */
	protected boolean isInteractive ()
	{
		return false;
	}

	protected boolean hitTest (final double x, final double y, final InputAction modifiers)
	{
		// Half-open bounds: a point at x equal to the width lies outside.
		return x >= 0 && y >= 0 && x < getWidth () && y < getHeight ();
	}

	protected boolean hitTestInBounds (final double x, final double y, final InputAction modifiers, final DoubleRectangle viewportBounds)
	{
		// The point must fall both in the visible part and on the component.
		return viewportBounds.contains (x, y) && hitTest (x, y, modifiers);
	}

	/**
	 * A press at a point of the component (its own coordinates), inside the part of it that shows;
	 * true if the component took it. The release that follows goes to the component that took the
	 * press.
	 */
	public boolean press (final PressEvent e, final DoubleRectangle viewportBounds)
	{
		// A non-interactive component refuses every press. The pressed flag is set only when a
		// press is taken.
		if (!isInteractive () || !hitTestInBounds (e.getX (), e.getY (), e.getModifiers (), viewportBounds))
			return false;
		pressed = true;
		onPressed (e);
		return true;
	}

	public void release (final ReleaseEvent e)
	{
		// A release without a taken press is ignored, so onReleased only ever follows this
		// component's own press.
		if (!pressed)
			return;
		// Cleared before the hook runs, so isPressed is false inside onReleased.
		pressed = false;
		onReleased (e);
	}

	public boolean isPressed ()
	{
		return pressed;
	}

	protected void onPressed (final PressEvent e)
	{
		repaint ();
	}

	protected void onReleased (final ReleaseEvent e)
	{
		repaint ();
	}

	/** What the component shows was brought up to date. */
	public void update (final UpdateEvent e)
	{
		onUpdate (e);
	}

	/** What the component shows has changed. */
	public void change (final ChangeEvent e)
	{
		onChange (e);
	}

	protected void onUpdate (final UpdateEvent e)
	{
	}

	protected void onChange (final ChangeEvent e)
	{
	}

	// the tree of components

	@Override
	public boolean isAttached ()
	{
		return processor != null;
	}

	@Override
	public boolean isShowing ()
	{
		// Showing needs both a processor and a valid model object.
		return isAttached () && isValid ();
	}

	/** Runs the component on the module context. */
	protected void setContext (final DeviceContext context)
	{
		// A DeviceContext is a processor here, so the attach-once rule applies.
		attach (context);
	}

	/** The theme the component is drawn with. */
	public com.drarovan.flt.widget.theme.Theme theme ()
	{
		return getProvider ().getDisplayTheme ();
	}

	/** The size the component asks for: that of its content. */
	protected com.drarovan.base.geom.LongSize getPreferredSize ()
	{
		// Calls ViewNode's preferred size, not this class's overrides, which would call back into
		// this method without end.
		return new com.drarovan.base.geom.LongSize (super.getPreferredWidth (), super.getPreferredHeight ());
	}

	@Override
	public int getPreferredWidth ()
	{
		// Narrowed to int. Subclasses override getPreferredSize instead of these methods.
		return (int) getPreferredSize ().getWidth ();
	}

	@Override
	public int getPreferredHeight ()
	{
		return (int) getPreferredSize ().getHeight ();
	}

	/** A size in layout units, in device pixels. */
	protected com.drarovan.base.geom.LongSize sizeOf (final long width, final long height)
	{
		return new com.drarovan.base.geom.LongSize (toPixels (width), toPixels (height));
	}

	/** The size of a line of text, height layout units high, in device pixels. */
	protected com.drarovan.base.geom.LongSize sizeOf (final String text, final long height)
	{
		// The width is the new label's preferred width taken as is; only the height is converted
		// from layout units.
		return new com.drarovan.base.geom.LongSize (TextLabel.createLabel (text).getPreferredWidth (), toPixels (height));
	}
}
