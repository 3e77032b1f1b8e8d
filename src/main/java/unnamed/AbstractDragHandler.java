package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.Collection;

/**
 * Takes the drags of a window over one area of a view and acts on a set of items: the window's
 * enter, over, drop and exit events arrive through handle, and an abandoned drag through cancel.
 * A drag counts as over the handler while it is inside the bounds.
 */
public abstract class AbstractDragHandler
{
    /**
     * begin and end give the part of the drag's value range the area stands for, step the
     * smallest change it makes.
     */
    protected AbstractDragHandler(final Collection target, final DragBounds bounds, final double begin,
            final double end, final double step)
    {
        assert Asserts.check(target != null && bounds != null);
        this.target = new DragTarget(target);
        this.bounds = bounds;
        this.begin = begin;
        this.end = end;
        this.step = step;
    }

    public DragTarget getTarget()
    {
        return target;
    }

    public DragBounds getBounds()
    {
        return bounds;
    }

    public boolean isInside()
    {
        return inside;
    }

    /**
     * Whether a drop is recorded as an undoable step.
     */
    protected abstract boolean supportsUndo();

    public abstract void onEnter(DragEvent event);

    public abstract void onExit(DragEvent event);

    public abstract void onDrop(DragEvent event);

    public abstract void onCancel(DragEvent event);

    /**
     * Hands one event of the window's drag to the handler. Entering or leaving the bounds counts as
     * entering or leaving the handler; a drop outside them cancels.
     */
    public void handle(final DragEvent event)
    {
        // An exit event never counts as over, whatever its coordinates, so leaving the window
        // always ends the handler's inside state.
        final boolean over = !(event instanceof DragExitEvent) && bounds.contains(event.getX(), event.getY());
        if (event instanceof DropEvent)
        {
            if (over)
                onDrop(event);
            else
                onCancel(event);
            // A drop ends the drag either way, so inside is cleared here without onExit being
            // called.
            inside = false;
        }
        else if (over != inside)
        {
            // Enter and exit fire only when the state changes, so repeated over events inside the
            // bounds call nothing. inside is set before the callback runs.
            inside = over;
            if (over)
                onEnter(event);
            else
                onExit(event);
        }
    }

    public void cancel(final DragEvent event)
    {
        // Cancelling a drag that is not over the handler does nothing, so onCancel runs at most
        // once per entry.
        if (inside)
        {
            inside = false;
            onCancel(event);
        }
    }

    private final DragTarget target;
    private final DragBounds bounds;
    protected final double begin;
    protected final double end;
    protected final double step;
    private boolean inside;
}
