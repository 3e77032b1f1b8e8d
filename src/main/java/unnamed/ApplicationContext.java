/*
 * Declares what document model and view code call back on the application for: plug-in scanning of
 * a file, the theme, device problem and configuration dialogs, the main window handle, grid and
 * snap queries, the application, document and project icons, key names, and factories for note
 * actions, handles and channel objects.
 */
package unnamed;

import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.AudioOutputChannel;
import com.drarovan.flt.widget.theme.Theme;
import java.io.File;

/**
 * What the model and views ask of the application: plug-in and file information, dialogs, the grid, icons, keys, factories.
 */
public interface ApplicationContext
{
    int scanPlugin(File file);

    void startPluginScan(File file);

    Theme getTheme();

    void showDeviceProblem(DeviceProblem problem);

    void showDeviceConfigRequest(DeviceConfigRequest request);

    long getMainWindowHandle();

    boolean isOnGrid(double time);

    boolean isSnapEnabled();

    double getGridResolution();

    boolean isGridAdaptive();

    Icon getApplicationIcon();

    Icon getDocumentIcon();

    Icon getProjectIcon();

    String getKeyName(String keyName, boolean shiftDown, int usbKey);

    ContainerType getEventDispatcher();

    void showDocument(Document doc);

    NoteAction getNoteAction(NoteContainer container, Note note, NoteListener listener);

    InstrumentHandle getInstrumentHandle(Instrument instrument);

    FractionHandle createFractionHandle(Fraction frac);

    Object newEmptyObject();

    Object newNoteOutputObject(NoteOutputChannel channel);

    Object newAudioOutputObject(AudioOutputChannel channel);

    Object sharedState();
}
