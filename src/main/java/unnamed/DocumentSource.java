package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Where a document is read from. */
public class DocumentSource {
    public static DocumentSource open(File file) {
        return new DocumentSource(file);
    }

    protected DocumentSource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    private final File file;
}
