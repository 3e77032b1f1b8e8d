package com.drarovan.flt.document.core.master.device;

import com.drarovan.base.serial.InvalidDocumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DefaultsProvider;
import unnamed.DeviceCategory;
import unnamed.DocumentNode;
import unnamed.GroupMember;
import unnamed.Label;
import unnamed.LoadContext;
import unnamed.Port;
import unnamed.PresetReference;
import unnamed.PresetSource;

/**
 * A device that holds an ordered list of entries (a module list holds modules). It is set up
 * (its defaults), then declares its ports, then completes; after that it is valid. Its entries are
 * made new one at a time or loaded from the child nodes of its document node.
 */
public abstract class ContainerDevice implements GroupMember
{
	private final List<ContainerEntry> entries = new ArrayList<> ();
	private final List<Port> inputs = new ArrayList<> ();
	private final List<Port> outputs = new ArrayList<> ();
	private DefaultsProvider defaults;
	private DeviceHost host;
	private boolean initialized;

	protected ContainerDevice ()
	{
	}

	protected void setUpDevice ()
	{
		// Step one of three; isValid stays false until a defaults provider exists.
		defaults = createDefaultsProvider ();
	}

	protected void initializePorts ()
	{
		definePorts ();
	}

	protected void completeInitialization ()
	{
		// Last step; until it runs isValid is false even with defaults set.
		initialized = true;
	}

	/** Set up, with its ports, and completed. */
	public boolean isValid ()
	{
		// Both setup and completion must have run; either one alone leaves the device invalid.
		return initialized && defaults != null;
	}

	protected abstract void definePorts ();

	protected void addInput (final Port port)
	{
		inputs.add (port);
	}

	protected void addOutput (final Port port)
	{
		outputs.add (port);
	}

	public List<Port> getInputs ()
	{
		// Read-only views; ports are added only through addInput and addOutput.
		return Collections.unmodifiableList (inputs);
	}

	public List<Port> getOutputs ()
	{
		return Collections.unmodifiableList (outputs);
	}

	public abstract DeviceCategory getDeviceCategory ();

	public abstract Label getDisplayName ();

	/** The groups the device is a member of. */
	public abstract List getGroups ();

	public abstract PresetReference createPresetReference (PresetSource source);

	protected abstract DefaultsProvider createDefaultsProvider ();

	public DefaultsProvider getDefaults ()
	{
		return defaults;
	}

	public DeviceHost getHost ()
	{
		return host;
	}

	public void setHost (final DeviceHost host)
	{
		this.host = host;
	}

	public abstract void resolvePath (String [] path, PathCallback callback);

	protected abstract ContainerEntry createEntry ();

	protected abstract ContainerEntry loadEntry (DocumentNode node, LoadContext context) throws InvalidDocumentException;

	/** The entries in order. */
	public List getEntries ()
	{
		// Read-only view; entries change only through addEntry and load.
		return Collections.unmodifiableList (entries);
	}

	/** Adds a new entry at the end. */
	public ContainerEntry addEntry ()
	{
		final ContainerEntry entry = createEntry ();
		entries.add (entry);
		return entry;
	}

	/**
	 * Replaces the entries by those stored in the child nodes of node, in their order. When a child
	 * cannot be read the entries stay as they were.
	 */
	public void load (final DocumentNode node, final LoadContext context) throws InvalidDocumentException
	{
		// Children are read into a separate list first, so a failing loadEntry leaves the old
		// entries untouched.
		final List<ContainerEntry> loaded = new ArrayList<> ();
		for (final DocumentNode child : node.getChildren ())
			loaded.add (loadEntry (child, context));
		// Cleared only after every child loaded; a node with no children leaves the container
		// empty.
		entries.clear ();
		entries.addAll (loaded);
	}
}
