/*
 * Writes minimal VST2 preset headers to temporary files and checks how the readers handle them.
 * The program and bank readers take the plugin id from the header, and they refuse a header whose
 * type tag belongs to the other reader or that is cut short. The patch reader picks bank or
 * program by file extension.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FxbReaderTest {
   @TempDir
   Path dir;

   /**
    * Writes a big-endian header: the chunk magic, the size 52, the given type tag, then four ints,
    * the second of which is the plugin id.
    */
   private File write(String name, String fxMagic, int length) throws IOException {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeBytes("CcnK");
      out.writeInt(52);
      out.writeBytes(fxMagic);
      out.writeInt(1);
      out.writeInt(0x41626364);
      out.writeInt(7);
      out.writeInt(3);
      File f = dir.resolve(name).toFile();
      // The header is 28 bytes (three 4-byte fields plus four ints), so a length of 28 keeps all
      // of it, while 18 stops halfway through the plugin id.
      Files.write(f.toPath(), java.util.Arrays.copyOf(bytes.toByteArray(), length));
      return f;
   }

   @Test
   void headersGiveThePluginIdAndWrongOrShortFilesAreRefused() throws IOException {
      assertEquals(0x41626364, FxpReader.read(write("a.fxp", "FPCh", 28)).getPluginId());
      assertEquals(0x41626364, FxbReader.read(write("a.fxb", "FxBk", 28)).getPluginId());
      // a bank is not a program, and a cut-off header is no preset
      assertThrows(IOException.class, () -> FxpReader.read(write("b.fxp", "FxBk", 28)));
      assertThrows(IOException.class, () -> FxbReader.read(write("c.fxb", "FBCh", 18)));
      // a VST2 patch is read as a bank or a program by its extension
      assertEquals(0x41626364, Vst2PatchReader.read(write("d.fxb", "FBCh", 28)).getHeader().getPluginId());
      assertThrows(IOException.class, () -> Vst2PatchReader.read(write("e.fxp", "FBCh", 28)));
   }
}
