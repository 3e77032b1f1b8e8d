package unnamed;

import java.util.List;
import java.util.Set;

import com.drarovan.windowing_system.MouseCursor;

/**
 * An edit made by dragging over an item of a view (an automation event...): it is given the item
 * it starts on, then each drag step, and ends with finish or cancel. It names itself for the
 * undo history and shows its cursor while the pointer is over the item.
 */
public abstract class DragOperation
{
    protected DragOperation()
    {
    }

    /** Whether the edit goes into the undo history as one step. */
    public abstract boolean isUndoable();

    /**
     * The name the edit carries in the undo history.
     */
    public abstract String getDisplayName();

    /**
     * Help text for the edit, apart from its display name.
     */
    public abstract String getHelpText();

    /** The objects the edit depends on. */
    public abstract Set getDependencies();

    /** The cursor while the edit runs. */
    public abstract MouseCursor getCategory();

    /** The cursor while the pointer is over an item the edit applies to. */
    public abstract MouseCursor getHoverCursor();

    /** Whether the edit follows the pointer's moves (drag) after the press. */
    protected abstract boolean supportsDrag();

    /** Starts the edit on item (of the given items), pressed with pointerEvent. */
    public abstract void setEventObject(PointerEvent pointerEvent, Object item, List items);

    /**
     * One step of the drag, after setEventObject has started the edit.
     */
    public abstract void drag(DragEvent dragEvent);

    public abstract void finish();

    /**
     * Ends the edit instead of finish.
     */
    public abstract void cancel();
}
