package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A document a crash left behind: its undo-history folder and, when it was an unsaved project,
 * the temporary project folder it lived in (the history folder's "temp-project" file holds its
 * path; without it the path is "").
 */
public class RecoverableDocument
{
    public static RecoverableDocument fromHistoryDir(final File historyDir)
    {
        // Stays "" when the file is missing, is not a regular file, or cannot be read.
        String tempProjectPath = "";
        final File pathFile = new File(historyDir, "temp-project");
        if (pathFile.isFile())
        {
            try
            {
                // The whole file is read as UTF-8, with surrounding whitespace such as a trailing
                // newline trimmed off.
                tempProjectPath = new String(Files.readAllBytes(pathFile.toPath()), StandardCharsets.UTF_8).trim();
            }
            catch (IOException e)
            {
                // A read failure is only printed; the document is still returned, with path "".
                e.printStackTrace();
            }
        }
        return new RecoverableDocument(historyDir, tempProjectPath);
    }

    private RecoverableDocument(final File historyDir, final String tempProjectPath)
    {
        this.historyDir = historyDir;
        this.tempProjectPath = tempProjectPath;
    }

    public File getHistoryDir()
    {
        return historyDir;
    }

    public String getTempProjectPath()
    {
        return tempProjectPath;
    }

    private final File historyDir;
    private final String tempProjectPath;
}
