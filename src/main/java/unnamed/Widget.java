package unnamed;

import com.drarovan.graphics.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the widget tree: it has a size in device pixels, a parent, a background and paints
 * itself into a graphics context. Subclasses set themselves up in a factory and end it with
 * finishSetup, after which isValid holds.
 */
public abstract class Widget implements BindingHost
{
    protected Widget()
    {
    }

    /**
     * Ends construction; the widget is valid from here on.
     */
    protected void finishSetup()
    {
        // Before this runs, isValid is false whatever the size.
        setupDone = true;
    }

    public boolean isValid()
    {
        // Sizes start at 0, so a set-up widget stays valid unless it is given a negative size.
        return setupDone && width >= 0 && height >= 0;
    }

    protected abstract void paint(Context context);

    @Override
    public long getWidth()
    {
        return width;
    }

    @Override
    public long getHeight()
    {
        return height;
    }

    public void setSize(final long width, final long height)
    {
        // Skips the repaint when the size is unchanged.
        if (this.width != width || this.height != height)
        {
            this.width = width;
            this.height = height;
            repaint();
        }
    }

    @Override
    public Widget getParent()
    {
        return parent;
    }

    public List<Widget> getChildren()
    {
        return children;
    }

    public void add(final Widget child)
    {
        // Detaches the child from its old parent first, so it is never in two child lists. Adding
        // a current child moves it to the end.
        if (child.parent != null)
            child.parent.remove(child);
        child.parent = this;
        children.add(child);
        // Attaches only if this tree is already attached; otherwise the child attaches later along
        // with this widget.
        if (attached)
            child.attach();
        repaint();
    }

    public void remove(final Widget child)
    {
        // Does nothing for a widget that is not a child.
        if (children.remove(child))
        {
            // Detaches before clearing the parent, so onDetach can still reach it.
            if (child.attached)
                child.detach();
            child.parent = null;
            repaint();
        }
    }

    /**
     * The root of the tree this widget is in: its window's content.
     */
    public Widget getWindow()
    {
        Widget root = this;
        while (root.parent != null)
            root = root.parent;
        return root;
    }

    /**
     * This widget and every widget below it that is of the type, in tree order.
     */
    public <T> List<T> findAll(final Class<T> type)
    {
        // Pre-order: each widget comes before its children.
        final List<T> found = new ArrayList<>();
        if (type.isInstance(this))
            found.add(type.cast(this));
        for (final Widget child : children)
            found.addAll(child.findAll(type));
        return found;
    }

    @Override
    public boolean isDescendantOf(final BindingHost ancestor)
    {
        // Starts at this widget, so a widget counts as its own descendant.
        for (BindingHost node = this; node != null; node = node.getParent())
        {
            if (node == ancestor)
                return true;
        }
        return false;
    }

    /**
     * Makes this widget the root of a shown view tree (or part of one through its parent).
     */
    public void attach()
    {
        // The parent's onAttach runs before its children's; detach reverses the order.
        attached = true;
        onAttach();
        for (final Widget child : children)
            child.attach();
    }

    public void detach()
    {
        // Children detach first, so a parent's onDetach runs after theirs and still sees attached
        // as true.
        for (final Widget child : children)
            child.detach();
        onDetach();
        attached = false;
    }

    protected void onAttach()
    {
    }

    protected void onDetach()
    {
    }

    @Override
    public boolean isAttached()
    {
        return attached;
    }

    @Override
    public boolean isShowing()
    {
        // Checks every ancestor, so a hidden or detached ancestor hides this widget.
        return attached && visible && (parent == null || parent.isShowing());
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setVisible(final boolean visible)
    {
        // Repaints even when the value is unchanged.
        this.visible = visible;
        repaint();
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public void setEnabled(final boolean enabled)
    {
        this.enabled = enabled;
        repaint();
    }

    public boolean isHighlighted()
    {
        return highlighted;
    }

    public void setHighlighted(final boolean highlighted)
    {
        this.highlighted = highlighted;
        repaint();
    }

    public boolean isOpaque()
    {
        return false;
    }

    public void setDoubleBuffered(final boolean doubleBuffered)
    {
        this.doubleBuffered = doubleBuffered;
    }

    public boolean isDoubleBuffered()
    {
        return doubleBuffered;
    }

    /**
     * Asks for the widget to be painted again; the request is kept until the next paintAll.
     */
    public void repaint()
    {
        repaintPending = true;
    }

    public boolean isRepaintPending()
    {
        return repaintPending;
    }

    /**
     * Paints this widget and then its children, each in its own saved state.
     */
    public void paintAll(final Context context)
    {
        // Cleared before painting, so a repaint asked for during paint stays pending.
        repaintPending = false;
        // save and restore keep context changes made in paint from reaching the children.
        context.save();
        paint(context);
        context.restore();
        for (final Widget child : children)
        {
            // Hidden children and everything below them are skipped, and their pending flags stay
            // set.
            if (child.isVisible())
                child.paintAll(context);
        }
    }

    @Override
    public void dispose()
    {
        // Detaches first, while the parent link is still there for onDetach.
        if (attached)
            detach();
        if (parent != null)
            parent.remove(this);
        // Iterates a copy, because disposing each child removes it from children.
        for (final Widget child : new ArrayList<>(children))
            child.dispose();
    }

    public void setBackground(final ColorSwatch background)
    {
        this.background = background;
        repaint();
    }

    @Override
    public ColorSwatch getBackgroundSwatch()
    {
        return background;
    }

    /**
     * The own background resolved against the parent's, or the parent's when there is none; a
     * root without one shows the theme palette's background.
     */
    @Override
    public Color getBackgroundColor()
    {
        // Resolved from the root down on every call, so nothing cached goes stale when an
        // ancestor's background changes.
        final Color behind = parent != null ? parent.getBackgroundColor()
                : getProvider().getDisplayTheme().getPalette().getBackgroundColor().getAbsoluteColor();
        return background != null ? background.resolveColor(behind) : behind;
    }

    /**
     * The services of the user interface: styles, metrics and the theme.
     */
    public ProviderBase getProvider()
    {
        return Services.instance().getProvider();
    }

    public ProviderBase getEnvironment()
    {
        return getProvider();
    }

    /**
     * Device pixels per layout unit.
     */
    public double getScale()
    {
        return scale;
    }

    public void setScale(final double scale)
    {
        this.scale = scale;
        repaint();
    }

    public long toPixels(final long units)
    {
        // Rounds half up: 3 units at scale 1.5 give 4.5, which becomes 5 pixels.
        return Math.round(units * scale);
    }

    public double toPixels(final double units)
    {
        return units * scale;
    }

    private Widget parent;
    private final List<Widget> children = new ArrayList<>();
    private long width;
    private long height;
    private double scale = 1.0;
    private boolean setupDone;
    private boolean attached;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean highlighted;
    private boolean doubleBuffered;
    private boolean repaintPending;
    private ColorSwatch background;

    /**
     * Tells the layout the height the widget asks for; the widget takes it on now.
     */
    public void setLayoutHint(final LayoutHint layoutHint)
    {
        this.layoutHint = layoutHint;
        // Keeps the current width and takes only the height from the hint; a null hint throws.
        setSize(getWidth(), layoutHint.getHeight());
    }

    public LayoutHint getLayoutHint()
    {
        return layoutHint;
    }

    private LayoutHint layoutHint;
}
