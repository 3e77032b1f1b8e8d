package com.drarovan.flt.app;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.file.MetaDataValueException;
import com.drarovan.flt.device.DeviceId;
import com.drarovan.flt.device.Vst2DeviceId;
import com.drarovan.flt.device.Vst3DeviceId;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.DeviceModel;
import com.drarovan.flt.document.file.DeviceFileMetadata;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.DocumentFileType;
import com.drarovan.flt.document.file.MetadataListener;
import com.drarovan.flt.file.format.FloatFileFormat;
import com.drarovan.flt.file.format.MetadataFields;
import com.drarovan.flt.library.metadata.master.AudioFileMetadata;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.Vst2PluginInfo;
import com.drarovan.flt.library.metadata.master.Vst3PluginInfo;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.flt.prefs.AudioDeviceConfig;
import com.drarovan.flt.prefs.AudioPortConfig;
import com.drarovan.flt.prefs.MeterMode;
import com.drarovan.ramona.core.Graph;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.ApplicationServices;
import unnamed.AudioSync;
import unnamed.AutomationMonitor;
import unnamed.AutosaveTimer;
import unnamed.BaseFunction;
import unnamed.BasePanelWidget;
import unnamed.BindingHost;
import unnamed.ClipModel;
import unnamed.ClipMonitor;
import unnamed.ClipTimelineObject;
import unnamed.ClockSync;
import unnamed.ConfirmDialogs;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.ConvertedCycle;
import unnamed.DeviceCategory;
import unnamed.DeviceChain;
import unnamed.DeviceChainItem;
import unnamed.DeviceFileInfo;
import unnamed.DeviceHost;
import unnamed.DeviceMappingFileType;
import unnamed.DeviceMonitor;
import unnamed.DevicePresetFileType;
import unnamed.DeviceServices;
import unnamed.DisplayOptions;
import unnamed.DocumentPart;
import unnamed.DocumentServices;
import unnamed.DocumentSession;
import unnamed.EmptyItemManager;
import unnamed.Evaluator;
import unnamed.EvaluatorView;
import unnamed.EventBridge;
import unnamed.FileLength;
import unnamed.FileType;
import unnamed.FxbFileType;
import unnamed.FxbReader;
import unnamed.FxpFileType;
import unnamed.FxpReader;
import unnamed.HeartbeatTask;
import unnamed.ItemManager;
import unnamed.Lane;
import unnamed.LaneElement;
import unnamed.LaneHandle;
import unnamed.LoadQueue;
import unnamed.MetadataLoader;
import unnamed.MetadataReaderRegistry;
import unnamed.ObjectUtils;
import unnamed.ProjectMonitor;
import unnamed.ProjectWindow;
import unnamed.ProjectWindowList;
import unnamed.SampleFormat;
import unnamed.SaveQueue;
import unnamed.ScanTask;
import unnamed.SceneMonitor;
import unnamed.SessionRegistry;
import unnamed.TaskQueue;
import unnamed.TemplateFactory;
import unnamed.ThemeColor;
import unnamed.ThemeColors;
import unnamed.TimelineObject;
import unnamed.TrackMonitor;
import unnamed.TrackTimelineObject;
import unnamed.UheFileType;
import unnamed.UhePresetReader;
import unnamed.UiBridge;
import unnamed.ValueHolder;
import unnamed.Vst2PatchFileType;
import unnamed.Vst2PatchReader;
import unnamed.Vst2Preset;
import unnamed.Vst3PresetFileType;
import unnamed.Vst3PresetReader;
import unnamed.WindowActions;
import unnamed.WindowItemManager;

/**
 * Central application object. It owns the background tasks, monitors, queues and loaders, and
 * serves window, document, device and preference queries. Most of those queries read the current
 * settings on every call, so they are never cached here.
 */
public class FloatMainApplication extends Application implements ApplicationServices, DocumentServices, DeviceServices {
    final SessionRegistry openDocuments = new SessionRegistry();
    ProjectWindowList documentSet;
    private final HeartbeatTask heartbeatTask = new HeartbeatTask(this, 20);
    private final TaskQueue taskQueue = new TaskQueue(this, 20);
    private final ScanTask scanTask = new ScanTask(this, 20);
    private final UiBridge uiBridge = new UiBridge(this);
    private final EventBridge eventBridge = new EventBridge(this);
    private final AudioSync audioSync = new AudioSync(this, 1);
    private final ClockSync clockSync = new ClockSync(this, 1);
    private final ProjectMonitor projectMonitor = new ProjectMonitor(this, 5);
    private final DeviceMonitor deviceMonitor = new DeviceMonitor(this, 5);
    private final TrackMonitor trackMonitor = new TrackMonitor(this, 5);
    private final ClipMonitor clipMonitor = new ClipMonitor(this, 5);
    private final SceneMonitor sceneMonitor = new SceneMonitor(this, 5);
    private final AutomationMonitor automationMonitor = new AutomationMonitor(this, 5);
    private final AutosaveTimer autosaveTimer = new AutosaveTimer(this, 1, 30000L);
    private final ConnectionManager connectionManager = new ConnectionManager(this);
    private final LoadQueue loadQueue = new LoadQueue(this, 0);
    private final SaveQueue saveQueue = new SaveQueue(this, 0);
    private final MetadataLoader metadataLoader = new MetadataLoader(this, 10);
    /**
     * This timer is static, so every instance of the application shares the one timer and its
     * thread.
     */
    private static final Timer timer = new Timer();
    private boolean initialized;

    /**
     * Null when the window set has not been created yet or holds no windows.
     */
    @Override
    public ProjectWindow getFirstWindow() {
        return this.documentSet != null && this.documentSet.size() > 0 ? this.documentSet.get(0) : null;
    }

    /**
     * Must run on the event thread. The last active window wins only if it is still active;
     * otherwise the first window is used. Returns null when there is no window set or it is empty.
     */
    @Override
    public ProjectWindow getActiveWindow() {
        assert isEventThread();
        if (this.documentSet != null) {
            ProjectWindow window = this.documentSet.getLastActive();
            if (window != null && window.isActive()) {
                return window;
            } else {
                return this.documentSet.size() > 0 ? this.documentSet.get(0) : null;
            }
        } else {
            return null;
        }
    }

    /**
     * Never returns null. The parent-panel lookup and the window lookup are tried in that order,
     * and the shared empty manager is the final answer.
     */
    @Override
    public ItemManager findItemManager(BindingHost host, TemplateFactory factory) {
        ItemManager itemManager = findPrimaryResult(host, factory);
        if (itemManager != null) {
            return itemManager;
        } else {
            WindowItemManager windowItemManager = findFallbackResult(host, factory);
            if (windowItemManager != null) {
                return windowItemManager;
            } else {
                // Still return something viable
                return EmptyItemManager.INSTANCE;
            }
        }
    }

    /**
     * Primary lookup. It returns the item manager of the parent panel that encloses the host's
     * panel. It gives up (returns null) when the host is null, the factory is window scoped, the
     * host adapts to no panel, or that panel has no parent.
     */
    private ItemManager findPrimaryResult(BindingHost host, TemplateFactory factory) {
        if (host == null) {
            return null;
        }

        if (factory.isWindowScoped()) {
            return null;
        }

        BasePanelWidget panel = (BasePanelWidget) host.getAdapter(BasePanelWidget.class);

        if (panel == null) {
            return null;
        }

        BasePanelWidget parentPanel = panel.getParentPanel();

        if (parentPanel == null) {
            return null;
        }

        return parentPanel.getItemManager();
    }

    /**
     * Fallback lookup, used only for window-scoped factories. It prefers the window the host
     * adapts to. It falls back to the active window only when the host yields neither a window nor
     * a template factory. A host that is a factory but has no window therefore gets null.
     */
    private WindowItemManager findFallbackResult(BindingHost host, TemplateFactory factory) {
        if (!factory.isWindowScoped()) {
            return null;
        }

        TemplateFactory hostFactory;

        if (host instanceof TemplateFactory) {
            hostFactory = (TemplateFactory) host;
        } else if (host != null) {
            hostFactory = (TemplateFactory) host.getAdapter(TemplateFactory.class);
        } else {
            hostFactory = null;
        }

        ProjectWindow window = (host != null) ? (ProjectWindow) host.getAdapter(ProjectWindow.class) : null;

        if (window == null && hostFactory == null) {
            window = getActiveWindow();
        }

        if (window != null) {
            return window.getItemManager();
        }

        return null;
    }

    /**
     * The active window is captured on the calling thread before any hand-off. Off the event
     * thread, the dialog is queued rather than shown, so the call returns before the user answers.
     */
    @Override
    public void showConfirmDialog(String format, Object[] args, Runnable onAccept, Runnable onReject) {
        ProjectWindow window = this.getActiveWindow();

        if (this.isEventThread()) {
            ConfirmDialogs.show(window, format, args, onAccept, onReject);
        } else {
            this.invokeLater(new ShowDialogTask(this, window, format, args, onAccept, onReject));
        }

    }

    @Override
    public void onDocumentReady(Document document) {
        this.getProgressIndicator().setProgress(0);
        this.getProgressIndicator().setVisible(false);
    }

    @Override
    public void rememberDocument(Document document) {
        this.getSettings3().rememberDocument(document);
    }

    /**
     * Defers to the event thread, so this may be called from any thread. The path must be
     * non-empty, but that is checked only by assertions when the deferred call runs.
     */
    @Override
    public void openPath(String path) {
        this.invokeLater(() -> {
            openPathInActiveWindow(path);
        });
    }

    /**
     * Runs on the event thread through openPath. It ignores the request during shutdown. With
     * assertions off, a missing active window silently drops the path.
     */
    private void openPathInActiveWindow(String path) {
        assert isEventThread();
        assert path != null;
        assert !path.isEmpty();

        if (this.isShuttingDown()) {
            return;
        }

        ProjectWindow window = this.getActiveWindow();

        assert window != null;

        if (window != null) {
            window.openPath(path);
        }
    }

    public ConvertedCycle convertCycle(BaseFunction function) {
        return ConvertedCycle.of(function);
    }

    public Evaluator configureEvaluator(Graph graph) {
        return Evaluator.create(graph);
    }

    public EvaluatorView toEvaluatorView(Graph graph) {
        return EvaluatorView.create(graph);
    }

    @Override
    public HeartbeatTask getHeartbeatTask() {
        return this.heartbeatTask;
    }

    @Override
    public TaskQueue getTaskQueue() {
        return this.taskQueue;
    }

    @Override
    public ScanTask getScanTask() {
        return this.scanTask;
    }

    @Override
    public UiBridge getUiBridge() {
        return this.uiBridge;
    }

    @Override
    public EventBridge getEventBridge() {
        return this.eventBridge;
    }

    @Override
    public AudioSync getAudioSync() {
        return this.audioSync;
    }

    @Override
    public ClockSync getClockSync() {
        return this.clockSync;
    }

    @Override
    public ProjectMonitor getProjectMonitor() {
        return this.projectMonitor;
    }

    @Override
    public DeviceMonitor getDeviceMonitor() {
        return this.deviceMonitor;
    }

    @Override
    public TrackMonitor getTrackMonitor() {
        return this.trackMonitor;
    }

    @Override
    public ClipMonitor getClipMonitor() {
        return this.clipMonitor;
    }

    @Override
    public SceneMonitor getSceneMonitor() {
        return this.sceneMonitor;
    }

    @Override
    public AutomationMonitor getAutomationMonitor() {
        return this.automationMonitor;
    }

    /**
     * Must not run on the event thread, because it checks the file system. The user's "Default"
     * preset takes precedence over the factory one. Returns null when neither exists as a regular
     * file.
     */
    @Override
    public File findDefaultPresetFile(DeviceId deviceId) {
        assert deviceId != null;
        assert !this.isEventThread();

        File file = this.getUserDefaultPresetFile(deviceId);

        if (file.isFile()) {
            return file;
        } else {
            File file1 = new File(this.getFactoryDeviceSettingsDir(deviceId), "Default." + DevicePresetFileType.getInstance().getExtension());
            return file1.isFile() ? file1 : null;
        }
    }

    @Override
    public File getUserDefaultPresetFile(DeviceId deviceId) {
        return new File(this.getUserDeviceSettingsDir(deviceId), "Default." + DevicePresetFileType.getInstance().getExtension());
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    /**
     * Search order: the user default mapping, then the auto mapping under the Drarovan Studio
     * folder, then the factory default. The first one that exists as a regular file wins;
     * otherwise the result is null.
     */
    @Override
    public File findDefaultMappingFile(DeviceId deviceId) {
        File file = this.getUserDefaultMappingFile(deviceId);

        if (file.isFile()) {
            return file;
        } else {
            File file1 = this.getAutoMappingFile(deviceId);

            if (file1.isFile()) {
                return file1;
            } else {
                File file2 = new File(this.getFactoryDeviceSettingsDir(deviceId), "Default." + DeviceMappingFileType.getInstance().getExtension());
                return file2.isFile() ? file2 : null;
            }
        }
    }

    /**
     * Both branches build the same folder, so the result does not depend on the platform. The file
     * name here is fixed, whereas the user and factory defaults use the mapping file type's
     * extension.
     */
    private File getAutoMappingFile(DeviceId deviceId) {
        File file;
        if (ObjectUtils.isWindows()) {
            file = new File(this.drarovanStudioDir(), "Auto Mappings");
        } else {
            file = new File(this.drarovanStudioDir(), "Auto Mappings");
        }

        return new File(file, deviceId.getKey() + File.separator + "default.bwdevicemap");
    }

    public File getUserDefaultMappingFile(DeviceId deviceId) {
        return new File(this.getUserDeviceSettingsDir(deviceId), "Default." + DeviceMappingFileType.getInstance().getExtension());
    }

    /**
     * Per-device user folder, laid out as <user data>/.settings/devices/<device key>.
     */
    public File getUserDeviceSettingsDir(DeviceId deviceId) {
        return new File(this.settingsDir(), "devices" + File.separator + deviceId.getKey());
    }

    public File settingsDir() {
        return new File(this.getUserDataDir(), ".settings");
    }

    /**
     * Factory folder, laid out as <resource dir>/DeviceSettings/<device key>. It depends on
     * resourceDir, so the system property must be set.
     */
    public File getFactoryDeviceSettingsDir(DeviceId deviceId) {
        return new File(this.deviceSettingsRoot(), deviceId.getKey());
    }

    public File deviceSettingsRoot() {
        return new File(this.resourceDir(), "DeviceSettings");
    }

    @Override
    public void showDevice(DeviceModel device) {
        WindowActions.showDevice(this.getActiveWindow(), device, null);
    }

    @Override
    public void showLane(Lane lane) {
        WindowActions.showLane(this.getActiveWindow(), lane, null);
    }

    /**
     * Only 16, 24 and 32 bits are mapped, and 32 means floating point. Any other bit depth yields
     * null, which callers must handle.
     */
    @Override
    public SampleFormat getRecordingSampleFormat() {
        switch(this.getSettings3().getPreferences().getBitDepth()) {
            case 16:
                return SampleFormat.INT16;
            case 24:
                return SampleFormat.INT24;
            case 32:
                return SampleFormat.FLOAT32;
            default:
                return null;
        }
    }

    @Override
    public boolean isDitherEnabled() {
        return this.getSettings3().isDitherEnabled();
    }

    @Override
    public void showClip(ClipModel clip) {
        WindowActions.showClip(this.getActiveWindow(), clip, null);
    }

    /**
     * Anything that is not a clip timeline object is cast to a track timeline object, so any other
     * type throws a ClassCastException.
     */
    @Override
    public void showRange(TimelineObject object, double start, double end) {
        if (object instanceof ClipTimelineObject) {
            WindowActions.showRange(this.getActiveWindow(), (ClipTimelineObject) object, start, end, null);
        } else {
            WindowActions.showRange(this.getActiveWindow(), (TrackTimelineObject) object, start, end, null);
        }
    }

    @Override
    public AutosaveTimer getAutosaveTimer() {
        return this.autosaveTimer;
    }

    @Override
    public ConnectionManager getConnectionManager() {
        return this.connectionManager;
    }

    @Override
    public LoadQueue getLoadQueue() {
        return this.loadQueue;
    }

    @Override
    public SaveQueue getSaveQueue() {
        return this.saveQueue;
    }

    /**
     * The device rate is rounded to the nearest integer, so for example 44099.6 becomes 44100.
     * With no active device, the result is 44100.
     */
    @Override
    public int getSampleRate() {
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();
        return config != null ? (int) Math.round(config.getSampleRate()) : 44100;
    }

    /**
     * Returns 0 when there is no active device or it has no input port.
     */
    @Override
    public int getInputChannelCount() {
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();

        if (config != null) {
            AudioPortConfig port = config.getInputPort();

            if (port != null) {
                return port.getChannelCount();
            }
        }

        return 0;
    }

    /**
     * Returns 0 when there is no active device or it has no output port.
     */
    @Override
    public int getOutputLatency() {
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();

        if (config != null) {
            AudioPortConfig port = config.getOutputPort();

            if (port != null) {
                return port.getLatency();
            }
        }

        return 0;
    }

    /**
     * Maps the pre-roll choice to a bar count. Any value that is not listed counts as no pre-roll.
     */
    @Override
    public int getPreRollBars() {
        switch (this.getSettings3().getPreferences().getPreRoll()) {
            case NONE:
                return 0;
            case ONE_BAR:
                return 1;
            case TWO_BARS:
                return 2;
            case FOUR_BARS:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Must run on the event thread. Compares the file against every part file of every open
     * session. Every part in a document is expected to have an entry in the session's part-file
     * map; a missing entry causes a NullPointerException.
     */
    @Override
    public boolean isFileOpen(File file) {
        assert this.isEventThread();
        for (DocumentSession session : (List<DocumentSession>) this.openDocuments.getAll()) {
            for (DocumentPart part : (List<DocumentPart>) session.getDocument().getPartList().getParts()) {
                if (file.equals(session.getPartFiles().get(part).getFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Results come back to the listener through a callback that also holds this application.
     */
    @Override
    public void loadMetadataAsync(DocumentFile documentFile, MetadataListener listener) {
        MetadataLoadCallback callback = new MetadataLoadCallback(this, listener);
        this.metadataLoader.loadAsync(documentFile, callback);
    }

    /**
     * This is a blocking load, so it must not run on the event thread. Use loadMetadataAsync from
     * there instead.
     */
    @Override
    public FileMetadata loadMetadata(DocumentFile documentFile) throws IOException {
        assert !this.isEventThread();
        return (FileMetadata) this.metadataLoader.load(documentFile);
    }

    @Override
    public final ThemeColor getAccentColor() {
        return ThemeColors.ACCENT;
    }

    @Override
    public final ThemeColor getBackgroundColor() {
        return ThemeColors.BACKGROUND;
    }

    @Override
    public final ThemeColor getForegroundColor() {
        return ThemeColors.FOREGROUND;
    }

    @Override
    public final ThemeColor getHighlightColor() {
        return ThemeColors.HIGHLIGHT;
    }

    @Override
    public final ThemeColor getSelectionColor() {
        return ThemeColors.SELECTION;
    }

    @Override
    public final ThemeColor getWarningColor() {
        return ThemeColors.WARNING;
    }

    @Override
    public boolean isMetronomeEnabled() {
        return this.getSettings3().getPreferences().isMetronomeEnabled();
    }

    @Override
    public boolean isCountInEnabled() {
        return this.getSettings3().getPreferences().isCountInEnabled();
    }

    /**
     * True only when the settings hold exactly one track and that track is armed.
     */
    private boolean hasSingleTrack() {
        ValueHolder tracks = this.getSettings3().getTracks();
        return tracks.size() == 1 && tracks.get(0).isArmed();
    }

    /**
     * A single armed track forces this on, whatever the preference says.
     */
    @Override
    public boolean isRecordArmFollowsSelection() {
        if (this.hasSingleTrack()) {
            return true;
        }

        return this.getSettings3().getPreferences().isRecordArmFollowsSelection();
    }

    /**
     * A single armed track forces this on, whatever the preference says.
     */
    @Override
    public boolean isMonitoringFollowsSelection() {
        if (this.hasSingleTrack()) {
            return true;
        }

        return this.getSettings3().getPreferences().isMonitoringFollowsSelection();
    }

    /**
     * Auto-arm applies only when the setting is on and there is exactly one armed track.
     */
    @Override
    public boolean isAutoArmEnabled() {
        if (this.getSettings3().isAutoArmEnabled()) {
            return this.hasSingleTrack();
        } else {
            return false;
        }
    }

    /**
     * Returns false when opening files externally is turned off, and also when the platform fails
     * to open the file. In the failure case the error is only printed.
     */
    @Override
    public boolean openFileExternally(File file) {
        if (this.getSettings3().getGeneralPreferences().isOpenFilesExternally()) {
            try {
                Platform.openFile(file);
                return true;
            } catch (IOException ioexception) {
                ioexception.printStackTrace();
            }
        }

        return false;
    }

    @Override
    public boolean isLoopRecordingEnabled() {
        return this.getSettings3().getPreferences().isLoopRecordingEnabled();
    }

    @Override
    public double getMetronomeVolume() {
        return this.getSettings3().getPreferences().getMetronomeVolume();
    }

    @Override
    public boolean isTakeRecordingEnabled() {
        return this.getSettings3().getPreferences().isTakeRecordingEnabled();
    }

    /**
     * Reads the "resourceLocation" system property. The property must be set; if it is absent, the
     * indexOf call throws a NullPointerException. When the value lists several paths separated by
     * ';', only the first is used. For example, "a;b" resolves to the absolute form of "a".
     */
    public File resourceDir() {
        String property = System.getProperty("resourceLocation");
        // The property may list several locations separated by ';'; only the first is used.
        int i = property.indexOf(';');

        return i >= 0 ? (new File(property.substring(0, i))).getAbsoluteFile() : (new File(property)).getAbsoluteFile();
    }

    @Override
    public int getCountInBars() {
        return this.getSettings3().getPreferences().getCountInBars();
    }

    /**
     * Only K20 RMS metering shifts the reference, by 20; every other mode uses 0.
     */
    @Override
    public double getMeterReferenceLevel() {
        MeterMode mode = this.getSettings3().getPreferences().getMeterMode();

        switch(mode) {
            case K20_RMS:
                return 20.0D;
            default:
                return 0.0D;
        }
    }

    /**
     * Windows uses the platform documents folder, and macOS uses ~/Documents. Other systems place
     * the folder directly in the home directory.
     */
    public File drarovanStudioDir() {
        if (ObjectUtils.isWindows()) {
            return new File(Platform.getDocumentsDir(), "Drarovan Studio");
        } else if (ObjectUtils.isMac()) {
            return new File(new File(System.getProperty("user.home"), "Documents"), "Drarovan Studio");
        } else {
            return new File(System.getProperty("user.home"), "Drarovan Studio");
        }
    }

    @Override
    public File getPluginStatesDir() {
        return new File(this.getAppDataDir(), "plugin-states");
    }

    /**
     * Suspending and deactivating both suspend every connected document. Resuming and activating
     * both resume them.
     */
    @Override
    public void onSuspend() {
        super.onSuspend();
        disconnectDocuments();
    }

    @Override
    public void onResume() {
        super.onResume();
        reconnectDocuments();
    }

    @Override
    public void onActivate() {
        super.onActivate();
        reconnectDocuments();
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        disconnectDocuments();
    }

    /**
     * Only documents in the connected state are resumed; documents in other states are left alone.
     */
    public void reconnectDocuments() {
        for(DocumentSession session : (List<DocumentSession>) getSessions().getValue()) {
            Document document = session.getDocument();
            if(document.getConnectionState() == ConnectionState.CONNECTED) {
                document.resume();
            }
        }
    }

    /**
     * Only documents in the connected state are suspended, so documents that are not connected are
     * not touched.
     */
    public void disconnectDocuments() {
        for(DocumentSession session : (List<DocumentSession>) getSessions().getValue()) {
            Document document = session.getDocument();
            if(document.getConnectionState() == ConnectionState.CONNECTED) {
                document.suspend();
            }
        }
    }

    @Override
    public Timer getTimer() {
        return timer;
    }

    public DisplayOptions getDefaultDisplayOptions() {
        return DisplayOptions.getDefault();
    }

    public DeviceHost createDeviceHost(DeviceChainItem item, LaneElement element, LaneHandle handle) {
        return DeviceHost.create((DeviceChain) item, (Lane) element, handle);
    }

    /**
     * The duration is read from the metadata of the default document format. Metadata and
     * serialization failures are both rethrown as IOException. The final false flag separates this
     * result from audio lengths.
     */
    @Override
    public FileLength readDocumentLength(DocumentFile documentFile) throws IOException {
        try {
            double duration = MetadataFields.getDuration(DocumentFileType.getDefault().getFormat().readMetadata(documentFile.getFile()));
            return new FileLength(documentFile, duration, false);
        } catch (MetaDataValueException ex) {
            throw new IOException(ex);
        } catch (SerializationException ex) {
            throw new IOException(ex);
        }

    }

    /**
     * Same read as readDocumentLength. The length comes from the default document format's
     * metadata, not from the clip's own type.
     */
    @Override
    public FileLength readClipFileLength(DocumentFile documentFile) throws IOException {
        try {
            double duration = MetadataFields.getDuration(DocumentFileType.getDefault().getFormat().readMetadata(documentFile.getFile()));
            return new FileLength(documentFile, duration, false);
        } catch (MetaDataValueException ex) {
            throw new IOException(ex);
        } catch (SerializationException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Fails with an IOException when the metadata cannot be read or does not describe audio. The
     * true flag marks the length as coming from an audio file.
     */
    @Override
    public FileLength readAudioFileLength(DocumentFile documentFile) throws IOException {
        final FileMetadata metadata;
        try {
            metadata = (FileMetadata) MetadataReaderRegistry.getInstance().read(documentFile);
        } catch (CouldNotReadMetadataException ex) {
            throw new IOException(ex);
        }

        if (!(metadata instanceof AudioFileMetadata)) {
            throw new IOException("Not an audio file");
        }

        AudioFileMetadata audioMetadata = (AudioFileMetadata) metadata;

        return new FileLength(documentFile, audioMetadata.getDuration(), true);
    }

    /**
     * Must not run on the event thread, because it reads the file. Plugin presets are resolved to
     * an installed plugin. When several plugins match, the first one found is used, and the call
     * fails if none match. Any other type is read through the metadata of its document file type.
     */
    @Override
    public DeviceFileInfo readDeviceFileInfo(DocumentFile documentFile) throws IOException {
        assert !this.isEventThread();
        FileType fileType = documentFile.getType();
        if (fileType == FxpFileType.getInstance() || fileType == FxbFileType.getInstance()) {
            Vst2Preset preset;

            if (fileType == FxpFileType.getInstance()) {
                preset = FxpReader.read(documentFile.getFile());
            } else {
                preset = FxbReader.read(documentFile.getFile());
            }

            int pluginId = preset.getPluginId();
            List plugins = this.findVst2Plugins(pluginId);

            if (!plugins.isEmpty()) {
                Vst2PluginInfo plugin = (Vst2PluginInfo) plugins.get(0);
                DeviceCategory category = plugin.getCategory();
                // The sub-id stored in the preset is kept as part of the device id.
                return new DeviceFileInfo(documentFile, plugin.getName(), category, new Vst2DeviceId(pluginId, preset.getSubId()));
            } else {
                throw new IOException("No VST2 device known with device id");
            }
        } else if (fileType == Vst3PresetFileType.getInstance()) {
            String classId = Vst3PresetReader.read(documentFile.getFile()).getClassId();
            List plugins = this.findVst3Plugins(classId);

            if (!plugins.isEmpty()) {
                Vst3PluginInfo plugin = (Vst3PluginInfo) plugins.get(0);
                DeviceCategory category = plugin.getCategory();
                return new DeviceFileInfo(documentFile, plugin.getName(), category, new Vst3DeviceId(classId));
            } else {
                throw new IOException("No VST3 device known with device id");
            }
        } else if (fileType == UheFileType.getInstance()) {
            UhePresetReader uhePreset = UhePresetReader.read(documentFile.getFile());
            // These presets name their device rather than storing an id, so the plugin is looked
            // up by name. Its id and sub-id come from the installed plugin.
            Vst2PluginInfo plugin = this.findPluginByName(uhePreset.getDeviceName());
            if (plugin == null) {
                throw new IOException("Could not find U-He device with name " + uhePreset.getDeviceName());
            } else {
                DeviceCategory category = plugin.getCategory();
                return new DeviceFileInfo(documentFile, plugin.getName(), category, new Vst2DeviceId(plugin.getPluginId(), plugin.getSubId()));
            }
        } else if (fileType == Vst2PatchFileType.getInstance()) {
            int pluginId = Vst2PatchReader.read(documentFile.getFile()).getHeader().getPluginId();
            List plugins = this.findVst2Plugins(pluginId);

            if (!plugins.isEmpty()) {
                Vst2PluginInfo plugin = (Vst2PluginInfo) plugins.get(0);
                DeviceCategory category = plugin.getCategory();
                // Patch headers carry only the plugin id, so the device id is built without a
                // sub-id.
                return new DeviceFileInfo(documentFile, plugin.getName(), category, new Vst2DeviceId(pluginId));
            } else {
                throw new IOException("No VST2 device known with device id");
            }
        } else {
            DocumentFileType documentFileType = DocumentFileType.forType(fileType);

            // A null return means the type is neither a plugin preset nor a known document type.
            if (documentFileType == null) {
                throw new IOException("Unrecognized device or preset file type " + fileType.getName());
            } else {
                FloatFileFormat format = documentFileType.getFormat();

                try {
                    Map map = format.readMetadata(documentFile.getFile());
                    String name = MetadataFields.getName(map);
                    DeviceId deviceId = MetadataFields.getDeviceId(map);
                    DeviceCategory category = DeviceFileMetadata.getCategory(map);

                    return new DeviceFileInfo(documentFile, name, category, deviceId);
                } catch (SerializationException ex) {
                    throw new IOException(ex);
                }
            }
        }
    }
}
