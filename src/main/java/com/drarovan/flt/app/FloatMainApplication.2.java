package com.drarovan.flt.app;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.CouldNotDeleteFileException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.base.platform.WindowsPlatform;
import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.device.DeviceReference;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.library.metadata.master.MetadataEntry;
import com.drarovan.flt.library.metadata.master.MetadataGroup;
import com.drarovan.flt.library.metadata.master.MetadataSet;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.flt.prefs.AppPreferences;
import com.drarovan.flt.prefs.AudioSection;
import com.drarovan.flt.prefs.DeviceChoice;
import com.drarovan.flt.prefs.DeviceSetting;
import com.drarovan.flt.prefs.EngineConnection;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import unnamed.AnalysisContext;
import unnamed.AnalysisHost;
import unnamed.AnalysisService;
import unnamed.AppEvent;
import unnamed.AppServices;
import unnamed.BindingHost;
import unnamed.ClipSettings;
import unnamed.CommandServer;
import unnamed.ConnectionManager;
import unnamed.ConsoleOutput;
import unnamed.ContainerType;
import unnamed.ControllerHost;
import unnamed.DefaultSerializer;
import unnamed.DocumentEvent;
import unnamed.DocumentSource;
import unnamed.EngineLocator;
import unnamed.ExtensionSerializer;
import unnamed.ExtractedFileStore;
import unnamed.LibraryCache;
import unnamed.LibraryHost;
import unnamed.LibraryIndexes;
import unnamed.LicenseState;
import unnamed.LoadQueue;
import unnamed.MetadataLoader;
import unnamed.NativeSupport;
import unnamed.ObjectUtils;
import unnamed.PackageFormatRegistry;
import unnamed.PackageHost;
import unnamed.Project;
import unnamed.RepeatingTask;
import unnamed.SaveQueue;
import unnamed.ScriptErrorHandler;
import unnamed.SerializerRegistry;
import unnamed.SessionEntry;
import unnamed.SessionItem;
import unnamed.SessionWindow;
import unnamed.SharedState;
import unnamed.UserSession;

public class FloatMainApplication extends Application implements AppServices, PackageHost, LibraryHost {
    public static SharedState sharedState;
    private final RepeatingTask autosaveTimer = new RepeatingTask(this, 1, 30000L);
    private final ConnectionManager connectionManager = new ConnectionManager(this);
    private final LoadQueue loadQueue = new LoadQueue(this, 0);
    private final SaveQueue saveQueue = new SaveQueue(this, 0);
    private final MetadataLoader metadataLoader = new MetadataLoader(this, 10);
    EngineProcess engineProcess;
    AppPreferences preferences;
    SessionWindow windowManager;

    private static final Timer timer;
    private final SharedMemoryPool2 audioThread = new SharedMemoryPool2("drarovan-studio", 16384, 16);
    private ControllerHost appHost;
    private AnalysisHost analysisHost;
    private com.drarovan.flt.sample_analysis.SampleAnalyzer sampleAnalyzer;
    private ExtractedFileStore extractedFiles;
    private AnalysisContext analysisContextA;
    private AnalysisContext analysisContextB;
    private ScriptErrorHandler builtInBundle;
    private com.drarovan.flt.packaging.manager.PackageManager packageManager;
    private com.drarovan.base.json.parser.JsonObject configJson;
    private EngineConnection preferences2;
    private boolean ready;
    private CommandServer documentRegistry;
    ArrayList pendingList = new ArrayList<>();
    private ClipSettings fileOpenListener;
    private List args;
    private List pendingRecoveries = new ArrayList<>();
    private File dataDir;
    private File sharedDir;
    private File documentDir;
    private Project project;
    boolean closeAborted;
    private List deferredItems = new ArrayList<>();
    private int batchDepth;
    private TimerTask autosaveTask;
    private boolean recoveryPending;
    private ContainerType eventDispatcher;
    private String platformName;
    private static File findPlatformPacksDir() {
        File studioDir = Platform.findVolume("Drarovan Studio");
        if (studioDir != null) {
            File packsDir = new File(studioDir, "Drarovan Packs");
            if (packsDir.isDirectory()) {
                return packsDir;
            }
        }

        return Platform.findVolumeDirectory("Drarovan Packs");
    }

    private com.drarovan.flt.packaging.manager.Privilege createOnlineRepository() {
        return com.drarovan.flt.packaging.manager.Privilege.create("Tonewell Online", this.createPackageManager());
    }

    private com.drarovan.flt.packaging.manager.RepositorySource createPackageManager() {
        ScriptErrorHandler repository = this.createRepository();
        return new com.drarovan.flt.packaging.manager.RemoteRepositorySource(repository.getLocation());
    }

    private ScriptErrorHandler createRepository() {
        String id = "http://packs.example/repository";
        if (this.configJson != null) {
            try {
                // The key's default equals the built-in location, so a missing key keeps the
                // default; an empty string is ignored as well.
                final String overridden = this.configJson.getString("package_repository", "http://packs.example/repository");
                if (overridden != null && !overridden.isEmpty()) {
                    id = overridden;
                    System.out.println("Using overridden package repository location: \"" + id + "\"");
                }
            } catch (final NotAStringValueException ex) {
                ex.printStackTrace();
            }
        }

        final DocumentSource source = DocumentSource.parse(id);
        // An unparsable location, including one from the config, stops repository creation with an
        // exception.
        if (source == null) {
            throw new IllegalStateException("Invalid repository location " + id);
        }
        return source.resolve("1.0").toHandler();
    }

    // Deletes other beta folders and the content folders beside the kept one.
    private void cleanInstalledFiles(final File toKeep) {
        // Only the parent of the kept directory is cleaned; the kept directory itself and
        // non-"beta" siblings stay.
        final File installedPacksDir = toKeep.getParentFile();
        if (installedPacksDir.isDirectory()) {
            final File[] files = installedPacksDir.listFiles();
            if (files != null) {
                for (final File f : files) {
                    // The match is case-insensitive, so "Beta", "BETA" and "beta" directory names
                    // are all removed.
                    if (f.isDirectory() && !f.equals(toKeep) && f.getName().toLowerCase().contains("beta")) {
                        try {
                            IoUtils.deleteDirectory(f);
                        } catch (final CouldNotDeleteDirectoryException ignored) {
                        }
                    }
                }
            }

            try {
                IoUtils.deleteDirectory(new File(installedPacksDir, "samples"));
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
            try {
                IoUtils.deleteDirectory(new File(installedPacksDir, "clips"));
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
            try {
                IoUtils.deleteDirectory(new File(installedPacksDir, "presets"));
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
            try {
                IoUtils.deleteDirectory(new File(installedPacksDir, "multi-samples"));
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
            try {
                IoUtils.deleteFile(new File(installedPacksDir, ".installed-packages"));
            } catch (final CouldNotDeleteFileException ignored) {
            }
        }

        // These app-data folders are removed even when the packs parent is not a directory.
        final File contentDir = new File(this.getAppDataDir(), "installed-content");
        if (contentDir.isDirectory()) {
            try {
                IoUtils.deleteDirectory(contentDir);
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
        }

        final File contentKeyDir = new File(this.getAppDataDir(), "installed-content-keys");
        if (contentKeyDir.isDirectory()) {
            try {
                IoUtils.deleteDirectory(contentKeyDir);
            } catch (final CouldNotDeleteDirectoryException ignored) {
            }
        }
    }

    @Override
    public File getInstalledPacksDir() {
        final File appDataDir = this.getAppDataDir();
        return new File(appDataDir, "installed-packages" + File.separator + "1.0");
    }

    @Override
    public File getInstalledPacksDirectory() {
        final String location = this.getSettings3().getInstalledPacksLocation();
        File result;
        if (location.isEmpty()) {
            result = this.getInstalledPacksDir();
        } else {
            File dir;
            // Walks down until the current directory is named "Installed Drarovan Packs", appending
            // that name when missing; a location that already ends in it is used as is, so the
            // result always ends in ".../Installed Drarovan Packs/1.0".
            for (dir = new File(location); !dir.getName().equals("Installed Drarovan Packs"); dir = new File(dir, "Installed Drarovan Packs")) {
            }
            result = new File(dir, "1.0");
        }

        // Both branches end in a "1.0" directory; clearInstalledPackages asserts the same name on
        // the directory it is given.
        assert result.getName().equals("1.0");
        return result;
    }

    protected File getDownloadCacheDir() {
        final File cacheDir = this.getCacheDir();
        return new File(cacheDir, "package-manager" + File.separator + "downloads" + File.separator + "1.0");
    }

    @Override
    public com.drarovan.flt.packaging.core.PackageFile findPackageForFile(final File file) {
        return this.packageManager.getIndex().findByFile(file);
    }

    @Override
    public void installPackage(final BindingHost host, final File installedPacksDir) {
        assert host != null;

        assert installedPacksDir != null;

        assert this.isOnEventThread();

        final com.drarovan.flt.packaging.manager.PackageManager manager = this.getPackageManager();
        // Installation starts only when the manager is ready and idle; otherwise the request is
        // dropped without notice.
        if (!manager.isBusy() && manager.isReady()) {
            new InstalledPacksDirUpdateTask(host, manager, installedPacksDir).start();
        }
    }

    public void clearInstalledPackages(final File installedPacksDir) {
        assert this.isOnEventThread();

        assert installedPacksDir != null;

        assert installedPacksDir.getName().equals("1.0");

        // Package state of every open project is reset before the listener receives the current
        // packs path.
        for (final Project openProject : (List<Project>) this.getProjects().getValue()) {
            openProject.getPackageState().reset();
        }

        File dir = this.getInstalledPacksDirectory();
        this.fileOpenListener.setInstalledPacksPath(dir.getPath());
    }

    @Override
    public void reportUnauthorizedPackage(final com.drarovan.flt.packaging.manager.ManagedPackage pkg) {
        assert pkg != null;

        assert !this.isAuthorized(pkg);

        String string = "demo mode";
        if (((Boolean) this.getLicense().activated().getValue()).booleanValue()) {
            string = "Tonewell Workstation";
        }

        this.showMessage(this.getActiveContext(), "package_manager.package_not_authorized", new Object[]{
                string
        });
    }

    @Override
    public boolean isAuthorized(final com.drarovan.flt.packaging.manager.ManagedPackage pkg) {
        // A license that unlocks all content authorizes every package, including those without
        // info.
        if (((LicenseState) this.getLicense().state().getValue()).unlocksAllContent()) {
            return true;
        }
        final com.drarovan.flt.packaging.core.PackageInfo info = pkg.getInfo();
        if (info != null) {
            final String name = info.getName();
            // These names are free regardless of license; "(teaser)", "JoMoX" and "Raw Cutz" match
            // anywhere in the name.
            if (name.equals("Essentials Collection") || name.equals("Drarovan Factory Device Presets") || name.equals("Classic Drum Machines") || name.equals("Dr. Power's Wurlitzer") || name.contains("(teaser)") || name.contains("JoMoX") || name.contains("Raw Cutz")) {
                return true;
            }
            final com.drarovan.flt.packaging.manager.PackageManager manager = pkg.getManager();

            assert manager != null;

            // The assert does not run with assertions disabled, so the null check still guards the
            // lookup.
            if (manager != null) {
                final com.drarovan.flt.packaging.manager.ManagedPackage essentials = manager.findPackage(new com.drarovan.flt.packaging.core.PackageId("Drarovan", "Essentials Collection", 0));
                // Packages bundled inside the essentials collection are authorized like the
                // collection itself.
                if (essentials != null && essentials.getBundledPackages().contains(pkg)) {
                    return true;
                }
            }
        }
        // Packages with no info are unauthorized unless the license unlocks everything.
        return false;
    }

    public File getUndoHistoryDir() {
        return new File(this.getAppDataDir(), "undo-history");
    }

    public File nextUndoFile() {
        final File undoHistoryDir = this.getUndoHistoryDir();

        // Returns the first positive integer file name not yet present, e.g. with "1" and "2"
        // existing it returns "3"; gaps are reused, so "1" and "3" give "2".
        for (int i = 1; ; ++i) {
            final File file = new File(undoHistoryDir, String.valueOf(i));
            if (!file.exists()) {
                return file;
            }
        }
    }

    private void deleteTempDir() {
        // The temp directory must not be deleted while recovery is pending.
        assert !this.recoveryPending;

        final File tempDir = this.getTempDir();
        try {
            IoUtils.deleteDirectory(tempDir);
        } catch (final CouldNotDeleteDirectoryException ignored) {
        }
    }

    @Override
    protected void shutdown() {
        super.shutdown();
        // The shared memory pool is released after the superclass has shut down.
        this.audioThread.releaseAll();
    }

    @Override
    public SharedMemoryPool2 getAudioThreadPool() {
        return this.audioThread;
    }

    @Override
    protected void dispatchEvent(final AppEvent event) {
        if (event instanceof DocumentEvent) {
            this.handleDocumentEvent((DocumentEvent) event);
        } else {
            super.dispatchEvent(event);
        }
    }

    protected void handleDocumentEvent(final DocumentEvent event) {
        assert this.isOnEventThread();

        final Document document = event.getDocument();

        assert document != null;

        if (document != null) {
            // Events go only to documents that have a window; without one they are kept for later
            // while batching and otherwise dropped.
            if (this.findWindow(document) != null) {
                event.dispatch(this.getEventContext());
            } else if (this.isBatching()) {
                this.deferredItems.add(event);
            }
        }
    }

    protected void handleTestCommand(final String command) {
        assert this.isOnEventThread();

        // After a close was aborted every test command is ignored.
        if (this.closeAborted) {
            return;
        }
        final SessionWindow session = this.getCurrentSession();
        if (command.startsWith("open ")) {
            final String path = command.substring("open ".length());
            if (session != null) {
                session.bringToFront();
            }
            this.openPath(path);
        } else if (command.equals("bring-to-front")) {
            if (session != null) {
                session.bringToFront();
            }
        } else {
            // This is thrown on the event thread, so it exits the command handling as an unchecked
            // Error.
            if (command.equals("test-crash")) {
                throw new Error("Simulated crash");
            }
            if (command.equals("test-crash-native")) {
                Platform.simulateCrashInNativeCode();
            } else if (command.equals("test-audio-engine-crash")) {
                this.getEngine().simulateCrash();
            } else if (command.equals("test-audio-engine-audio-thread-crash")) {
                // Unlike the other branches this one uses session without a null check.
                session.getEngineView().getAudioEngine().simulateAudioThreadCrash();
            } else if (command.equals("quit")) {
                this.requestQuit((BindingHost) this.getMainContext());
            }
        }
    }

    private void registerSerializers() {
        SerializerRegistry.register(new DefaultSerializer());
        SerializerRegistry.register(new ExtensionSerializer());
    }

    protected void initPlatformName() {
        platformName = Platform.getMachineId().toString();
    }

    @Override
    public File getAppDataDir() {
        if (ObjectUtils.isMac()) {
            return new File(System.getProperty("user.home"), "Library/Application Support/Drarovan/Drarovan Studio");
        } else if (ObjectUtils.isWindows()) {
            return new File(WindowsPlatform.getLocalAppData(), "Drarovan Studio");
        } else {
            return new File(System.getProperty("user.home"), ".DrarovanStudio");
        }
    }

    @Override
    public File getDataDir() {
        assert this.dataDir != null;

        return this.dataDir;
    }

    @Override
    public void setDataDir(final File file) {
        assert file != null;

        assert this.isOnEventThread();

        this.dataDir = file;
        // The directory is created if missing; the result of mkdirs is not checked.
        this.dataDir.mkdirs();
        Application.getInstance().getPathSettings().setDataPath(file.getPath());
    }

    @Override
    public void setDocumentDir(File dir) {
        assert dir != null;

        assert this.isOnEventThread();

        this.documentDir = dir;
        this.documentDir.mkdirs();
        Application.getInstance().getLibraryRoots().add(DocumentSource.fromFile(dir), true);
    }

    @Override
    public File getSharedDir() {
        assert sharedDir != null;

        return sharedDir;
    }

    @Override
    public void setSharedDir(final File dir) {
        assert dir != null;

        assert this.isOnEventThread();

        this.sharedDir = dir;
        Application.getInstance().getPathSettings().setSharedPath(dir.getPath());
        // The library cache is invalidated because the shared path changed.
        LibraryCache.invalidate();
    }

    @Override
    public File getCacheDir() {
        if (ObjectUtils.isMac()) {
            return new File(System.getProperty("user.home"), "Library/Caches/Drarovan");
        } else {
            return new File(getAppDataDir(), "cache");
        }
    }

    @Override
    public boolean isSandboxed() {
        return false;
    }

    private void initStaticSetup() {
        NativeSupport.init();
        PackageFormatRegistry.install(com.drarovan.flt.packaging.core.PackageTypes.defaultTypes());
    }

    private void startServer() {
        int port = this.getServerPortStart();

        // Take the first port from the start port upward that can be bound.
        IOException ex = null;
        // Tries each port from getServerPortStart() upward until one binds or 65535 is passed;
        // only the last IOException is kept as the cause if none binds.
        while (documentRegistry == null && port <= 65535) {
            try {
                documentRegistry = new CommandServer(port);
            } catch (final IOException ioe) {
                ex = ioe;
            }
            // The port is incremented even after a successful bind, but the loop stops because
            // documentRegistry is then set.
            ++port;
        }

        if (documentRegistry == null) {
            throw new IllegalStateException("Could not start server ", ex);
        }

        // Write the chosen port to the server-port file; failures are ignored.
        try {
            final File portFile = new File(this.getAppDataDir(), "server-port");
            portFile.getParentFile().mkdirs();
            final OutputStream stream = new FileOutputStream(portFile);
            try {
                // Reads the port back from the server instead of reusing the loop variable, which
                // is already one past the bound port.
                com.drarovan.base.io.BinaryIO.writeInt(stream, this.getServer().getPort());
            } finally {
                stream.close();
            }
        } catch (IOException ignored) {
        }


        // Handlers are registered only after the port file is written; both need documentRegistry,
        // which is non-null here.
        this.registerServerHandler();
        this.registerTestHandler();
    }

    protected int getServerPortStart() {
        return 1234;
    }

    private void registerServerHandler() {
        assert documentRegistry != null;

        RemoteCommandServer handler = new RemoteCommandServer();
        this.documentRegistry.addHandler(handler);
    }

    private void registerTestHandler() {
        assert documentRegistry != null;

        com.drarovan.flt.app.testing.TestRunnerServer handler = new com.drarovan.flt.app.testing.TestRunnerServer();
        this.documentRegistry.addHandler(handler);
    }

    public CommandServer getServer() {
        return this.documentRegistry;
    }

    @Override
    public int getServerPort() {
        return this.documentRegistry.getPort();
    }

    @Override
    public AnalysisHost getAnalysisHost() {
        return this.analysisHost;
    }

    @Override
    public com.drarovan.flt.sample_analysis.SampleAnalyzer getSampleAnalyzer() {
        return this.sampleAnalyzer;
    }

    @Override
    public ExtractedFileStore getExtractedFiles() {
        return this.extractedFiles;
    }

    public File getDownloadsDir() {
        return new File(this.getCacheDir(), "downloads");
    }

    @Override
    public File getExtractedClipsDir() {
        return new File(this.getCacheDir(), "extracted-clips-or-presets");
    }

    @Override
    public void handleSessionItems(final ArrayList list) {
        final ArrayList list2 = new ArrayList<>(list.size());
        // Entries are copied into SessionItem objects so the task receives its own list.
        for (final SessionEntry entry : (ArrayList<SessionEntry>) list) {
            list2.add(new SessionItem(entry.getName(), entry.getLocation(), entry.getKind()));
        }
        this.runTask(new SessionItemsTask(this, list2));
    }

    @Override
    public void handleConsoleCommand(final ConsoleOutput consoleLog, final String s) {
        // Help lists only probe-sysex-identity; the crash commands are not listed.
        if (s.equals("help")) {
            consoleLog.println("Available commands: (global scope)");
            consoleLog.println("probe-sysex-identity");
        } else if (s.equals("simulate-application-crash")) {
            throw new Error("Simulated crash");
        } else if (s.equals("simulate-engine-crash")) {
            getEngine().simulateCrash();
        } else if (s.equals("simulate-native-crash")) {
            Platform.simulateCrashInNativeCode();
        } else if (s.equals("probe-sysex-identity")) {
            final ControllerHost host = this.getAppHost();
            // Without a controller host the probe does nothing and prints nothing.
            if (host != null) {
                host.probeSysexIdentity(consoleLog);
            }
        }
    }

    @Override
    public ArrayList getPendingList() {
        return pendingList;
    }

    protected EngineConnection createPreferences() {
        final AppPreferences settings = this.getSettings3();
        final AudioSection audioSection = settings.getAudioSection();
        final EngineConnection engine = EngineConnection.create(settings, EngineLocator.getEngineFile(false).getPath(), EngineLocator.getEngineFile(true).getPath());
        final DeviceSetting deviceSetting = audioSection.getDeviceSetting();
        // The device id is set only when both a device setting and a selected device exist.
        if (deviceSetting != null) {
            final DeviceChoice device = deviceSetting.getDevice();
            if (device != null) {
                engine.setDeviceId(device.getId());
            }
        }
        engine.setEngineOption(settings.getEngineSection().getOption());
        return engine;
    }

    @Override
    public File resolveDeviceFile(final UUID uuid) throws DeviceNotFoundException {
        // Core devices are resolved from the built-in bundle and never through the package index.
        if (CoreDeviceRegistry.isRegistered(uuid)) {
            return CoreDeviceRegistry.resolveFile(uuid, this.builtInBundle);
        }
        final DocumentSource source = this.getPackageManager().getIndex().findLocation(uuid);
        File file;
        if (source != null) {
            file = source.toFile();
        } else {
            file = null;
        }
        // Both a missing location and one without a file result in DeviceNotFoundException.
        if (file == null) {
            throw new DeviceNotFoundException(new DeviceReference(uuid, 0));
        }
        return file;
    }

    @Override
    public List getLibraryItems() {
        final List sets = LibraryIndexes.getSetIndex().getAll();
        final ArrayList list = new ArrayList<>();
        for (final MetadataSet set : (List<MetadataSet>) sets) {
            list.addAll(set.getEntries());
        }
        final Iterator iterator2 = LibraryIndexes.getGroupIndex().getAll().iterator();
        while (iterator2.hasNext()) {
            list.addAll(((MetadataGroup) iterator2.next()).getEntries());
        }
        return list;
    }

    @Override
    public List findLibraryItems(final int n) {
        return LibraryIndexes.getSetIndex().findByType(n);
    }

    @Override
    public List findLibraryByName(final String s) {
        return LibraryIndexes.getGroupIndex().findByName(s);
    }

    @Override
    public MetadataEntry findFirstLibraryItem(final String s) {
        return LibraryIndexes.getSetIndex().findFirst(s);
    }

    @Override
    public List collectLibraryItems() {
        final ArrayList list = new ArrayList<>();
        LibraryIndexes.getSetIndex().collectInto(list);
        LibraryIndexes.getGroupIndex().collectInto(list);
        return list;
    }

    @Override
    public boolean isDeviceEnabled(final DeviceInfo device) {
        return this.preferences.getDeviceFilter().isEnabled(device);
    }

    @Override
    public boolean isDeviceHidden(final DeviceInfo device) {
        return this.preferences.getDeviceFilter().isHidden(device);
    }

    protected void initializeApplication() {
        assert this.isOnEventThread();

        final UserSession session = new UserSession(this, this.preferences2, this.getUserNameString(), 0);
        this.addSession(session);

        final UserSessionHandler handler = new UserSessionHandler(session);
        this.documentRegistry.addHandler(handler);

        assert this.isOnEventThread();

        // Initialization and engine start happen only once, when no window manager exists yet.
        if (this.windowManager == null) {
            this.initialize();

            // The engine is started only when no external engine is used and none is running.
            if (!this.preferences2.usesExternalEngine() && this.engineProcess == null) {
                this.startEngine();
            }
        }

        final SessionWindow window = this.getCurrentSession();

        assert window != null;

        if (this.args != null && !this.args.isEmpty()) {
            int index = 0;
            for (final String path : (List<String>) this.args) {
                // Only the first startup file is opened into the current window; the rest get null
                // and open elsewhere.
                this.openStartupFile(path, index, index == 0 ? window : null);
                ++index;
            }
        }

        // ready is set only after all startup files were requested.
        this.ready = true;
    }

    private void registerDeviceService() {
        final AnalysisService service = new AnalysisService(this.getAnalysisHost());
        this.documentRegistry.addHandler(service);
    }

    protected void initMetadataStore() {
        assert this.isOnEventThread();

        this.appHost = new ControllerHost(this.preferences.getControllerSection());
        this.documentRegistry.addHandler(this.appHost);

        // A project set before the host existed is passed to it here.
        if (this.project != null) {
            this.appHost.setProject(this.project);
        }
    }
}
