package unnamed;

import com.drarovan.base.geom.LayoutHints;
import com.drarovan.flt.app.Application;

/**
 * A vertical note view beside a note editor: rows of notes from the range's low note at the
 * bottom upward, one row per note, following the device chosen in the editor.
 */
public abstract class NoteLaneBase extends Widget
{
    /**
     * Places the lane in its parent view; editable says whether it edits the object it shows.
     */
    protected void setup(final ViewableObject object, final ParentView parent, final NoteEditor editor,
            final boolean editable)
    {
        this.object = object;
        this.editable = editable;
        // A null parent leaves the lane unattached.
        if (parent != null)
            parent.add(this);
    }

    public Application getApplication()
    {
        return Application.getInstance();
    }

    public ViewableObject getObject()
    {
        return object;
    }

    public boolean isEditable()
    {
        return editable;
    }

    public NoteEditor getEditor()
    {
        return editor;
    }

    protected void setEditor(final NoteEditor editor)
    {
        // The old editor is detached before the new one is attached, so the lane never follows two
        // editors at once.
        if (this.editor != null)
            detachEditor(this.editor);
        this.editor = editor;
        if (editor != null)
            attachEditor(editor);
    }

    /**
     * Starts showing the device chosen in the editor.
     */
    protected void attachEditor(final NoteEditor editor)
    {
        final DeviceEntry entry = editor.getSelectedDevice().getValue();
        // A null entry, meaning no device is chosen, clears the lane's device.
        setDevice(entry != null ? entry.getDevice() : null);
    }

    protected void detachEditor(final NoteEditor editor)
    {
        setDevice(null);
    }

    public Device getDevice()
    {
        return device;
    }

    public void setDevice(final Device device)
    {
        // For the same device nothing happens, not even a repaint.
        if (device == this.device)
            return;
        // The old device is detached before the new one is attached; a change to or from null only
        // detaches or only attaches.
        if (this.device != null)
            detachDevice(this.device);
        this.device = device;
        if (device != null)
            attachDevice(device);
        repaint();
    }

    protected void attachDevice(final Device device)
    {
    }

    protected void detachDevice(final Device device)
    {
    }

    public NoteRange getVerticalRange()
    {
        return verticalRange;
    }

    /**
     * Keeps the follower range equal to the leader from now on.
     */
    protected void linkRanges(final NoteRange follower, final NoteRange leader)
    {
        // Copies once now, then on every change of the leader. The listener is never removed, so
        // the link lasts as long as the leader does.
        follower.set(leader.getLowNote(), leader.getRowHeight());
        leader.addListener(event -> {
            follower.set(leader.getLowNote(), leader.getRowHeight());
            repaint();
        });
    }

    /**
     * The note whose row covers y, limited to the MIDI notes 0..127.
     */
    public int noteAtY(final double y)
    {
        // Rows count up from the bottom edge. With low note 0, rows 8 high and a height of 800: y
        // 800 gives 0, y 792 gives 1, y 0 gives 100.
        final double note = verticalRange.getLowNote() + (getHeight() - y) / verticalRange.getRowHeight();
        // Floored before clamping, so a y below the bottom gives 0 and a y far above gives 127.
        return (int)MathUtil.clamp(Math.floor(note), 0.0, 127.0);
    }

    /**
     * The y of the bottom edge of a note's row.
     */
    public double getYForNote(final double note)
    {
        // The inverse of noteAtY: with low note 0, rows 8 high and a height of 800, note 1 gives
        // 792.
        return getHeight() - (note - verticalRange.getLowNote()) * verticalRange.getRowHeight();
    }

    /**
     * The place of a note within its octave, 0 (C) to 11 (B).
     */
    protected int getKeyIndex(final double note)
    {
        // floorMod keeps notes below 0 within 0..11; note -1 gives 11.
        return Math.floorMod((int)Math.floor(note), 12);
    }

    protected boolean isBlackKey(final int key)
    {
        // The positions of C#, D#, F#, G# and A# within the octave.
        return key == 1 || key == 3 || key == 6 || key == 8 || key == 10;
    }

    protected LayoutHints getLayoutHints()
    {
        return new LayoutHints();
    }

    /**
     * The handler for a drag that starts with that button at (x, y); null when the lane takes no
     * drag.
     */
    protected DragHandler createDragHandler(final MouseButton button, final double x, final double y,
            final InputAction action)
    {
        return null;
    }

    final NoteSelection selectionModel = new NoteSelection();
    /**
     * Low note 0 at the bottom and rows 8 units high until something changes the range.
     */
    private final NoteRange verticalRange = new NoteRange(0.0, 8.0);
    private ViewableObject object;
    private NoteEditor editor;
    private Device device;
    private boolean editable;
}
