package com.drarovan.ramona.core;

import com.drarovan.base.serial.DocumentFormat;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.Association;
import unnamed.ModelClass;

/**
 * The binding behind a model object: its managed id, its place in the object tree and its life
 * cycle. Generated object classes extend it, so an object is its own binding.
 * <p>
 * Reading or copying objects runs inside a binding scope ({@link #enterScope()} /
 * {@link #exitScope()}); scopes nest per thread.
 */
public abstract class CoreBinding implements CoreObject, Binding
{
	/**
	 * The one-element array gives one mutable counter per thread without boxing or set calls; 0
	 * means outside any scope.
	 */
	private static final ThreadLocal<int[]> SCOPE_DEPTH = ThreadLocal.withInitial (() -> new int[1]);

	/**
	 * The link is created once and never replaced; getParentLink and editParentLink both hand out
	 * this instance.
	 */
	private final ParentLink parentLink = new ParentLink ();
	/**
	 * The list is created on the first addListener, so an object without listeners carries no
	 * list.
	 */
	private List<BindingListener> listeners;
	/**
	 * A value of 0 means no managed id; findRecordRoot walks past such objects.
	 */
	private int objectId;
	private boolean disposed;
	private boolean reading;
	private boolean writing;

	protected CoreBinding ()
	{
	}

	public static void enterScope ()
	{
		SCOPE_DEPTH.get ()[0]++;
	}

	public static void exitScope ()
	{
		final int[] depth = SCOPE_DEPTH.get ();
		// Going below zero is caught only with assertions enabled.
		Check.that (() -> Asserts.check (depth[0] > 0, "exitScope without enterScope"));
		depth[0]--;
	}

	@Override
	public CoreBinding getBinding ()
	{
		return this;
	}

	/**
	 * An object is valid from its creation until it is disposed.
	 */
	@Override
	public boolean isValid ()
	{
		return !disposed;
	}

	/**
	 * Ends the object's validity and tells its listeners, once, that it was released.
	 */
	public void dispose ()
	{
		// Later calls return here, so listeners hear of the release only once.
		if (disposed)
			return;
		disposed = true;
		if (listeners != null)
		{
			// The loop runs over a copy, so a listener may remove itself or others during the
			// call; listeners added during the loop are not told.
			for (final BindingListener listener : listeners.toArray (new BindingListener[0]))
				listener.bindingReleased (this);
		}
	}

	public void addListener (final BindingListener listener)
	{
		// A null listener is rejected only when assertions are enabled.
		Check.that (() -> Asserts.check (listener != null));
		if (listeners == null)
			listeners = new ArrayList<> (1);
		// Duplicates are kept: a listener added twice is told twice, and removeListener takes out
		// one entry per call.
		listeners.add (listener);
	}

	public void removeListener (final BindingListener listener)
	{
		if (listeners != null)
			listeners.remove (listener);
	}

	/**
	 * The managed object id, 0 until one is assigned.
	 */
	public int getObjectId ()
	{
		return objectId;
	}

	public void setObjectId (final int id)
	{
		objectId = id;
	}

	@Override
	public CoreBinding getParent ()
	{
		return parentLink.getParent ();
	}

	@Override
	public ParentLink getParentLink ()
	{
		return parentLink;
	}

	@Override
	public ParentLink editParentLink ()
	{
		return parentLink;
	}

	/**
	 * True if ancestor is this binding's parent, or the parent's parent, and so on; a binding is
	 * not its own descendant.
	 */
	public boolean isDescendantOf (final CoreBinding ancestor)
	{
		for (CoreBinding b = getParent (); b != null; b = b.getParent ())
		{
			if (b == ancestor)
				return true;
		}
		return false;
	}

	/**
	 * This object or the nearest object above it in the tree that is of the type, or null (an
	 * object's document is looked up this way).
	 */
	public <T> T getAdapter (final Class<T> type)
	{
		// The walk starts at this object, so an object of the type finds itself.
		for (CoreBinding b = this; b != null; b = b.getParent ())
		{
			if (type.isInstance (b))
				return type.cast (b);
		}
		return null;
	}

	/**
	 * True if target is this binding or lies below it in the object tree.
	 */
	public boolean contains (final CoreBinding target)
	{
		return target == this || target.isDescendantOf (this);
	}

	// The life cycle that ModelClass drives when it reads, writes and copies objects.

	/**
	 * The class of the object. Objects of generated classes return theirs; a plain binding has none.
	 */
	@Override
	public ModelClass getModelClass ()
	{
		return null;
	}

	/**
	 * Checks the object against each property of its class (see unnamed.Property.validate); returns
	 * true, so that it can stand inside an assert.
	 */
	public boolean checkInvariants ()
	{
		// This returns true even when the object has no class.
		final ModelClass type = getModelClass ();
		if (type != null)
		{
			for (final Object property : type.getProperties ())
				((unnamed.Property) property).validate (this);
		}
		return true;
	}

	/**
	 * Takes over from the original what a copy needs besides the values of its properties; a plain
	 * binding has nothing of that kind.
	 */
	public void copyFrom (final CoreBinding original)
	{
		Check.that (() -> Asserts.check (original != null));
	}

	/**
	 * The object's objects in the tree: the targets of its class's strong associations that the
	 * filter accepts (all if it is null).
	 */
	public List getChildren (final CopyFilter filter)
	{
		// A new list is made on each call, so callers may change it.
		final List children = new ArrayList ();
		final ModelClass type = getModelClass ();
		if (type != null)
		{
			for (final Object association : type.getStrongAssociations ())
				children.addAll (((Association) association).getTargets (this, filter));
		}
		return children;
	}

	/**
	 * False from the start of reading the object until its references have been read.
	 */
	public boolean isInitialized ()
	{
		// The flag is set by beginStrict and beginLenient and cleared only by readStrict and
		// readLenient, not by the end methods.
		return !reading;
	}

	public void beginStrict (final ReadOptions options)
	{
		beginRead ();
	}

	public void beginLenient (final ReadOptions options)
	{
		beginRead ();
	}

	private void beginRead ()
	{
		// A second begin before a read fails, but only with assertions enabled.
		Check.that (() -> Asserts.check (!reading));
		reading = true;
	}

	/**
	 * The object's own entry has been read; its references may still be pending.
	 */
	public void endStrict (final ReadOptions options)
	{
		// The flag stays set here, because references are still pending until readStrict or
		// readLenient.
		Check.that (() -> Asserts.check (reading));
	}

	public void endLenient (final ReadOptions options)
	{
		Check.that (() -> Asserts.check (reading));
	}

	/**
	 * The objects the object refers to have been read as well: the read of this object is over, and
	 * a strict read checks it.
	 */
	public void readStrict (final ReadOptions options)
	{
		// The flag is cleared first, so isInitialized is already true while invariants are
		// checked.
		reading = false;
		// Invariants are checked only with assertions enabled; a lenient read never checks them.
		Check.that (() -> checkInvariants ());
	}

	public void readLenient (final ReadOptions options)
	{
		reading = false;
	}

	/**
	 * Releases a read object into the model: its class resets what its properties kept while
	 * reading, releases its nested objects and evaluates its invariants.
	 */
	public void release () throws InvariantFailedException
	{
		// Releasing before the read ends fails, but only with assertions enabled.
		Check.that (() -> Asserts.check (!reading));
		final ModelClass type = getModelClass ();
		if (type != null)
			type.validate (this);
	}

	public void beginWrite (final WriteOptions options)
	{
		// Writes do not nest: a second beginWrite before endWrite fails with assertions enabled.
		Check.that (() -> Asserts.check (!writing));
		writing = true;
	}

	public void endWrite (final WriteOptions options)
	{
		Check.that (() -> Asserts.check (writing));
		writing = false;
	}
	// Members and paths, as the undo history addresses them.

	/**
	 * A handle on the member of this object with the property id, or null if its class has no
	 * such property.
	 */
	public Member findMember (final int propertyId)
	{
		final ModelClass type = getModelClass ();
		// No class, or no property with that id, gives null.
		final unnamed.Property property = type == null ? null : type.findPropertyById (propertyId);
		if (property == null)
			return null;
		// The empty body makes an anonymous subclass, so a Property can be created here directly.
		return new Property (this, (ValueDescriptor) property)
		{
		};
	}

	/**
	 * A handle on the member of this object with the name, or null if its class has no such value
	 * member. A string member's handle is a StringProperty.
	 */
	public Property getProperty (final String name)
	{
		final ModelClass type = getModelClass ();
		final unnamed.Property property = type == null ? null : type.findProperty (name);
		// instanceof is false for null, so an unknown name also gives null.
		if (!(property instanceof ValueDescriptor))
			return null;
		if (property instanceof unnamed.StringProperty)
			return new StringProperty (this, (ValueDescriptor) property);
		return new Property (this, (ValueDescriptor) property)
		{
		};
	}

	/**
	 * The path from this object down to target (this object or one below it): one segment per
	 * level, the id of the association that holds the next object, followed with positions by
	 * ".index", the object's position among the association's targets. Segments are separated by
	 * '/'; the path of this object itself is empty.
	 */
	public String pathTo (final CoreBinding target, final boolean positions)
	{
		Check.that (() -> Asserts.check (contains (target)));
		final StringBuilder path = new StringBuilder ();
		// The walk goes up from target and prepends each segment, so the path reads from this
		// object downward.
		for (CoreBinding b = target; b != this; b = b.getParent ())
		{
			final Association association = (Association) b.getParentLink ().getRelationship ();
			String segment = String.valueOf (association.getId ());
			if (positions)
				segment += "." + association.getTargets (b.getParent (), null).indexOf (b);
			// For example, two levels down through associations 3 and 7, at positions 0 and 2,
			// give "3.0/7.2"; without positions they give "3/7".
			path.insert (0, path.length () == 0 ? segment : segment + "/");
		}
		return path.toString ();
	}

	/**
	 * The object a path made by pathTo with positions leads to from this object, or null where a
	 * property or a position is not there.
	 */
	public Object resolve (final String path)
	{
		CoreBinding current = this;
		// The empty path is this object itself, as pathTo makes it.
		if (path.isEmpty ())
			return current;
		for (final String segment : path.split ("/"))
		{
			// Each segment must carry ".index"; for a segment without a dot, substring throws.
			final int dot = segment.indexOf ('.');
			final ModelClass type = current.getModelClass ();
			final unnamed.Property property = type == null ? null
				: type.findPropertyById (Integer.parseInt (segment.substring (0, dot)));
			if (!(property instanceof Association))
				return null;
			final List targets = ((Association) property).getTargets (current, null);
			final int index = Integer.parseInt (segment.substring (dot + 1));
			// An index out of range gives null rather than throwing.
			if (index < 0 || index >= targets.size ())
				return null;
			current = (CoreBinding) targets.get (index);
		}
		return current;
	}

	/**
	 * The object this one stands for; a plain object stands for itself.
	 */
	public CoreBinding resolve ()
	{
		return this;
	}

	/**
	 * Writes this object, with what it holds, as a document into file.
	 */
	public void save (final File file, final DocumentFormat format, final WriteOptions options) throws IOException
	{
		// The stream is closed in finally even when writing fails, and closing the buffered stream
		// also closes the file stream.
		final OutputStream out = new BufferedOutputStream (new FileOutputStream (file));
		try
		{
			final SerialWriter writer = format.openWriter (out, Collections.emptyMap ());
			// This needs a model class; a plain binding has none.
			getModelClass ().writeObject (this, options, writer, new WriteState ());
			// The writer is closed first, while out is still open.
			writer.close ();
		}
		finally
		{
			out.close ();
		}
	}

	/** The object's run state: whether it is active (running in the engine). */
	public State getRunState ()
	{
		return state;
	}

	public static final class State
	{
		/**
		 * The field is volatile, so a change made on one thread is seen by readers on other
		 * threads.
		 */
		private volatile boolean active;

		public boolean isActive ()
		{
			return active;
		}

		public void setActive (final boolean active)
		{
			this.active = active;
		}
	}

	/**
	 * Each object has one State, and it is never replaced.
	 */
	private final State state = new State ();

	/**
	 * Holds the assertions of CoreBinding, so that the flag they test is no member of
	 * CoreBinding: the generated subclasses declare a $assertionsDisabled of their own.
	 */
	private static final class Check
	{
		static void that (final java.util.function.BooleanSupplier condition)
		{
			// The supplier is evaluated only when assertions are enabled for Check.
			assert condition.getAsBoolean ();
		}
	}
}
