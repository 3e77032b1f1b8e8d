/*
 * Creates real files in a temporary directory and checks that MetadataReaders returns the matching
 * metadata type for each. A MIDI file yields its track name, a WAVE file its duration, and a
 * directory ending in .vst3 a plug-in name and format. Files the readers do not recognise make
 * read throw CouldNotReadMetadataException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.master.AudioFileMetadata;
import com.drarovan.flt.library.metadata.master.MidiFileMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiEvent;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MetadataReadersTest {
    @TempDir
    Path dir;

    @Test
    void midiAudioAndPluginFilesGiveTheirOwnMetadata() throws Exception {
        Sequence sequence = new Sequence(Sequence.PPQ, 480);
        byte[] name = "Lead".getBytes();
        // Meta type 0x03 is the standard MIDI sequence or track name event, which the reader is
        // expected to report as the file's name.
        sequence.createTrack().add(new MidiEvent(new MetaMessage(0x03, name, name.length), 0));
        File midi = dir.resolve("song.mid").toFile();
        MidiSystem.write(sequence, 1, midi);
        assertEquals("Lead", ((MidiFileMetadata) MetadataReaders.fileMetadataReader().read(new DocumentPath(midi))).getName());

        File wav = dir.resolve("half.wav").toFile();
        // At 2000 frames per second, 16-bit mono, each frame is 2 bytes, so the 2000 zero bytes
        // hold exactly the stated 1000 frames: 1000 / 2000 = 0.5 seconds, the duration asserted
        // below.
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[2000]), new AudioFormat(2000, 16, 1, true, false), 1000),
                AudioFileFormat.Type.WAVE, wav);
        assertEquals(0.5, ((AudioFileMetadata) MetadataReaders.fileMetadataReader().read(new DocumentPath(wav))).getDuration(), 1e-9);

        // The plug-in is an empty directory, so name and format must come from the folder name
        // alone: "Synth" once the .vst3 extension is removed.
        File plugin = Files.createDirectory(dir.resolve("Synth.vst3")).toFile();
        PluginMetadata md = (PluginMetadata) MetadataReaders.pluginMetadataReader().read(new DocumentPath(plugin));
        assertEquals("Synth", md.getName());
        assertEquals(PluginFormat.VST3, md.getFormat());
        // a file that is no plug-in, and a document that is not one of the program's
        assertThrows(CouldNotReadMetadataException.class, () -> MetadataReaders.pluginMetadataReader().read(new DocumentPath(wav)));
        File text = Files.writeString(dir.resolve("notes.txt"), "text").toFile();
        assertThrows(CouldNotReadMetadataException.class, () -> MetadataReaders.fileMetadataReader().read(new DocumentPath(text)));
    }
}
