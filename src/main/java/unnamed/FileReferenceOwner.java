/*
 * Keeps an owner's file references in a list that is replaced whole rather than edited in place.
 * setFileReferenceWithDirtyFlag builds a changed copy, optionally records it with a
 * ChangeRecorder, and hands it to applyFileReferences. That step detaches dropped references,
 * attaches the new ones under FILE_REFERENCES_LIST and tells listeners only when the contents
 * differ. The FILE_REFERENCES descriptor routes generic reads, writes and listener calls to the
 * same getter, apply step and listener list.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.DocumentFileReference;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ListValue;

import java.util.ArrayList;
import java.util.List;

/**
 * An object that owns references to files (file_references, FileReferences). The references are
 * its children; replacing one as the user's edit is recorded for undo.
 */
public class FileReferenceOwner extends ModelBase
{
	List fileReferences = new ArrayList ();
	private final List<ItemObserver> observers = new ArrayList<> ();
	private final ListenerList listeners = new ListenerList ();
	private final FieldHandle fileReferencesValue = new FieldHandle (this, FILE_REFERENCES);

	public int getFileReferenceCount ()
	{
		return fileReferences.size ();
	}

	public FileReference getFileReference (final int index)
	{
		return (FileReference) fileReferences.get (index);
	}

	public int indexOfFileReference (final DocumentFileReference reference)
	{
		return fileReferences.indexOf (reference);
	}

	/**
	 * Returns the live list, but every change swaps in a new list, so a caller holding this one
	 * keeps seeing the old contents.
	 */
	public List getFileReferences ()
	{
		return fileReferences;
	}

	public ListValue getFileReferencesValue ()
	{
		return fileReferencesValue;
	}

	public void setFileReference (final FileReference reference, final int index)
	{
		setFileReferenceWithDirtyFlag (reference, index, true);
	}

	/**
	 * Puts reference at index (at the end when index is the count); dirty records the change for
	 * undo as the user's edit.
	 */
	public void setFileReferenceWithDirtyFlag (final FileReference reference, final int index, final boolean dirty)
	{
		final List updated = new ArrayList (fileReferences);
		// Any index at or past the count appends, so with two references an index of 5 adds a
		// third one; a negative index makes set throw IndexOutOfBoundsException.
		if (index < updated.size ())
			updated.set (index, reference);
		else
			updated.add (reference);
		// The new list is recorded before it is applied and committed after, so the apply falls
		// between them; with dirty false no record is made.
		final ChangeRecorder recorder = dirty ? ChangeRecorder.forOwner (this) : null;
		if (recorder != null)
			recorder.record (fileReferencesValue, updated);
		applyFileReferences (updated);
		if (recorder != null)
			recorder.commit ();
	}

	public void clearFileReferences ()
	{
		applyFileReferences (new ArrayList ());
	}

	/** The references become children of this object; those left out are detached. */
	private void applyFileReferences (final List references)
	{
		final List old = fileReferences;
		for (final Object reference : old)
		{
			// contains compares with equals, so a reference kept in the new list stays attached;
			// every reference in the new list is then attached again.
			if (!references.contains (reference))
				((CoreBinding) reference).editParentLink ().detach ();
		}
		for (final Object reference : references)
			((CoreBinding) reference).editParentLink ().attach (FILE_REFERENCES_LIST, this);
		fileReferences = references;
		// List.equals compares element by element, so putting the same reference back at its own
		// index fires no event.
		if (!old.equals (references))
			listeners.fireValueChanged (fileReferencesValue, references, old);
	}

	public void addFileReferencesObserver (final ItemObserver observer)
	{
		observers.add (observer);
	}

	public void removeFileReferencesObserver (final ItemObserver observer)
	{
		observers.remove (observer);
	}

	private static final FileReferences FILE_REFERENCES_LIST = new FileReferences ();

	/**
	 * The setter copies the incoming value into a new ArrayList, so the owner never holds the
	 * caller's list.
	 */
	private static final FieldDescriptor<FileReferenceOwner> FILE_REFERENCES = new FieldDescriptor<> (FileReferenceOwner::getFileReferences,
		(o, v) -> o.applyFileReferences (new ArrayList ((List) v)), (o, l) -> o.listeners.addListener (l), (o, l) -> o.listeners.removeListener (l));
}
