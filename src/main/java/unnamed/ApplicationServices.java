package unnamed;

import com.drarovan.flt.prefs.Preferences;
import java.util.List;
import java.util.Timer;

/**
 * The application's general services: activation, recovery, user name, preferences, windows, dialogs, background monitors and theme colours.
 */
public interface ApplicationServices
{
    ContainerType createContainerType();

    /**
     * Recovers the given documents; staleFiles are passed along separately.
     */
    void startDocumentRecovery(List documents, List staleFiles);

    LibraryItemLocation findLibraryItem(String s);

    String getUserNameString();

    StringSetting getUserNameValue();

    Preferences getSettings3();

    boolean isAirLicensed();

    void windowDeactivated(ManagedWindow window);

    /**
     * The documents that are open now; getDocumentOrder gives a second observable view of them.
     */
    ObservableCollection getOpenDocuments();

    /** Closes the documents one after another, each as closing it alone does; then completed runs (not when a close is cancelled). */
    void closeDocuments(List documents, BindingHost parentBinder, Runnable completed);

    ObservableCollection getDocumentOrder();

    /**
     * The message is built from format and args; onAccept or onReject runs depending on the user's
     * answer.
     */
    void showConfirmDialog(String format, Object[] args, Runnable onAccept, Runnable onReject);

    boolean isInitialized();

    /**
     * A java.util.Timer runs all its tasks on one background thread, so a task that blocks delays
     * every other task.
     */
    Timer getTimer();

    HeartbeatTask getHeartbeatTask();

    TaskQueue getTaskQueue();

    ScanSchedule getScanTask();

    UiBridge getUiBridge();

    EventBridge getEventBridge();

    AudioSync getAudioSync();

    ClockSync getClockSync();

    ProjectMonitor getProjectMonitor();

    DeviceMonitor getDeviceMonitor();

    TrackMonitor getTrackMonitor();

    ClipMonitor getClipMonitor();

    SceneMonitor getSceneMonitor();

    AutomationMonitor getAutomationMonitor();

    AutosaveTimer getAutosaveTimer();

    ConnectionManager getConnectionManager();

    LoadQueue getLoadQueue();

    SaveQueue getSaveQueue();

    ThemeColor getAccentColor();

    ThemeColor getBackgroundColor();

    ThemeColor getForegroundColor();

    ThemeColor getHighlightColor();

    ThemeColor getSelectionColor();

    ThemeColor getWarningColor();
}
