/*
 * Supplies two Reader functions that turn a FileLocation into MasterMetadata. The file reader
 * chooses by lower-cased extension. MIDI files get a name and a duration through javax.sound.midi,
 * and wav, aif, aiff and au files get a duration from frame count and sample rate. Any other file
 * is read as a program document through MetadataReaderRegistry and becomes modulator or module
 * metadata when its category calls for it. The plug-in reader only sorts the file into VST3 or
 * VST2 by extension and names it after the file.
 */
package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.document.file.DeviceFileMetadata;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.MimeType;
import com.drarovan.flt.library.metadata.master.AudioFileMetadata;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.master.MidiFileMetadata;
import com.drarovan.flt.library.metadata.master.ModulatorMetadata;
import com.drarovan.flt.library.metadata.master.ModuleMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.ramona.core.PropertyEntry;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.Track;

/**
 * The library's metadata readers: one for the files the library shows (MIDI files, audio files and
 * the program's documents, of which modulators and modules get their own metadata), one for
 * plug-in files.
 */
public final class MetadataReaders
{
    /** Reads the metadata of a file. */
    public interface Reader
    {
        /**
         * Both readers here throw, rather than returning null, for a missing or unsupported file.
         */
        MasterMetadata read(FileLocation location) throws CouldNotReadMetadataException;
    }

    /**
     * The MIDI meta event type for a sequence or track name.
     */
    private static final int TRACK_NAME = 0x03;

    /**
     * Each reader is held once, so each factory call returns the same instance.
     */
    private static final Reader FILE_READER = MetadataReaders::readFileMetadata;
    private static final Reader PLUGIN_READER = MetadataReaders::readPluginMetadata;

    private MetadataReaders()
    {
    }

    public static Reader fileMetadataReader()
    {
        return FILE_READER;
    }

    public static Reader pluginMetadataReader()
    {
        return PLUGIN_READER;
    }

    private static MasterMetadata readFileMetadata(final FileLocation location) throws CouldNotReadMetadataException
    {
        final File file = location.getFile();
        // isFile rejects directories as well as missing paths.
        if (!file.isFile())
            throw new CouldNotReadMetadataException("No such file: " + file);
        final String extension = extension(file);
        final Map<String, Object> values = new LinkedHashMap<>();
        // The extension is already lower-cased, so "Song.MID" also matches here.
        if (extension.equals("mid") || extension.equals("midi"))
        {
            try
            {
                final Sequence sequence = MidiSystem.getSequence(file);
                values.put(MidiFileMetadata.NAME, midiName(sequence, baseName(file)));
                // Microseconds divided by 1e6 give seconds; for example, 90,000,000 µs becomes
                // 90.0. The duration is stored under the AudioFileMetadata key.
                values.put(AudioFileMetadata.DURATION, sequence.getMicrosecondLength() / 1e6);
            }
            catch (InvalidMidiDataException | IOException e)
            {
                throw new CouldNotReadMetadataException("Not a MIDI file: " + file, e);
            }
            return new MidiFileMetadata(file, new MimeType("audio/midi"), values);
        }
        if (extension.equals("wav") || extension.equals("aif") || extension.equals("aiff") || extension.equals("au"))
        {
            try
            {
                final AudioFile audio = AudioFile.open(file);
                try
                {
                    // The cast makes the division floating-point: 441,000 frames at 44,100 Hz give
                    // 10.0 seconds.
                    values.put(AudioFileMetadata.DURATION, (double) audio.getFrameCount() / audio.getSampleRate());
                }
                finally
                {
                    // close runs even if reading the counts fails.
                    audio.close();
                }
            }
            catch (IOException | AudioFileException e)
            {
                throw new CouldNotReadMetadataException("Not an audio file: " + file, e);
            }
            // The MIME type comes from the extension, for example audio/wav.
            return new AudioFileMetadata(file, new MimeType("audio/" + extension), values);
        }
        // Any other extension, or no extension at all, is treated as a program document. The
        // registry's exception passes through unchanged.
        final MasterMetadata document = MetadataReaderRegistry.getInstance().read(new DocumentFile(file));
        // The document's properties are copied into values in order, so that getCategory can read
        // them.
        for (final PropertyEntry entry : document.getProperties())
            values.put(entry.getKey(), entry.getValue());
        final DeviceCategory category;
        try
        {
            category = DeviceFileMetadata.getCategory(values);
        }
        catch (SerializationException e)
        {
            throw new CouldNotReadMetadataException("Invalid metadata in " + file, e);
        }
        // A .bwmodulator file becomes modulator metadata whatever category it stores.
        if (category == DeviceCategory.MODULATOR || extension.equals("bwmodulator"))
            return new ModulatorMetadata(file, document.getMimeType(), values, DeviceCategory.MODULATOR);
        if (category == DeviceCategory.MODULE)
            return new ModuleMetadata(file, document.getMimeType(), values, category);
        // Any other category returns the registry's metadata exactly as it was read.
        return document;
    }

    /**
     * A plug-in file tells its standard by its extension (.vst3; .dll, .so or .vst for VST2) and is
     * named after the file; the kind of device it makes is known only once it was scanned.
     */
    private static MasterMetadata readPluginMetadata(final FileLocation location) throws CouldNotReadMetadataException
    {
        final File file = location.getFile();
        // exists, unlike isFile, also accepts a directory that carries a plug-in extension.
        if (!file.exists())
            throw new CouldNotReadMetadataException("No such file: " + file);
        final String extension = extension(file);
        final PluginFormat format;
        if (extension.equals("vst3"))
            format = PluginFormat.VST3;
        else if (extension.equals("dll") || extension.equals("so") || extension.equals("vst"))
            format = PluginFormat.VST2;
        else
            throw new CouldNotReadMetadataException("Not a plug-in: " + file);
        final Map<String, Object> values = new LinkedHashMap<>();
        values.put(PluginMetadata.NAME, baseName(file));
        // The MIME type is built from the extension, for example application/x-vst3.
        return new PluginMetadata(file, new MimeType("application/x-" + extension), values, format, null);
    }

    /** The name of the sequence's first track (its track name event), else the fallback. */
    private static String midiName(final Sequence sequence, final String fallback)
    {
        final Track[] tracks = sequence.getTracks();
        if (tracks.length > 0)
        {
            // Only the first track is searched, in event order. The first non-blank name wins, and
            // a blank one lets the search continue.
            for (int i = 0; i < tracks[0].size(); i++)
            {
                final MidiMessage message = tracks[0].get(i).getMessage();
                if (message instanceof MetaMessage && ((MetaMessage) message).getType() == TRACK_NAME)
                {
                    // ISO-8859-1 maps each byte to one character, so any data decodes without
                    // error. trim drops surrounding whitespace.
                    final String name = new String(((MetaMessage) message).getData(), StandardCharsets.ISO_8859_1).trim();
                    if (!name.isEmpty())
                        return name;
                }
            }
        }
        return fallback;
    }

    private static String extension(final File file)
    {
        final String name = file.getName();
        final int dot = name.lastIndexOf('.');
        // dot <= 0 also covers names that begin with a dot, so ".hidden" has no extension, while
        // "Loop.WAV" gives "wav". toLowerCase uses the default locale.
        return dot <= 0 ? "" : name.substring(dot + 1).toLowerCase();
    }

    private static String baseName(final File file)
    {
        final String name = file.getName();
        final int dot = name.lastIndexOf('.');
        // This mirrors extension: "Loop.WAV" gives "Loop", "a.b.c" gives "a.b", and ".hidden"
        // stays whole.
        return dot <= 0 ? name : name.substring(0, dot);
    }
}
