package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.DeviceInfo;

import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BindingFactory;
import unnamed.DeviceContents;
import unnamed.DeviceParameter;
import unnamed.Event;
import unnamed.HotSwapSession;
import unnamed.NormalizedValueEvent;
import unnamed.ParameterDisplayChange;
import unnamed.PluginParameter;
import unnamed.PresetResult;
import unnamed.SamplerResource;
import unnamed.SelectedPreset;
import unnamed.StateValue;
import unnamed.ValueListener;
import unnamed.NoteActivity;
import unnamed.NoteOutput;
import unnamed.SidechainSource;

/**
 * A device placed in a device chain (the first commit also calls it DeviceHolder): the device it
 * holds (its DeviceInfo), its body (the nested chains and sidechain inputs the device has), its
 * modulators and its audio output, which other devices can take as a sidechain source.
 */
public class Device extends BindingFactory implements unnamed.Device, DeviceInstance
{
	private final DeviceInfo device;
	private final DeviceBody body = new DeviceBody ();
	private final List<Device> modulators = new ArrayList<> ();
	private final NoteActivity noteActivity = new NoteActivity ();
	private final SidechainSource output = new SidechainSource (this);

	public Device (final DeviceInfo device)
	{
		this.device = device;
	}

	/**
	 * Loads a device file: the device is the core device the file is registered for
	 * (CoreDeviceRegistry's relative path, matched against the end of the file's path).
	 */
	public static Device load (final File file)
	{
		// A missing path, or one that is not a file, fails before the registry is searched.
		if (!file.isFile ())
			throw new UncheckedIOException (new FileNotFoundException (file.getPath ()));
		// Separators become '/' so the registry's relative paths match on every platform.
		final String path = file.getAbsolutePath ().replace (File.separatorChar, '/');
		for (final Map.Entry<UUID, String> entry : CoreDeviceRegistry.devicePaths.entrySet ())
		{
			final String relative = entry.getValue ();
			// The leading '/' makes the match start at a path segment, so "/a/MyReverb.dev" does
			// not match "Reverb.dev". When several paths match, the map's iteration order decides
			// which wins.
			if (path.endsWith ("/" + relative))
			{
				final String name = relative.substring (relative.lastIndexOf ('/') + 1);
				// The name is the file name without its last extension, e.g. "fx/Delay.v1.dev"
				// gives "Delay.v1".
				return new Device (new DeviceInfo (entry.getKey (), name.replaceFirst ("\\.[^.]*$", "")));
			}
		}
		throw new IllegalArgumentException ("Not a registered device file: " + file);
	}

	public DeviceInfo getDevice ()
	{
		return device;
	}

	public DeviceBody getBody ()
	{
		return body;
	}

	public List<Device> getModulators ()
	{
		return modulators;
	}

	public SidechainSource getOutput ()
	{
		return output;
	}

	/** Inserts device files as modulators of this device. */
	public FileInserter getFileInserter ()
	{
		return (paths, index, flags) -> {
			// An index past the end appends; at++ keeps the files in the given order. A negative
			// index makes add throw.
			int at = Math.min (index, modulators.size ());
			for (final String path : paths)
				modulators.add (at++, load (new File (path)));
		};
	}

	@Override
	public NoteActivity getNoteActivity ()
	{
		return noteActivity;
	}

	/** Null: what the device plays reaches the audio engine, which is not part of the document. */
	@Override
	public NoteOutput getNoteOutput ()
	{
		return null;
	}

	@Override
	public double getPreviewVelocity ()
	{
		return 0;
	}

	@Override
	public String toString ()
	{
		return device.getName ();
	}

	/** Inserts files into a device at an index (flags as the drop gave them). */
	public interface FileInserter
	{
		void insertFiles (String [] paths, int index, int flags);
	}

	/** The device's surroundings of the type: the device or the nearest object above it; null for none. */
	public <T> T getExtension (final Class<T> type)
	{
		return getAdapter (type);
	}

	/** The presets known for the device. */
	public List<PresetResult> getPresets ()
	{
		return presets;
	}

	public SelectedPreset getSelectedPreset ()
	{
		return selectedPreset;
	}

	public DeviceContents getContents ()
	{
		return contents;
	}

	/**
	 * Loads the preset file: it becomes the selected preset (filed as the known preset of that file
	 * is) and replaces the device's contents.
	 */
	public void loadPreset (final String path)
	{
		final File file = new File (path);
		// Checked before anything changes, so a missing file leaves the selection and contents as
		// they were.
		if (!file.isFile ())
			throw new UncheckedIOException (new FileNotFoundException (path));
		PresetResult known = null;
		// Files compare as absolute paths; with several matches the last one is used.
		for (final PresetResult preset : presets)
		{
			if (preset.getFile ().getAbsoluteFile ().equals (file.getAbsoluteFile ()))
				known = preset;
		}
		if (known != null)
			selectedPreset.set (known.getName (), file, known.getCategory (), known.getCreator ());
		else
			selectedPreset.set (file.getName ().replaceFirst ("\\.[^.]*$", ""), file, null, null);
		// Contents listeners hear of the change only after the selected preset is set.
		contents.changed ();
	}

	/** The parameter of the id; null when the device has none of that id. */
	public DeviceParameter getParameter (final String id)
	{
		return parameters.get (id);
	}

	/** A parameter the device's plug-in reports; its changes reach the device's parameter listeners. */
	public void addParameter (final PluginParameter parameter)
	{
		// A second parameter with the same id replaces the first in the map, but the first keeps
		// its listener.
		parameters.put (parameter.getId (), parameter);
		parameter.addListener (parameterListener);
	}

	/** Listeners hear a ParameterDisplayChange whenever a parameter's displayed text changes. */
	public void addParameterDisplayListener (final ValueListener<ParameterDisplayChange> listener)
	{
		displayListeners.add (listener);
	}

	public void removeParameterDisplayListener (final ValueListener<ParameterDisplayChange> listener)
	{
		displayListeners.remove (listener);
	}

	/** Listeners hear a NormalizedValueEvent whenever a parameter's value changes. */
	public void addParameterValueListener (final ValueListener<NormalizedValueEvent> listener)
	{
		valueListeners.add (listener);
	}

	public void removeParameterValueListener (final ValueListener<NormalizedValueEvent> listener)
	{
		valueListeners.remove (listener);
	}

	/** The number of audio busses the device's plug-in has; more than one means it has layers. */
	public StateValue<Integer> getPluginBusCountValue ()
	{
		return pluginBusCount;
	}

	/** The sample a sampler device plays; null for none. */
	public StateValue<SamplerResource> getSamplerResourceValue ()
	{
		return samplerResource;
	}

	private final List<PresetResult> presets = new ArrayList<> ();
	private final SelectedPreset selectedPreset = new SelectedPreset ();
	private final DeviceContents contents = new DeviceContents ();
	/**
	 * Kept in the order parameters were added.
	 */
	private final Map<String, DeviceParameter> parameters = new LinkedHashMap<> ();
	/**
	 * Copy-on-write lets a listener add or remove listeners while an event is being sent without a
	 * ConcurrentModificationException.
	 */
	private final List<ValueListener<ParameterDisplayChange>> displayListeners = new CopyOnWriteArrayList<> ();
	private final List<ValueListener<NormalizedValueEvent>> valueListeners = new CopyOnWriteArrayList<> ();
	/**
	 * One bus until the plug-in reports more, so a device starts without layers.
	 */
	private final StateValue<Integer> pluginBusCount = new StateValue<> (1);
	private final StateValue<SamplerResource> samplerResource = new StateValue<> (null);

	private final ValueListener<Event> parameterListener = event -> {
		// The event's value must be the parameter that changed; anything else fails this cast.
		final PluginParameter parameter = (PluginParameter) event.getValue ();
		// Value listeners hear first, each with its own event, then the display listeners.
		for (final ValueListener<NormalizedValueEvent> listener : valueListeners)
			listener.eventOccurred (new NormalizedValueEvent (parameter, parameter.getNormalizedValue ()));
		onChildParameterDisplayChanged (new ParameterDisplayChange (this, parameter, parameter.getDisplayedValue ()));
	};

	/** The drum machine is the device with drum pads. */
	@Override
	public boolean hasDrumPads ()
	{
		// Compared this way round, a null uuid gives false.
		return CoreDeviceRegistry.drumMachineId.equals (device.getUuid ());
	}

	/** The document holds no browsing sessions to swap from. */
	@Override
	public HotSwapSession beginHotSwap (final Object contextInsertSession, final Object browsingSession)
	{
		throw new UnsupportedOperationException ("hot swap: " + device.getName ());
	}

	/** The document holds no layer devices to put the device into. */
	@Override
	public void layerWithNestedDeviceChains (final List nestedDeviceChains, final boolean shouldCopy)
	{
		throw new UnsupportedOperationException ("layer: " + device.getName ());
	}

	/** The parameter display listeners. */
	@Override
	public void addChildParameterDisplayListener (final ValueListener listener)
	{
		// The same list as addParameterDisplayListener, so a listener added both ways hears each
		// change twice.
		displayListeners.add (listener);
	}

	@Override
	public void removeChildParameterDisplayListener (final ValueListener listener)
	{
		displayListeners.remove (listener);
	}

	@Override
	public void onChildParameterDisplayChanged (final ParameterDisplayChange change)
	{
		for (final ValueListener<ParameterDisplayChange> listener : displayListeners)
			listener.eventOccurred (change);
	}
}
