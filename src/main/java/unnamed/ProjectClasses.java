/*
 * Describes the saved members of the live document and the classes of track groups, tracks, note
 * clips and notes, so the serial layer can write them out and read them back. Each class
 * descriptor is made on demand as a registry singleton. Each one declares a ScalarProperty for
 * every plain value, which is a getter and setter lambda pair over the binding, and a Children
 * relationship for every nested list. Children works directly on the owner's own list, so reading
 * a list replaces that list's contents in place. declareDocument registers the members at document
 * level, including MAIN_TRACK_GROUP, whose target type is the track group class.
 */
package unnamed;

import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.ReadOptions;
import com.drarovan.ramona.serial.ReadState;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.ramona.serial.WriteOptions;
import com.drarovan.ramona.serial.WriteState;
import com.drarovan.ramona.undo.DoubleAttributeChange;
import com.drarovan.ramona.undo.IntAttributeChange;
import com.drarovan.ramona.undo.StringAttributeChange;
import com.drarovan.ramona.undo.UndoEntry;

import java.io.IOException;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * The classes of the live document as the meta-model writes and reads them: the members the
 * document class ("float_document", FloatDocument) keeps for the live document, and the classes of
 * its track groups, tracks, clips and notes, in the program's schema. A list of children is
 * written as an object list and read back into its parent.
 */
public final class ProjectClasses
{
	/** The tracks and groups of a track group. */
	static final Children TRACKS = new Children ("tracks", 4612)
	{
		@Override
		List items (final CoreBinding owner)
		{
			// storeItemList clears and refills the list returned here, so reading back the
			// children only takes effect if this returns the group's own list.
			return ((TrackGroup) owner).trackList ();
		}
	};

	/** The clips of a track. */
	static final Children CLIPS = new Children ("clips", 4624)
	{
		@Override
		List items (final CoreBinding owner)
		{
			return ((Track) owner).getClips ();
		}
	};

	/** The notes of a clip. */
	static final Children NOTES = new Children ("notes", 4633)
	{
		@Override
		List items (final CoreBinding owner)
		{
			return ((Clip) owner).getNotes ();
		}
	};

	/** The document's main track group. */
	static final ObjectProperty MAIN_TRACK_GROUP = new ObjectProperty ("main_track_group", 4604, PropertyScope.STRONG, "main_track_group", false, true)
	{
		@Override
		public CoreObject getObject (final CoreBinding owner)
		{
			// The owner is cast to Project, so a binding of any other class throws
			// ClassCastException.
			return ((Project) owner).getMainTrackGroup ();
		}

		// The read value is cast to TrackGroup, so an object of another class throws
		// ClassCastException instead of being stored.
		@Override
		public void storeObject (final CoreBinding owner, final CoreObject value)
		{
			((Project) owner).setMainTrackGroup ((TrackGroup) value);
		}

		@Override
		public ModelClass getTargetType ()
		{
			// Resolved through getTrackGroupClass on each call, so the descriptor is made at its
			// first use.
			return getTrackGroupClass ();
		}
	};

	/**
	 * Declares the live document's saved members on the document class.
	 */
	static void declareDocument (final FloatDocument document, final List members)
	{
		// Ids 4601 to 4604 number the document's four members in the order they are registered.
		document.register (new ScalarProperty ("document_id", 4601, SerialType.STRING, b -> ((Project) b).getId (), (b, v) -> ((Project) b).setId ((String) v)), members);
		// Tempo and time signature are kept on the project's transport. The time signature is
		// written from getTimeSignature but read back through timeSignatureValue().setValue in its
		// string form.
		document.register (new ScalarProperty ("tempo", 4602, SerialType.DOUBLE, b -> ((Project) b).getTransport ().getTempo (), (b, v) -> ((Project) b).getTransport ().setTempo ((Double) v)), members);
		document.register (new ScalarProperty ("time_signature", 4603, SerialType.STRING, b -> ((Project) b).getTransport ().getTimeSignature (), (b, v) -> ((Project) b).getTransport ().timeSignatureValue ().setValue ((String) v)), members);
		document.register (MAIN_TRACK_GROUP, members);
	}

	public static TrackGroupClass getTrackGroupClass ()
	{
		// The result of getSchema is unused; the call only runs before the singleton lookup. Each
		// getter below follows the same pattern.
		ServiceRegistry.getSchema ();
		return ServiceRegistry.singleton (TrackGroupClass.class, TrackGroupClass::new);
	}

	public static TrackClass getTrackClass ()
	{
		ServiceRegistry.getSchema ();
		return ServiceRegistry.singleton (TrackClass.class, TrackClass::new);
	}

	public static NoteClipClass getNoteClipClass ()
	{
		ServiceRegistry.getSchema ();
		return ServiceRegistry.singleton (NoteClipClass.class, NoteClipClass::new);
	}

	public static NoteClass getNoteClass ()
	{
		ServiceRegistry.getSchema ();
		return ServiceRegistry.singleton (NoteClass.class, NoteClass::new);
	}

	public static final class TrackGroupClass extends ClassDescriptor
	{
		TrackGroupClass ()
		{
			// Each class numbers its own members from its class id: this class uses 4610, then
			// name 4611 and tracks 4612.
			super ("track_group", 4610);
		}

		@Override
		protected CoreBinding createBinding ()
		{
			return new TrackGroup ();
		}

		@Override
		protected void declareProperties (final List members)
		{
			// The superclass's members are registered first, so they come before this class's own
			// members in the list.
			super.declareProperties (members);
			register (nameProperty (4611), members);
			register (TRACKS, members);
		}
	}

	public static final class TrackClass extends ClassDescriptor
	{
		TrackClass ()
		{
			super ("track", 4620);
		}

		@Override
		protected CoreBinding createBinding ()
		{
			// A new track starts on channel 0; a stored channel overwrites this when it is read.
			return new Track (0);
		}

		@Override
		protected void declareProperties (final List members)
		{
			super.declareProperties (members);
			register (nameProperty (4621), members);
			register (new ScalarProperty ("channel", 4622, SerialType.INT, b -> ((Track) b).getChannel (), (b, v) -> ((Track) b).setChannel ((Integer) v)), members);
			// The track type is saved as the enum constant's name. TrackType.valueOf throws
			// IllegalArgumentException for a name it does not know, and NullPointerException for
			// null.
			register (new ScalarProperty ("track_type", 4623, SerialType.STRING, b -> ((Track) b).getType ().name (), (b, v) -> ((Track) b).setType (TrackType.valueOf ((String) v))), members);
			register (CLIPS, members);
		}
	}

	public static final class NoteClipClass extends ClassDescriptor
	{
		NoteClipClass ()
		{
			super ("note_clip", 4630);
		}

		@Override
		protected CoreBinding createBinding ()
		{
			// A new note clip starts with fixed initial values, which the position and duration
			// members overwrite when they are read.
			return new NoteClip (0, 0, 1.0, 0.0);
		}

		@Override
		protected void declareProperties (final List members)
		{
			super.declareProperties (members);
			// Position and duration go through Clip, so these lambdas work for any Clip binding.
			register (new ScalarProperty ("position", 4631, SerialType.DOUBLE, b -> ((Clip) b).getPosition (), (b, v) -> ((Clip) b).setPosition ((Double) v)), members);
			register (new ScalarProperty ("duration", 4632, SerialType.DOUBLE, b -> ((Clip) b).getDuration (), (b, v) -> ((Clip) b).setDuration ((Double) v)), members);
			register (NOTES, members);
		}
	}

	public static final class NoteClass extends ClassDescriptor
	{
		NoteClass ()
		{
			super ("note_event", 4640);
		}

		@Override
		protected CoreBinding createBinding ()
		{
			return new Note (0, 0, 0);
		}

		@Override
		protected void declareProperties (final List members)
		{
			super.declareProperties (members);
			register (new ScalarProperty ("time", 4641, SerialType.DOUBLE, b -> ((Note) b).getTime (), (b, v) -> ((Note) b).setTime ((Double) v)), members);
			register (new ScalarProperty ("duration", 4642, SerialType.DOUBLE, b -> ((Note) b).getDuration (), (b, v) -> ((Note) b).setDuration ((Double) v)), members);
			// Velocity is declared FLOAT, so a double read as 0.75 is narrowed to 0.75f before
			// setVelocity. createChange has no FLOAT case, so edits to this member get the base
			// class's change.
			register (new ScalarProperty ("velocity", 4643, SerialType.FLOAT, b -> ((Note) b).getVelocity (), (b, v) -> ((Note) b).setVelocity ((Float) v)), members);
			register (new ScalarProperty ("key", 4644, SerialType.INT, b -> ((Note) b).getKey (), (b, v) -> ((Note) b).setKey (null, (Integer) v)), members);
		}
	}

	/**
	 * Not instantiable; every member is static.
	 */
	private ProjectClasses ()
	{
	}

	private static ScalarProperty nameProperty (final int id)
	{
		// Track groups and tracks share the name member through TrackContainer. The same key name
		// carries a different id per class, such as 4611 or 4621.
		return new ScalarProperty ("name", id, SerialType.STRING, b -> ((TrackContainer) b).getName (), (b, v) -> ((TrackContainer) b).setName ((String) v));
	}

	/**
	 * A property kept in the document as one value of a serial type.
	 */
	static class ScalarProperty extends BaseValueType
	{
		/**
		 * The serial type decides both how the value is written and which Number type a read
		 * number is converted to.
		 */
		private final SerialType type;
		private final Function<CoreBinding, Object> getter;
		private final BiConsumer<CoreBinding, Object> setter;

		ScalarProperty (final String name, final int id, final SerialType type, final Function<CoreBinding, Object> getter, final BiConsumer<CoreBinding, Object> setter)
		{
			super (name, id, false);
			this.type = type;
			this.getter = getter;
			this.setter = setter;
		}

		@Override
		public void readValue (final SerialReader reader, final ReadOptions options, final ReadState state, final SerialType valueType, final CoreBinding binding)
			throws CannotConvertTypeException, InvalidClassIdentifierException, InvalidDocumentException,
			InvalidPropertyIdentifierException, InvalidUUIDException, InvalidCharInStringException,
			UnknownStringEncodingException, UnknownTypeIdentifierException, InvalidItemFoundInObjectListException,
			ScannerException, UnexpectedIdentifierException, UnexpectedTokenException,
			com.drarovan.base.serial.json.UnknownTypeIdentifierException, ValueOutOfRangeException,
			CouldNotReadRelationshipItemException, ExpectedStringToObjectMapForPerDisplayRelationshipException,
			InvalidNumberOfObjectsInOneToManyRelationshipException, MissingPropertyException,
			NullValueNotAllowedException, StringTooLongException, StringTooShortException, UnknownClassIDException,
			UnknownClassNameException, UnknownEnumValueException, com.drarovan.ramona.serial.ValueOutOfRangeException,
			IOException
		{
			// The value is read by the type stored in the document. It is then converted to the
			// declared type, because the setters cast to Double, Float or Integer and would throw
			// ClassCastException on another Number class.
			setter.accept (binding, toDeclaredType (valueType.readValue (reader)));
		}

		private Object toDeclaredType (final Object value)
		{
			// Values that are not numbers, including strings and null, pass through unchanged.
			if (!(value instanceof Number))
				return value;
			final Number number = (Number) value;
			switch (type)
			{
				// For example, a DOUBLE property read as Integer 120 becomes 120.0, and an INT
				// property read as Long 3 becomes Integer 3.
				case DOUBLE:
					return Double.valueOf (number.doubleValue ());
				case FLOAT:
					return Float.valueOf (number.floatValue ());
				case INT:
					// intValue drops any fraction, so 2.9 becomes 2, and a long outside the int
					// range wraps.
					return Integer.valueOf (number.intValue ());
				// A STRING property keeps a number as it was read, so the setter's String cast
				// then throws.
				default:
					return value;
			}
		}

		@Override
		public Object getRawValue (final CoreBinding owner)
		{
			return getter.apply (owner);
		}

		@Override
		public void applyValue (final CoreBinding owner, final Object value)
		{
			// Unlike readValue, this does no conversion, so the caller must pass the declared Java
			// type.
			setter.accept (owner, value);
		}

		/** A string, int or double value makes the entry its value base makes; other types refuse. */
		@Override
		public UndoEntry createChange (final String path, final Object oldValue, final Object newValue)
		{
			// The old and new values are cast to the declared type, so a value of any other class
			// throws ClassCastException here.
			switch (type)
			{
				case STRING:
					return new StringAttributeChange (path, (String) oldValue, (String) newValue);
				case INT:
					return new IntAttributeChange (path, (Integer) oldValue, (Integer) newValue);
				case DOUBLE:
					return new DoubleAttributeChange (path, (Double) oldValue, (Double) newValue);
				default:
					return super.createChange (path, oldValue, newValue);
			}
		}

		@Override
		public void addListener (final CoreBinding owner, final ValueListener listener)
		{
			// These members send no change notifications, so adding or removing a listener throws.
			throw new UnsupportedOperationException (getName () + " is not observable");
		}

		@Override
		public void removeListener (final CoreBinding owner, final ValueListener listener)
		{
			throw new UnsupportedOperationException (getName () + " is not observable");
		}

		@Override
		public void writeValue (final CoreBinding binding, final WriteOptions options, final SerialWriter writer, final WriteState state) throws IOException
		{
			// The key is written with the declared type, and then the getter's value in that type,
			// so the getter must return a matching value, such as a Double for tempo.
			writer.writeProperty (getKey (), type);
			type.writeValue (writer, getter.apply (binding));
		}

		@Override
		public void copyValue (final CoreBinding target, final CoreBinding source, final CopyPolicy policy, final CopyState state, final CoreBinding root)
		{
			// The policy, state and root are not used; the source getter's result goes straight
			// into the target's setter.
			setter.accept (target, getter.apply (source));
		}

		/**
		 * Reset does nothing, so the current value stays.
		 */
		@Override
		public void reset (final CoreBinding binding)
		{
		}

		@Override
		public PropertyType getValueType ()
		{
			// Returns null, as do the three accessors below, so callers must handle null for
			// scalar properties.
			return null;
		}

		@Override
		public RelationshipAccess asRelationship (final CoreBinding context)
		{
			return null;
		}

		@Override
		public SettingAccess asSetting (final CoreBinding context)
		{
			return null;
		}

		@Override
		public MemberAccess asMember (final CoreBinding context)
		{
			return null;
		}
	}

	/**
	 * A list of owned objects kept in a list of the owner: written inside it, read back as its
	 * children.
	 */
	abstract static class Children extends ListRelationship
	{
		Children (final String name, final int id)
		{
			super (name, id, PropertyScope.STRONG, name, true, 0, null);
		}

		/**
		 * Subclasses return the owner's own list. Every accessor below asks for it again, so
		 * nothing is cached.
		 */
		abstract List items (CoreBinding owner);

		@Override
		public List getItems (final CoreBinding owner)
		{
			return items (owner);
		}

		@Override
		public CoreObject getItem (final CoreBinding owner, final int index)
		{
			// Throws IndexOutOfBoundsException for an index outside the list; the cast assumes the
			// list holds CoreObjects.
			return (CoreObject) items (owner).get (index);
		}

		@Override
		public int indexOf (final CoreBinding owner, final CoreObject item)
		{
			// Returns -1 when the item is not in the list, as List.indexOf does.
			return items (owner).indexOf (item);
		}

		@Override
		protected void storeItemList (final CoreBinding owner, final List list)
		{
			final List items = items (owner);
			// The contents are replaced but the owner keeps the same list object, so anything
			// holding that list sees the children that were read.
			items.clear ();
			items.addAll (list);
		}

		@Override
		public ModelClass getTargetType ()
		{
			// The target type is the core package's general object class, so items are only typed
			// as CoreObject here, not as the concrete child class.
			return ServiceRegistry.getSchema ().getCorePackage ().getObjectClass ();
		}

		@Override
		public void addListener (final CoreBinding owner, final ValueListener listener)
		{
			throw new UnsupportedOperationException (getName () + " is not observable");
		}

		@Override
		public void removeListener (final CoreBinding owner, final ValueListener listener)
		{
			throw new UnsupportedOperationException (getName () + " is not observable");
		}
	}
}
