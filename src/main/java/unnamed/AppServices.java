package unnamed;

import com.drarovan.base.platform.SharedMemoryPool2;
import java.io.File;
import java.util.ArrayList;

/**
 * The application's directories, audio thread pool, command server port and console commands, as the program's parts ask them of it.
 */
public interface AppServices
{
    SharedMemoryPool2 getAudioThreadPool();

    File getDataDir();

    void setDataDir(File file);

    void setDocumentDir(File dir);

    File getSharedDir();

    void setSharedDir(File dir);

    File getCacheDir();

    boolean isSandboxed();

    int getServerPort();

    /**
     * A raw list; the shown code fixes no element type.
     */
    void handleSessionItems(ArrayList list);

    void handleConsoleCommand(ConsoleOutput consoleLog, String s);

    ArrayList getPendingList();

    String getSessionId();

    /**
     * Returns the ActivationChecker itself, not a state value taken from it.
     */
    ActivationChecker getDocumentState();

    void openActivationDialog(PropertyNode settings);
}
