package unnamed;

import com.drarovan.base.geom.LongSize;
import com.drarovan.flt.widget.theme.Theme;

import java.util.ArrayList;
import java.util.List;

/**
 * A widget that edits content (e.g. a clip) in an editor: it shows one device (its view tree),
 * which fills it, on a background its renderer paints. It is drawn with the display theme; active,
 * selected and focus changes call the matching hooks.
 */
public abstract class BaseEditorWidget extends Widget
{
	protected BaseEditorWidget ()
	{
	}

	/**
	 * Until this is called, content and context are null.
	 */
	protected void initialize (final Content content, final Context context)
	{
		this.content = content;
		this.context = context;
	}

	/**
	 * Sets the widget's renderer up.
	 */
	protected void initWidget ()
	{
		// Made here, not in the constructor; paint skips the background until initWidget has run.
		renderer = createRenderer ();
	}

	protected void finishCreation ()
	{
		finishSetup ();
	}

	/**
	 * The widget is set up; true, so that it can stand inside an assert.
	 */
	public boolean checkInvariants ()
	{
		// Returns isValid(); callers wrap it in assert so it only costs with assertions on.
		return isValid ();
	}

	public Content getContent ()
	{
		return content;
	}

	public Context getContext ()
	{
		return context;
	}

	protected Theme loadTheme ()
	{
		return getProvider ().getDisplayTheme ();
	}

	public ColorScheme getColorScheme ()
	{
		// The same display theme as loadTheme, here as the ColorScheme.
		return getProvider ().getDisplayTheme ();
	}

	/**
	 * The name of the widget's style, which its frame style is found by.
	 */
	public String getStyle ()
	{
		// Every widget uses the "Clip editor" style unless a subclass overrides this.
		return "Clip editor";
	}

	/**
	 * Binds node to value: a value that is a StateValue is followed both ways, any other becomes
	 * the node's value.
	 */
	@SuppressWarnings ("unchecked")
	protected void attach (final StateValue<Object> node, final Object value)
	{
		if (value instanceof StateValue)
		{
			final StateValue<Object> model = (StateValue<Object>) value;
			// The node takes the model's value first, then each follows changes of the other.
			node.setValue (model.getValue ());
			model.addListener (event -> node.setValue (model.getValue ()));
			node.addListener (event -> model.setValue (node.getValue ()));
		}
		else
			node.setValue (value);
	}

	/**
	 * Shows device as the widget's view tree.
	 */
	protected void addDevice (final BindingHost device)
	{
		this.device = device;
		// Re-applies the widget's own size so the new device fills it at once.
		setSize (getWidth (), getHeight ());
	}

	public BindingHost getDevice ()
	{
		return device;
	}

	public boolean isReadOnly ()
	{
		return readOnly;
	}

	public void setReadOnly (final boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	/**
	 * The nodes of the view tree that are of the type.
	 */
	public <T> List<T> findChildren (final Class<T> type)
	{
		final List<T> found = new ArrayList<> ();
		collect (device, type, found);
		return found;
	}

	private static <T> void collect (final BindingHost node, final Class<T> type, final List<T> found)
	{
		// No device yet gives an empty list.
		if (node == null)
			return;
		// The node is checked before its children, so results come parent first, in tree order.
		if (type.isInstance (node))
			found.add (type.cast (node));
		if (node instanceof ComponentNode)
		{
			for (final BindingHost child : ((ComponentNode) node).getNodes ())
				collect (child, type, found);
		}
	}

	/**
	 * A height in layout units, in device pixels.
	 */
	protected long computeHeight (final long units)
	{
		return toPixels (units);
	}

	/**
	 * The size the view tree asks for.
	 */
	public LongSize getPreferredSize ()
	{
		// A ComponentNode reports its preferred size; any other node its current size; no device,
		// an empty size.
		if (device instanceof ComponentNode)
			return new LongSize (((ComponentNode) device).getPreferredWidth (), ((ComponentNode) device).getPreferredHeight ());
		return device != null ? new LongSize (device.getWidth (), device.getHeight ()) : LongSize.empty ();
	}

	public Renderer createRenderer ()
	{
		return RendererFactory.create ();
	}

	/**
	 * The widget was laid out at (x, y) for the action.
	 */
	protected void onLayout (final Layout layout, final double x, final double y, final InputAction action)
	{
	}

	/**
	 * The view tree fills the widget.
	 */
	@Override
	public void setSize (final long width, final long height)
	{
		super.setSize (width, height);
		// Only ComponentNode and Widget devices are resized; any other kind keeps its size.
		if (device instanceof ComponentNode)
			((ComponentNode) device).setSize (width, height);
		else if (device instanceof Widget)
			((Widget) device).setSize (width, height);
	}

	@Override
	protected void paint (final com.drarovan.graphics.Context graphics)
	{
		// Background first, then the view tree on top of it.
		if (renderer != null)
			renderer.paintBackground (graphics, getWidth (), getHeight (), getBackgroundColor ());
		if (device != null)
			device.paintAll (graphics);
	}

	// state

	public void setActive (final boolean active)
	{
		// Hooks run only on a real change, so setting the same state twice repaints once.
		if (this.active != active)
		{
			this.active = active;
			onActiveChanged (active);
		}
	}

	public void setSelected (final boolean selected)
	{
		if (this.selected != selected)
		{
			this.selected = selected;
			onSelectedChanged (selected);
		}
	}

	public void setFocused (final boolean focused)
	{
		if (this.focused != focused)
		{
			this.focused = focused;
			onFocusChanged (focused);
		}
	}

	/**
	 * Overriders should call super or repaint themselves, or the change stays unpainted.
	 */
	protected void onActiveChanged (final boolean active)
	{
		repaint ();
	}

	protected void onSelectedChanged (final boolean selected)
	{
		repaint ();
	}

	protected void onFocusChanged (final boolean focused)
	{
		repaint ();
	}

	private Content content;
	private Context context;
	private Renderer renderer;
	private BindingHost device;
	private boolean readOnly;
	private boolean active;
	private boolean selected;
	private boolean focused;
}
