package unnamed;

import com.drarovan.base.geom.LongSize;
import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The widget level of the generated widget classes (WidgetBase and its number field): a model
 * object that shows a label in a ring (a Host), takes its label from the model it is bound to,
 * has a layout size and a preferred and minimum size in pixels, paints its background and ring,
 * and takes focus and pointer input unless a subclass says otherwise. Its accessors under the
 * generated names are declared here and answered by each widget class.
 */
public abstract class BaseWidget extends HostBinding implements WidgetSlot, WidgetEditor, WidgetView
{
	protected BaseWidget ()
	{
	}

	/** The class of a widget is its widget type. */
	@Override
	public ModelClass getModelClass ()
	{
		// The model class is whatever getBaseType returns, so each widget class answers it there.
		return getBaseType ();
	}

	/** Sets the layout up: the default layout size. */
	protected void initLayout ()
	{
		layoutSize = LayoutSize.createDefault ();
	}

	protected void finishCreation ()
	{
		created = true;
	}

	public boolean isValid ()
	{
		// Valid only after both initLayout and finishCreation have run, in either order.
		return created && layoutSize != null;
	}

	/** The ring the widget shows its label in. */
	protected void attachRing (final Host ring)
	{
		this.ring = ring;
	}

	public Host getRing ()
	{
		return ring;
	}

	/** Binds the widget to what it shows; the model's label becomes the widget's. */
	public void bindModel (final WidgetModel source)
	{
		model = source;
		// The label is copied once when binding; a later change of the model's label is not picked
		// up here. A null source throws NullPointerException.
		setLabel (source.getLabel ());
	}

	public WidgetModel getModel ()
	{
		return model;
	}

	protected void setLabel (final String name)
	{
		label = name;
	}

	public String getLabel ()
	{
		return label;
	}

	public LayoutSize getLayoutSize ()
	{
		return layoutSize;
	}

	/** Layout units to device pixels. */
	protected long toPixels (final double units)
	{
		// Rounds to the nearest pixel, with halves going up. For example, 7 units at scale 1.5
		// give 10.5, which becomes 11.
		return Math.round (units * scale);
	}

	public void setScale (final double scale)
	{
		this.scale = scale;
	}

	protected abstract LongSize computePreferredSize ();

	public LongSize getPreferredSize ()
	{
		return computePreferredSize ();
	}

	protected LongSize getMinimumSize ()
	{
		return LongSize.empty ();
	}

	/** Paints the widget at its preferred size: its background, then its ring. */
	public void paint (final Context context)
	{
		drawBackground (context);
		// The ring must have been attached first. The ring is given the preferred height, the same
		// height the background was filled to.
		ring.paint (context, getPreferredSize ().getHeight ());
	}

	/** Fills the widget with the theme palette's background. */
	protected void drawBackground (final Context context)
	{
		// The colour is looked up on every paint, so a theme change shows on the next paint.
		final Color c = Services.instance ().getProvider ().getDisplayTheme ().getPalette ().getBackgroundColor ().getAbsoluteColor ();
		final LongSize size = getPreferredSize ();
		context.setSourceRgba (c.getRed (), c.getGreen (), c.getBlue (), c.getAlpha ());
		context.rectangle (0, 0, size.getWidth (), size.getHeight ());
		context.fill ();
	}

	protected boolean isFocusable ()
	{
		return true;
	}

	/** Handles a pointer action at (x, y); true when the widget took it. */
	protected boolean handleMouse (final double x, final double y, final InputAction action)
	{
		return false;
	}

	/** The pointer pressed at (x, y): the widget's handleMouse, and focus if it takes it. */
	public boolean press (final double x, final double y, final InputAction action)
	{
		final boolean handled = handleMouse (x, y, action);
		// Focus is taken even when handleMouse did not take the press. A widget that is not
		// focusable keeps its focus state as it was.
		if (isFocusable ())
			focused = true;
		return handled;
	}

	public boolean isFocused ()
	{
		return focused;
	}

	public void loseFocus ()
	{
		// onFocusLost runs only when focus is actually lost, so repeated calls notify once.
		if (focused)
		{
			focused = false;
			onFocusLost ();
		}
	}

	protected void onFocusLost ()
	{
	}

	protected void onDetach ()
	{
	}

	@Override
	public void dispose ()
	{
		// onDetach runs before the base disposes, while the object is still whole.
		onDetach ();
		super.dispose ();
	}

	public abstract ClipContext getTypeStyle ();

	public abstract BindingFactory asWidgetLabel ();

	public abstract ObjectType getTypeLabel ();

	public abstract TrackHost asWidgetLayout ();

	public abstract ObjectType getTypeLayout ();

	public abstract WidgetSlot asWidgetSlot ();

	public abstract TypeSlot getTypeSlot ();

	public abstract WidgetEditor asWidgetEditor ();

	public abstract TypeEditor getTypeEditor ();

	public abstract WidgetView asWidgetView ();

	public abstract TypeView getTypeView ();

	public abstract CoreBinding asCoreBinding ();

	public abstract CoreObject asDataWidget ();

	public abstract ObjectType getTypeDescriptor ();

	public abstract BaseWidget getBaseWidget ();

	public abstract WidgetTypeBase getBaseType ();

	protected String label;
	private Host ring;
	private WidgetModel model;
	private LayoutSize layoutSize;
	private boolean created;
	private boolean focused;
	/**
	 * At 1.0, layout units equal pixels until setScale is called.
	 */
	private double scale = 1.0;
}
