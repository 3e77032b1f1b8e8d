package unnamed;

import com.drarovan.base.geom.Alignment;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.InvariantFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fifth level of the generated object classes. At this level an object is a node of the view
 * tree (a box, a panel, a row of widgets): its view parent is its parent in the object tree, it
 * holds the nodes it shows (its content), inset by its margin, and paints its frame, its style
 * sheet's background and then its content.
 */
public abstract class ComponentNode extends ModelBase implements BindingHost
{
	protected ComponentNode ()
	{
	}

	/**
	 * A plain box that shows one content node inside its margin.
	 */
	public static ComponentNode createBox ()
	{
		return new ComponentNode ()
		{
		};
	}

	/**
	 * A box around content with the given insets (left, right, top, bottom).
	 */
	public static ComponentNode withInsets (final BindingHost content, final int left, final int right, final int top, final int bottom)
	{
		final ComponentNode box = createBox ();
		box.setInsets (left, right, top, bottom);
		box.setContent (content);
		return box;
	}

	// the tree

	/**
	 * The node that shows this one; only a view node is a view parent.
	 */
	@Override
	public ComponentNode getParent ()
	{
		final CoreBinding parent = super.getParent ();
		// A parent that is not a view node counts as no parent.
		return parent instanceof ComponentNode ? (ComponentNode) parent : null;
	}

	@Override
	public boolean isDescendantOf (final BindingHost ancestor)
	{
		// Walks only view parents and starts at the parent, so a node is never its own descendant.
		for (ComponentNode n = getParent (); n != null; n = n.getParent ())
		{
			if (n == ancestor)
				return true;
		}
		return false;
	}

	/**
	 * Replaces what the node shows by content (null shows nothing).
	 */
	public void setContent (final BindingHost content)
	{
		// Iterate over a copy because removeNode changes nodes.
		for (final BindingHost node : new ArrayList<> (nodes))
			removeNode (node);
		if (content != null)
			addNode (nodes.size (), content);
	}

	public BindingHost getContent ()
	{
		// The content is the first node.
		return nodes.isEmpty () ? null : nodes.get (0);
	}

	/**
	 * The nodes the node shows, in order.
	 */
	public List<BindingHost> getNodes ()
	{
		// This is the live list. Changing it directly bypasses addNode and removeNode, so no
		// parent link is made and no layout runs.
		return nodes;
	}

	protected void addNode (final int index, final BindingHost node)
	{
		if (node instanceof ComponentNode)
		{
			final ComponentNode child = (ComponentNode) node;
			// A view node has one view parent, so it leaves its old one before it is linked here.
			if (child.getParent () != null)
				child.getParent ().removeNode (child);
			child.editParentLink ().attach (CONTENT, this);
		}
		nodes.add (index, node);
		layout ();
	}

	protected void removeNode (final BindingHost node)
	{
		// A node not shown here is ignored, and no layout runs.
		if (!nodes.remove (node))
			return;
		// Detach only while the link still points here, so a node already attached elsewhere keeps
		// that link.
		if (node instanceof ComponentNode && ((ComponentNode) node).getParent () == this)
			((ComponentNode) node).editParentLink ().detach ();
		layout ();
	}

	/**
	 * Takes child out of the nodes this node shows.
	 */
	public void removeChild (final BindingHost child)
	{
		removeNode (child);
	}

	/**
	 * A root node is part of a view tree while it is shown (see show); any other while its
	 * parent is.
	 */
	@Override
	public boolean isAttached ()
	{
		final ComponentNode parent = getParent ();
		// Only a root reads shownAsRoot; any other node follows its parent.
		return parent != null ? parent.isAttached () : shownAsRoot;
	}

	@Override
	public boolean isShowing ()
	{
		// Every node up the chain must be visible.
		return isAttached () && visible && (getParent () == null || getParent ().isShowing ());
	}

	/**
	 * Shows the node: it becomes visible, and a root node becomes the root of a shown view tree.
	 */
	public void show ()
	{
		visible = true;
		// A child's attachment comes from its parent, so only a root records it.
		if (getParent () == null)
			shownAsRoot = true;
		repaint ();
	}

	public void setVisible (final boolean visible)
	{
		this.visible = visible;
		repaint ();
	}

	public boolean isVisible ()
	{
		return visible;
	}

	/**
	 * Releases the view; a view whose invariants fail is a fault of the program.
	 */
	@Override
	public void release ()
	{
		try
		{
			super.release ();
		}
		catch (final InvariantFailedException e)
		{
			// An invariant failure comes out as an unchecked error.
			throw new IllegalStateException (e);
		}
	}

	/**
	 * Takes the node and its content out of the view tree.
	 */
	@Override
	public void dispose ()
	{
		final ComponentNode parent = getParent ();
		// The node leaves its parent before its own content is taken apart.
		if (parent != null)
			parent.removeNode (this);
		// Iterate over a copy because removeNode changes nodes. Each node is unlinked before it is
		// disposed.
		for (final BindingHost node : new ArrayList<> (nodes))
		{
			removeNode (node);
			node.dispose ();
		}
		// A disposed root no longer counts as attached.
		shownAsRoot = false;
		super.dispose ();
	}

	/**
	 * Restores the settings of what the node shows from store: each view node below restores
	 * its own.
	 */
	public void restoreSettings (final BindingHost binding, final SettingsStore store)
	{
		// Content that is not a view node is skipped.
		for (final BindingHost node : nodes)
		{
			if (node instanceof ComponentNode)
				((ComponentNode) node).restoreSettings (binding, store);
		}
	}

	/**
	 * The object of the type that this node or the nearest node showing it holds or is, or null.
	 */
	public Object lookup (final Class<?> type)
	{
		for (ComponentNode n = this; n != null; n = n.getParent ())
		{
			// The node itself is checked before what it holds, and nearer nodes win over farther
			// ones.
			if (type.isInstance (n))
				return n;
			final Object local = n.findLocal (type);
			if (local != null)
				return local;
		}
		return null;
	}

	/**
	 * An object of the type that the node holds for the nodes below it, or null.
	 */
	protected Object findLocal (final Class<?> type)
	{
		return null;
	}

	// size and layout

	@Override
	public long getWidth ()
	{
		return width;
	}

	@Override
	public long getHeight ()
	{
		return height;
	}

	public void setSize (final long width, final long height)
	{
		this.width = width;
		this.height = height;
		layout ();
		repaint ();
	}

	public void setMargin (final int margin)
	{
		setInsets (margin, margin, margin, margin);
	}

	public void setInsets (final int left, final int right, final int top, final int bottom)
	{
		insetLeft = left;
		insetRight = right;
		insetTop = top;
		insetBottom = bottom;
		layout ();
	}

	protected int getInsetLeft ()
	{
		return insetLeft;
	}

	protected int getInsetTop ()
	{
		return insetTop;
	}

	/**
	 * The height the node asks for: its content's and its insets.
	 */
	public int getPreferredHeight ()
	{
		// spacing sets a floor: spacing 20 with insets 2 + 2 and content 10 gives 20.
		return (int) Math.max (spacing != null ? spacing.getSize () : 0, insetTop + contentPreferredHeight () + insetBottom);
	}

	public int getPreferredWidth ()
	{
		// Content nodes overlap in one area, so the widest one counts; widths are not summed.
		return insetLeft + contentPreferredWidth () + insetRight;
	}

	protected int contentPreferredHeight ()
	{
		int h = 0;
		// The tallest content node sets the height, because nodes share the inner area.
		for (final BindingHost node : nodes)
			h = Math.max (h, preferredHeightOf (node));
		return h;
	}

	protected int contentPreferredWidth ()
	{
		int w = 0;
		for (final BindingHost node : nodes)
			w = Math.max (w, preferredWidthOf (node));
		return w;
	}

	protected static int preferredHeightOf (final BindingHost node)
	{
		// A node that is not a view node asks for its current size.
		return node instanceof ComponentNode ? ((ComponentNode) node).getPreferredHeight () : (int) node.getHeight ();
	}

	protected static int preferredWidthOf (final BindingHost node)
	{
		return node instanceof ComponentNode ? ((ComponentNode) node).getPreferredWidth () : (int) node.getWidth ();
	}

	/**
	 * Lays the content out inside the insets; each content node fills the inner area.
	 */
	protected void layout ()
	{
		for (final BindingHost node : nodes)
		{
			// Scrollable content may be taller than the inner area, never shorter.
			final long h = scrollable ? Math.max (innerHeight (), preferredHeightOf (node)) : innerHeight ();
			if (alignment == null)
			{
				place (node, insetLeft, insetTop, innerWidth (), h);
				continue;
			}
			// an aligned node keeps its preferred width
			final long w = Math.min (innerWidth (), preferredWidthOf (node));
			final long free = innerWidth () - w;
			// Inner width 100 and preferred width 40 leave free 60: LEFT gives x = insetLeft,
			// CENTER insetLeft + 30, any other alignment insetLeft + 60.
			place (node, insetLeft + (alignment == Alignment.LEFT ? 0 : alignment == Alignment.CENTER ? free / 2 : free), insetTop, w, h);
		}
	}

	protected long innerWidth ()
	{
		// Clamped at 0: width 10 with insets 8 + 8 gives 0, not -6.
		return Math.max (0, width - insetLeft - insetRight);
	}

	protected long innerHeight ()
	{
		// Clamped at 0, like innerWidth.
		return Math.max (0, height - insetTop - insetBottom);
	}

	/**
	 * Puts a content node at (x, y) of this node with the given size.
	 */
	protected void place (final BindingHost node, final long x, final long y, final long w, final long h)
	{
		// The map is keyed by identity, so nodes that are equal but distinct keep separate
		// offsets.
		offsets.put (node, new long [] { x, y });
		if (node instanceof ComponentNode)
			((ComponentNode) node).setSize (w, h);
		else if (node instanceof Widget)
			((Widget) node).setSize (w, h);
	}

	/**
	 * Where a content node sits in this node, {x, y}.
	 */
	public long [] getOffset (final BindingHost node)
	{
		final long [] offset = offsets.get (node);
		// A node never placed sits at (0, 0). A fresh array is returned each time.
		return offset != null ? offset : new long [2];
	}

	// style

	public void setStyleSheet (final StyleSheet styleSheet)
	{
		this.styleSheet = styleSheet;
		repaint ();
	}

	public StyleSheet getStyleSheet ()
	{
		return styleSheet;
	}

	public void setFrameStyle (final FrameStyle frameStyle)
	{
		this.frameStyle = frameStyle;
		repaint ();
	}

	public FrameStyle getFrameStyle ()
	{
		return frameStyle;
	}

	/**
	 * An opaque node fills its whole area with its background.
	 */
	public void setOpaque (final boolean opaque)
	{
		this.opaque = opaque;
		repaint ();
	}

	public boolean isOpaque ()
	{
		return opaque;
	}

	/**
	 * Which of the four edges the node's frame is drawn on: bit 0 left, 1 right, 2 top, 3 bottom
	 * (0 draws none).
	 */
	public void setBorderMode (final int borderMode)
	{
		this.borderMode = borderMode;
		repaint ();
	}

	public int getBorderMode ()
	{
		return borderMode;
	}

	public void setHelpText (final HelpTextId helpText)
	{
		this.helpText = helpText;
	}

	public HelpTextId getHelpText ()
	{
		return helpText;
	}

	/**
	 * The styles of the display theme.
	 */
	public ThemeStyles getStyles ()
	{
		return Services.instance ().getProvider ().getDisplayTheme ().getStyles ();
	}

	// painting

	public void repaint ()
	{
		// This only marks the node; paintAll clears the flag.
		repaintPending = true;
	}

	public boolean isRepaintPending ()
	{
		return repaintPending;
	}

	/**
	 * Paints the node and then each visible content node at its offset.
	 */
	@Override
	public void paintAll (final Context context)
	{
		// Cleared before painting, so a repaint asked for during painting stays pending.
		repaintPending = false;
		if (clipping)
		{
			// This save is undone only after the content is painted, so the clip covers the node
			// and its content.
			context.save ();
			context.rectangle (0, 0, width, height);
			context.clip ();
		}
		// The node's own paint state does not carry over to its content.
		context.save ();
		paint (context);
		context.restore ();
		for (final BindingHost node : nodes)
		{
			if (!isNodeShown (node))
				continue;
			final long [] offset = getOffset (node);
			context.save ();
			context.translate (offset[0], offset[1]);
			node.paintAll (context);
			context.restore ();
		}
		if (clipping)
			context.restore ();
		// Drawn after the clip is restored, so the gap lies over the content and is not clipped.
		if (gap != null)
			gap.paint (context, getBackgroundColor (), width, height);
	}

	/**
	 * Whether a content node is painted: a view node while it is visible, any other always.
	 */
	protected boolean isNodeShown (final BindingHost node)
	{
		return !(node instanceof ComponentNode) || ((ComponentNode) node).isVisible ();
	}

	/**
	 * Fills the node with its background when it is opaque or has one of its own, and draws its
	 * frame on the edges its border mode names.
	 */
	protected void paint (final Context context)
	{
		// An own background or a swatch fills the node even when it is not opaque.
		if (opaque || getBackgroundSwatch () != null || background != null)
		{
			context.rectangle (0, 0, width, height);
			context.setColor (getBackgroundColor ());
			context.fill ();
		}
		if (frameStyle != null && frameStyle.getColor () != null && borderMode != 0)
		{
			// Edges are drawn inside the area, so the right edge starts at width - w.
			final double w = frameStyle.getWidth ();
			context.setColor (frameStyle.getColor ().resolveColor (getBackgroundColor ()));
			if ((borderMode & 1) != 0)
				context.rectangle (0, 0, w, height);
			if ((borderMode & 2) != 0)
				context.rectangle (width - w, 0, w, height);
			if ((borderMode & 4) != 0)
				context.rectangle (0, 0, width, w);
			if ((borderMode & 8) != 0)
				context.rectangle (0, height - w, width, w);
			// One fill covers every edge rectangle added above.
			context.fill ();
		}
	}

	/**
	 * The style sheet's background, else the frame style's colour.
	 */
	@Override
	public ColorSwatch getBackgroundSwatch ()
	{
		if (styleSheet != null && styleSheet.getBackgroundColor () != null)
			return styleSheet.getBackgroundColor ();
		// The frame colour serves as background only when no edge is drawn.
		return frameStyle != null && borderMode == 0 ? frameStyle.getColor () : null;
	}

	@Override
	public Color getBackgroundColor ()
	{
		final ComponentNode parent = getParent ();
		// A root resolves its colour against the theme palette's background.
		final Color behind = parent != null ? parent.getBackgroundColor ()
			: Services.instance ().getProvider ().getDisplayTheme ().getPalette ().getBackgroundColor ().getAbsoluteColor ();
		// An own background wins over the swatch.
		final ColorLink own = background != null ? background : getBackgroundSwatch ();
		return own != null ? own.resolveColor (behind) : behind;
	}

	/** The relationship of a content node to the node that shows it. */
	private static final String CONTENT = "content";

	private final List<BindingHost> nodes = new ArrayList<> ();
	private final java.util.Map<BindingHost, long []> offsets = new java.util.IdentityHashMap<> ();
	private long width;
	private long height;
	private int insetLeft;
	private int insetRight;
	private int insetTop;
	private int insetBottom;
	private StyleSheet styleSheet;
	private FrameStyle frameStyle;
	private boolean opaque;
	private int borderMode;
	private HelpTextId helpText;
	private boolean visible = true;
	private boolean shownAsRoot;
	private boolean repaintPending;

	/**
	 * Gives the node a background of its own, resolved against the colour behind it (null for none).
	 */
	public void setBackground (final ColorLink background)
	{
		this.background = background;
		repaint ();
	}

	private ColorLink background;

	/**
	 * A box that shows one content node inside its padding, framed by a bezel, and keeps a title
	 * label for its frame.
	 */
	public static ComponentNode create ()
	{
		return new ComponentNode ()
		{
			@Override
			public TextLabel getTitleLabel ()
			{
				return titleLabel;
			}

			// Each box made by create keeps its own label.
			private final TextLabel titleLabel = TextLabel.createLabel ("");
		};
	}

	/**
	 * A box that clips content to its area with corners of the given radius.
	 */
	public static ComponentNode clipped (final BindingHost content, final int radius)
	{
		final ComponentNode box = new ComponentNode ()
		{
			@Override
			public void paintAll (final Context context)
			{
				context.save ();
				// The clip is set before super.paintAll, so the node's own paint and its content
				// are both rounded at all four corners.
				context.arcOp (0, 0, getWidth (), getHeight (), radius, java.util.EnumSet.allOf (com.drarovan.graphics.Corner.class));
				context.clip ();
				super.paintAll (context);
				context.restore ();
			}
		};
		box.setContent (content);
		return box;
	}

	/**
	 * The label of the node's frame title, null for a node without one.
	 */
	public TextLabel getTitleLabel ()
	{
		return null;
	}

	public void setBezel (final Bezel bezel)
	{
		this.bezel = bezel;
		repaint ();
	}

	public Bezel getBezel ()
	{
		return bezel;
	}

	public void setPadding (final int padding)
	{
		// Padding and margin are the same insets.
		setMargin (padding);
	}

	/**
	 * Takes a root node out of the shown view tree.
	 */
	public void hide ()
	{
		// visible is left as it is; only the root's place in the shown tree ends.
		shownAsRoot = false;
		repaint ();
	}

	private Bezel bezel;

	/**
	 * A box around content with the margin given (a negative margin leaves none).
	 */
	public static ComponentNode wrap (final BindingHost content, final int margin)
	{
		final ComponentNode box = createBox ();
		// A negative margin is raised to 0.
		box.setMargin (Math.max (0, margin));
		box.setContent (content);
		return box;
	}

	/**
	 * The model value the node shows, bound by the view that made it.
	 */
	public StateValue<Object> getNode ()
	{
		// Created on first use; later calls return the same instance.
		if (node == null)
			node = new StateValue<> (null);
		return node;
	}

	/**
	 * A clipping node paints nothing of its content outside its area.
	 */
	public void setClipping (final boolean clipping)
	{
		this.clipping = clipping;
		repaint ();
	}

	public boolean isClipping ()
	{
		return clipping;
	}

	private StateValue<Object> node;
	private boolean clipping;

	// The setup, layout and input hooks of the generated views (the module rack's views)

	/** Starts the layout afresh: the node shows nothing until its content is set. */
	protected void initLayout ()
	{
		setContent (null);
	}

	/** Ends the setup; subclasses check what they were set up with. */
	protected void onInit ()
	{
	}

	/** Checks the node's own state; subclasses add the checks of theirs. */
	public void validateState ()
	{
		// Runs only when assertions are enabled for Check; otherwise isValid is not called.
		Check.that (() -> Asserts.check (isValid ()));
	}

	/**
	 * Holds the assertions of ComponentNode, so that the flag they test is no member of it: the
	 * generated subclasses declare a $assertionsDisabled of their own.
	 */
	private static final class Check
	{
		static void that (final java.util.function.BooleanSupplier condition)
		{
			assert condition.getAsBoolean ();
		}
	}

	/** Whether the node is held by a node that shows it. */
	public boolean isBound ()
	{
		// Only a view parent counts.
		return getParent () != null;
	}

	/** The colours of the meter and module rack views. */
	public MeterTheme registry ()
	{
		return Services.instance ().getProvider ().getDisplayTheme ().getMeterTheme ();
	}

	/** Shows group as the node's content. */
	public void setDevice (final Group group)
	{
		setContent (group);
	}

	/** Fills the node with the swatch. */
	public void setColor (final ColorSwatch color)
	{
		// Replaces any style sheet the node had.
		setStyleSheet (new com.drarovan.flt.widget.theme.Palette (color));
	}

	/** Content nodes keep their preferred width and sit at that side of the node (null fills it). */
	public void setAlignment (final Alignment alignment)
	{
		this.alignment = alignment;
		layout ();
	}

	/** A clipped node paints its content only inside its own area. */
	public void setClipped (final boolean clipped)
	{
		setClipping (clipped);
	}

	/** The least height the node asks for. */
	public void setSpacing (final Margin spacing)
	{
		// Stored only; nothing is laid out or repainted until the next preferred height query.
		this.spacing = spacing;
	}

	/** A divider drawn along the bottom edge, below the content. */
	public void setGap (final Divider gap)
	{
		this.gap = gap;
		repaint ();
	}

	/** A stretching node takes the space its layout has left over. */
	public void setStretch (final boolean stretch)
	{
		// Stored only; this node does not read it.
		this.stretch = stretch;
	}

	public boolean isStretch ()
	{
		return stretch;
	}

	/** The content of a scrollable node keeps at least its preferred height. */
	public void setScrollable (final boolean scrollable)
	{
		this.scrollable = scrollable;
		layout ();
	}

	/** Whether the node evaluates expressions (getEvalContext). */
	public boolean canEvaluate ()
	{
		return true;
	}

	/** An evaluator of expressions over this node, with the node's variables set. */
	public ExpressionEvaluator getEvalContext ()
	{
		// Each call makes a fresh evaluator.
		return createEvalContext ();
	}

	protected ExpressionEvaluator createEvalContext ()
	{
		// The node's variables are set by populateEvalContext after the evaluator is built.
		final ExpressionEvaluator evaluator = new ExpressionEvaluator (this);
		populateEvalContext (evaluator);
		return evaluator;
	}

	protected void populateEvalContext (final ExpressionEvaluator evaluator)
	{
	}

	/** Drops what getEvalContext keeps. */
	protected void resetEvalContext ()
	{
	}

	/** The pointer pressed at (x, y) of the node; true if the node took it. */
	public boolean press (final double x, final double y, final InputAction action)
	{
		return onPress (x, y, action);
	}

	public boolean release (final double x, final double y, final InputAction action, final com.drarovan.base.geom.DoubleRectangle clipBounds)
	{
		return onRelease (x, y, action, clipBounds);
	}

	/** What the node shows was brought up to date. */
	public void update (final UpdateEvent e)
	{
		onUpdate (e);
	}

	/** What the node shows has changed. */
	public void change (final ChangeEvent e)
	{
		onChange (e);
	}

	protected boolean onPress (final double x, final double y, final InputAction action)
	{
		return false;
	}

	protected boolean onRelease (final double x, final double y, final InputAction action, final com.drarovan.base.geom.DoubleRectangle clipBounds)
	{
		return false;
	}

	protected void onUpdate (final UpdateEvent e)
	{
	}

	protected void onChange (final ChangeEvent e)
	{
	}

	private Alignment alignment;
	private Margin spacing;
	private Divider gap;
	private boolean stretch;
	private boolean scrollable;

	/** The side content nodes sit at, null where they fill the node. */
	public Alignment getAlignment ()
	{
		return alignment;
	}
}
