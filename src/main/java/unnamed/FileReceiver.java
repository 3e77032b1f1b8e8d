package unnamed;

import java.io.File;

/**
 * Receives a file once it is available.
 */
public interface FileReceiver
{
    void receive(File file);
}
