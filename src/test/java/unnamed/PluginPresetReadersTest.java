/*
 * Writes small preset files into a temporary directory. Vst3PresetReader must return the class id
 * and UhePresetReader the device name, and both must throw IOException on files lacking what they
 * look for.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in a preset file belongs to, as the application reads it for the device file info. */
class PluginPresetReadersTest {

    @TempDir
    File dir;

    @Test
    void presetsNameTheirPlugin() throws IOException {
        File vst3 = new File(dir, "a.vstpreset");
        String classId = "565354414D4F4E616D6F6E6F73796E74";
        // The file is the four-character magic, four more bytes, the 32-character class id and
        // eight zero bytes; the id is read back as written.
        Files.write(vst3.toPath(), ("VST3\1\0\0\0" + classId + "\0\0\0\0\0\0\0\0").getBytes(StandardCharsets.US_ASCII));
        assertEquals(classId, Vst3PresetReader.read(vst3).getClassId());

        File uhe = new File(dir, "b.h2p");
        // The name is the #AM value, which comes after the comment header.
        Files.write(uhe.toPath(), "/*@Meta\nAuthor:\n'x'\n*/\n\n#AM=Diva\n#Cm=1.4\n".getBytes(StandardCharsets.UTF_8));
        assertEquals("Diva", UhePresetReader.read(uhe).getDeviceName());
    }

    @Test
    void otherFilesAreRefused() throws IOException {
        File notVst3 = new File(dir, "c.vstpreset");
        // Refused here: a file with another header, a file holding only the magic, and a file with
        // no #AM line.
        Files.write(notVst3.toPath(), "RIFF0000WAVEfmt ".repeat(4).getBytes(StandardCharsets.US_ASCII));
        assertThrows(IOException.class, () -> Vst3PresetReader.read(notVst3));
        File shortFile = new File(dir, "d.vstpreset");
        Files.write(shortFile.toPath(), "VST3".getBytes(StandardCharsets.US_ASCII));
        assertThrows(IOException.class, () -> Vst3PresetReader.read(shortFile));
        File noName = new File(dir, "e.h2p");
        Files.write(noName.toPath(), "#Cm=1.4\n".getBytes(StandardCharsets.UTF_8));
        assertThrows(IOException.class, () -> UhePresetReader.read(noName));
    }
}
