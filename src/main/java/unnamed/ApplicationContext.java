package unnamed;

import java.io.File;

/**
 * What the model and views ask of the application: plug-in and file information, dialogs, the grid, icons, keys, factories.
 */
public interface ApplicationContext
{
    int scanPlugin(File file);

    void startPluginScan(File file);

    long getMainWindowHandle();

    boolean isOnGrid(double time);

    boolean isSnapEnabled();

    double getGridResolution();

    boolean isGridAdaptive();

    String getKeyName(String keyName, boolean shiftDown, int usbKey);

    ContainerType getEventDispatcher();

    Object newEmptyObject();

    Object sharedState();
}
