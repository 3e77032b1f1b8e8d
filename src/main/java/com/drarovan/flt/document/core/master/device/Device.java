package com.drarovan.flt.document.core.master.device;

import com.drarovan.flt.device.DeviceInfo;

import com.drarovan.flt.packaging.core.CoreDeviceRegistry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.Map;
import java.util.UUID;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindingFactory;
import unnamed.NoteActivity;
import unnamed.NoteOutput;
import unnamed.SidechainSource;

/**
 * A device placed in a device chain (the first commit also calls it DeviceHolder): the device it
 * holds (its DeviceInfo), its body (the nested chains and sidechain inputs the device has), its
 * modulators and its audio output, which other devices can take as a sidechain source.
 */
public class Device extends BindingFactory implements unnamed.Device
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
		if (!file.isFile ())
			throw new UncheckedIOException (new FileNotFoundException (file.getPath ()));
		final String path = file.getAbsolutePath ().replace (File.separatorChar, '/');
		for (final Map.Entry<UUID, String> entry : CoreDeviceRegistry.devicePaths.entrySet ())
		{
			final String relative = entry.getValue ();
			if (path.endsWith ("/" + relative))
			{
				final String name = relative.substring (relative.lastIndexOf ('/') + 1);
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
}
