package unnamed;

import com.drarovan.ramona.core.BooleanEditor;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.TextEditor;

import java.util.Objects;

/**
 * A node the user can rename: whether a double click starts renaming it (rename_on_doubleclick,
 * RenameOnDoubleClickSetting) and the text it was renamed to (renamed_text, RenamedTextSetting;
 * empty by default). Each value tells its own listeners the new and the old value; the user's
 * change (setEditing, setRenamedText) is recorded for undo.
 */
public class RenamableNode extends ModelBase
{
	boolean renameOnDoubleClick;
	String text = "";
	private final ListenerList listeners = new ListenerList ();
	private final ListenerList textListeners = new ListenerList ();
	private final FieldHandle renameOnDoubleClickHandle = new FieldHandle (this, RENAME_ON_DOUBLE_CLICK);
	private final FieldHandle textHandle = new FieldHandle (this, RENAMED_TEXT);

	public boolean isEnabled ()
	{
		return renameOnDoubleClick;
	}

	/**
	 * Sets the value without recording it for undo. Listeners hear (new, old) only when the value
	 * actually changes, so setting the same value twice fires once.
	 */
	public void setDefault (final boolean value)
	{
		final boolean old = renameOnDoubleClick;
		renameOnDoubleClick = value;
		if (old != value)
			listeners.fireValueChanged (renameOnDoubleClickHandle, value, old);
	}

	/** The user's change of whether a double click renames. */
	public void setEditing (final boolean value)
	{
		// Recorded for undo, then applied through the descriptor, which calls setDefault;
		// listeners therefore fire from there.
		change (renameOnDoubleClickHandle, value);
	}

	/**
	 * The field handle itself serves as the editor of this value.
	 */
	public BooleanEditor createEditor ()
	{
		return renameOnDoubleClickHandle;
	}

	public void addListener (final ValueListener listener)
	{
		listeners.addListener (listener);
	}

	public void removeListener (final ValueListener listener)
	{
		listeners.removeListener (listener);
	}

	public String getRenamedText ()
	{
		return text;
	}

	public void setDefaultText (final String value)
	{
		final String old = text;
		text = value;
		// Objects.equals lets null be compared without error; null replaced by null fires nothing.
		if (!Objects.equals (old, value))
			textListeners.fireValueChanged (textHandle, value, old);
	}

	/** The user's renaming. */
	public void setRenamedText (final String value)
	{
		change (textHandle, value);
	}

	public TextEditor getTextEditor ()
	{
		return textHandle;
	}

	public void addTextListener (final ValueListener listener)
	{
		textListeners.addListener (listener);
	}

	public void removeTextListener (final ValueListener listener)
	{
		textListeners.removeListener (listener);
	}

	/**
	 * Records the value, applies it, then commits. With no recorder for this node the value is
	 * still applied, but cannot be undone.
	 */
	private void change (final FieldHandle handle, final Object value)
	{
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		if (recorder != null)
			recorder.record (handle, value);
		handle.getDescriptor ().applyValue (this, value);
		if (recorder != null)
			recorder.commit ();
	}

	/**
	 * The descriptors write through setDefault and setDefaultText, the unrecorded setters, so
	 * applying a value never records a second change. A value that is not a Boolean fails the
	 * cast; a null one fails when unboxed.
	 */
	private static final FieldDescriptor<RenamableNode> RENAME_ON_DOUBLE_CLICK = new FieldDescriptor<> (RenamableNode::isEnabled,
		(n, v) -> n.setDefault ((Boolean) v), RenamableNode::addListener, RenamableNode::removeListener);

	/**
	 * A value that is not a String fails the cast.
	 */
	private static final FieldDescriptor<RenamableNode> RENAMED_TEXT = new FieldDescriptor<> (RenamableNode::getRenamedText,
		(n, v) -> n.setDefaultText ((String) v), RenamableNode::addTextListener, RenamableNode::removeTextListener);

	private RenamePopup renamePopup;

	/** Opens the rename popup on this node, unless it is open already. */
	public void showRenamePopup ()
	{
		// A closed popup is replaced by a new one; an open one is kept, so this never opens a
		// second popup while one is open.
		if (renamePopup == null || !renamePopup.isOpen ())
			renamePopup = new RenamePopup (this);
	}

	/** The rename popup last opened on this node (null if none was). */
	public RenamePopup getRenamePopup ()
	{
		// May be a popup that has since closed; check isOpen.
		return renamePopup;
	}
}
