package com.drarovan.flt.app;

import com.drarovan.base.io.CouldNotCopyDirectoryException;
import com.drarovan.base.io.CouldNotCopyFileException;
import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.scanner.JSONException;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.base.platform.WindowsRegistry;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.extension.ExtensionDefinition;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.UserFileStore;
import com.drarovan.flt.packaging.manager.PackageManager;
import com.drarovan.flt.prefs.AudioAnalysisSettings;
import com.drarovan.flt.prefs.ClockSource;
import com.drarovan.flt.prefs.ControlMode;
import com.drarovan.flt.prefs.MeterMode;
import com.drarovan.flt.prefs.PreRollMode;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesLoader;
import com.drarovan.flt.prefs.PreferencesPaths;
import com.drarovan.flt.prefs.StartupAction;
import com.drarovan.flt.prefs.SyncMode;
import com.drarovan.flt.sample_analysis.AnalysisResult;
import com.drarovan.flt.sample_analysis.SampleAnalyzer;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import unnamed.ActivationChecker;
import unnamed.AnalysisContext;
import unnamed.AnalysisHost;
import unnamed.AppCallbackRegistry;
import unnamed.AudioEngine;
import unnamed.AudioFormat;
import unnamed.BackgroundStartupTask;
import unnamed.BuiltInExtensions;
import unnamed.ChannelMode;
import unnamed.ClipSettings;
import unnamed.CrashReportDialog;
import unnamed.DefaultAppCallbacks;
import unnamed.DirectoryProvider;
import unnamed.DisplayContext;
import unnamed.DocumentList;
import unnamed.DualDisplayMixerProfile;
import unnamed.DualDisplayProfile;
import unnamed.DualDisplayStudioProfile;
import unnamed.EarlyStartupHook;
import unnamed.ErrorLogger;
import unnamed.ValueListener;
import unnamed.ExtensionHost;
import unnamed.ExtensionManager;
import unnamed.FadeMode;
import unnamed.FilePath;
import unnamed.FilterMode;
import unnamed.GlErrorChecker;
import unnamed.GraphicsSettings;
import unnamed.GridMode;
import unnamed.LabelRegistry;
import unnamed.LateStartupHook;
import unnamed.ListValue;
import unnamed.LocaleParser;
import unnamed.LoopMode;
import unnamed.MultisampleMap;
import unnamed.ObjectUtils;
import unnamed.PathChangeListener;
import unnamed.PlayMode;
import unnamed.PlaybackMode;
import unnamed.PostRecordingAction;
import unnamed.PostStartupHook;
import unnamed.Preset;
import unnamed.PresetCollection;
import unnamed.PresetFormat;
import unnamed.PresetLayer;
import unnamed.PresetSample;
import unnamed.PresetZone;
import unnamed.ProfileRegistry;
import unnamed.ProjectContext;
import unnamed.ProjectDocument;
import unnamed.ProjectHost;
import unnamed.ProjectManager;
import unnamed.SampleSource;
import unnamed.ScopedTrace;
import unnamed.ScreenInfo;
import unnamed.ScriptErrorHandler;
import unnamed.ScriptScanner;
import unnamed.Session;
import unnamed.SessionDocument;
import unnamed.SettingsModel;
import unnamed.SingleDisplayLaptopProfile;
import unnamed.SingleDisplayProfile;
import unnamed.SnapMode;
import unnamed.StartupDialogTask;
import unnamed.StretchMode;
import unnamed.SurfaceHost;
import unnamed.SyncSource;
import unnamed.TabletProfile;
import unnamed.TextureUploadApproach;
import unnamed.TimeSignatureMode;
import unnamed.TripleDisplayProfile;
import unnamed.ValueHolder;
import unnamed.WindowHandle;

public class FloatMainApplication extends Application implements ProjectManager, ProfileRegistry, DirectoryProvider {

    public static ErrorLogger errorLogger;

    final DocumentList openDocuments = new DocumentList();

    private final DocumentList documentOrder = new DocumentList();

    private final DocumentList profiles = new DocumentList();

    Preferences preferences;

    Session session;

    private ProjectDocument currentProject;

    private ProjectHost appHost;

    private AnalysisHost analysisHost;

    private SampleAnalyzer sampleAnalyzer;

    private ProjectContext projectContext;

    private String platformName;

    private final ActivationListener activationListener = new ActivationListener(this);

    private File activationFile = new File(getAppDataDir(), ".activation-4-11");

    ActivationChecker activationChecker;

    private PackageManager packageManager;

    private static final Timer timer;

    private final SharedMemoryPool2 audioThread = new SharedMemoryPool2("drarovan-studio", 16384, 16);

    private JsonObject configJson;

    private AnalysisContext analysisContextA;

    private AnalysisContext analysisContextB;

    private ClipSettings fileOpenListener;

    private File dataDir;

    private File sharedDir;

    private File documentDir;

    private int batchDepth;

    private List deferredItems = new ArrayList<>();

    private AudioEngine audioEngine;

    private SurfaceHost surfaceHost;

    private ExtensionManager extensionManager;

    private ScriptScanner controlSurfaceManager;

    private ScriptErrorHandler builtInBundle;

    private File coreContentDir;

    private final ExtensionHost extensionHost;

    private boolean initialized;

    protected void registerDefaultLabelProviders() {
        ScopedTrace trace = new ScopedTrace("FloatMainApplication.registerDefaultLabelProviders()");
        LabelRegistry registry = getLabelRegistry();
        registry.register(FilterMode.class, new FilterModeLabeler(this));
        registry.register(LoopMode.class, new LoopModeLabeler(this));
        registry.register(GridMode.class, new GridModeLabeler(this));
        registry.register(SnapMode.class, new SnapModeLabeler(this));
        registry.register(ClockSource.class, new ClockSourceLabeler(this));
        registry.register(AudioFormat.class, new AudioFormatLabeler(this));
        registry.register(SyncSource.class, new SyncSourceLabeler(this));
        registry.register(PlayMode.class, new PlayModeLabeler(this));
        registry.register(PostRecordingAction.class, new PostRecordingLabeler(this));
        registry.register(ChannelMode.class, new ChannelModeLabeler(this));
        registry.register(PreRollMode.class, new PreRollLabeler(this));
        registry.register(StretchMode.class, new StretchModeLabeler(this));
        registry.register(TimeSignatureMode.class, new TimeSignatureLabeler(this));
        registry.register(SyncMode.class, new SyncModeLabeler(this));
        registry.register(PreRollMode.class, new JumpLabeler(this));
        registry.register(MeterMode.class, new MeterModeLabeler(this));
        registry.register(FadeMode.class, new FadeModeLabeler(this));
        registry.register(ControlMode.class, new ControlModeLabeler(this));
        trace.finish();
    }

    private void installAppCallbacks() {
        AppCallbackRegistry.register(new DefaultAppCallbacks());
    }

    @Override
    public Session getCurrentSession() {
        return session;
    }

    @Override
    public ProjectHost getAppHost() {
        return appHost;
    }

    @Override
    protected int getTimeoutMillis() {
        return 2000;
    }

    protected void initialize() {
        assert isEventThread();
        getDisplayContext();
        preferences.prepare();
        ValueHolder profile = preferences.getProfile();
        assert profile != null;
        session = Session.create(profile);
        // Startup project selection only happens when nothing was opened before initialization.
        // MOST_RECENT_PROJECT needs at least one recent entry, otherwise a new project is created.
        if (openDocuments.isEmpty()) {
            StartupAction startupAction = getPreferences().getSettingsValue().getStartupAction();
            if (startupAction == StartupAction.MOST_RECENT_PROJECT && getPreferences().getRecentProjectCount() > 0) {
                openProject(getPreferences().getRecentProject(0).getLocation().getFile().getAbsolutePath(), session);
            } else {
                createNewProject(session);
            }
            // DASHBOARD still creates a new project first, then requests the dashboard on top of
            // it.
            if (startupAction == StartupAction.DASHBOARD) {
                requestStart();
            }
        }
        // The session takes the first open document, or null if opening failed and the list is
        // still empty.
        ProjectDocument document = openDocuments.isEmpty() ? null : (ProjectDocument) openDocuments.get(0);
        session.setDocument((SessionDocument) document);
        session.open();
        // setProject runs after session.open so that appHost receives the document the session
        // actually holds.
        setProject(session.getDocument());
        preferences.addListener(new PreferencesListener(this));
        packageManager.refresh((Runnable) null);
        afterLogin();
        fileOpenListener.start();
        new BackgroundStartupTask().run();
        // The startup hooks run in a fixed order: early, then late, then post. The startup dialog
        // is shown last, after all of them.
        EarlyStartupHook.execute();
        LateStartupHook.execute();
        PostStartupHook.execute();
        new StartupDialogTask(getWindowManager(), false).run();
    }

    @Override
    public void recreateSession() {
        // This does nothing when no session exists yet. Otherwise the same document is handed to a
        // fresh session built from the current profile.
        if (session != null) {
            ProjectDocument document = session.getDocument();
            session.dispose();
            session = Session.create(getPreferences().getProfile());
            session.setDocument((SessionDocument) document);
            session.open();
        }
    }

    private void onIdle() {
    }

    @Override
    public void setProject(ProjectDocument project) {
        this.currentProject = project;
        if (appHost != null) {
            appHost.setProject(project);
        }
    }

    // Gathers a pending JVM crash log, or the last crash report, and offers it to the user.
    protected void reportCrash() {
        FilePath report = null;
        FilePath registryDump = readRegistry();
        FilePath jvmCrash = jvmCrashFile();
        // A pending JVM crash file is moved into a fresh temp directory, so it is reported only
        // once. The registry dump is copied in as the crash log; if it is missing or the copy
        // fails, a log marked "JVM" is written instead.
        if (jvmCrash.exists()) {
            try {
                FilePath reportDir = FilePath.createTempDirectory();
                jvmCrash.moveTo(reportDir.resolve(jvmCrash.getName()));
                int i = 0;
                if (registryDump.exists()) {
                    FilePath logTarget = crashLogTarget(reportDir);
                    try {
                        registryDump.copyTo(logTarget);
                        i = 1;
                    } catch (IOException e) {
                    }
                }
                if (i == 0) {
                    writeCrashLog(reportDir, "JVM", null);
                }
                collectCrashDetails(reportDir);
                report = reportDir;
            } catch (IOException e) {
            }
        } else {
            // With no JVM crash file pending, the latest report is shown only if its crash log
            // still exists.
            report = latestCrashReport();
            if (!crashLogFile(report).exists()) {
                report = null;
            }
        }
        try {
            // The registry dump is archived on every path, whether or not a dialog follows, and a
            // failure here is ignored.
            archiveCrashLog(registryDump, "JVM", null);
        } catch (IOException e) {
        }
        if (report != null) {
            CrashReportDialog.create(getApplicationName() + " Crashed", report, null).show(getWindowManager());
        }
    }

    private void initLibraryIndex() {
        String absolutePath = getRootConfig().getAbsolutePath();
        String path = getSettings2().getPath();
        String absolutePath1 = getDesktopDirectory().getAbsolutePath();
        // The file open listener then follows later preference path changes through the listener
        // added below.
        fileOpenListener = ClipSettings.create(getDataRoot(), getLibraryRoot(), absolutePath, absolutePath1, path,
                new File(getAppDataDir(), "library"));
        preferences.getPaths().addListener((PathChangeListener) fileOpenListener);
        initializeApplication();
    }

    @Override
    public File getIndexDirectory() {
        return new File(getAppDataDir(), "index");
    }

    @Override
    public File getProjectsDirectory() {
        return new File(drarovanStudioDir(), "Projects");
    }

    public File getTemplatesDirectory() {
        return new File(getLibraryDirectory(), "Templates");
    }

    @Override
    public File getInstalledTemplatesDirectory() {
        return new File(getRootConfig(), "Templates");
    }

    @Override
    public File getTemplatesInfosDirectory() {
        return new File(getAppDataDir(), "templates-infos");
    }

    @Override
    public File getTemplateInfoFile(Document document) {
        return new File(getTemplatesInfosDirectory(), document.getId().toString());
    }

    @Override
    public boolean isDeletableFile(File file) {
        // The projects, desktop, home and platform desktop directories are never treated as
        // deletable. Comparison uses File.equals, so differently written paths to the same place
        // are not matched.
        return !file.equals(getProjectsDirectory()) && !file.equals(getDesktopDirectory()) && !file
                .equals(IoUtils.getHomeDir()) && !file.equals(Platform.getDesktopDir());
    }

    @Override
    public File getLibraryDirectory() {
        return new File(drarovanStudioDir(), "Library");
    }

    @Override
    public File getControllerScriptsDirectory() {
        return new File(drarovanStudioDir(), "Controller Scripts");
    }

    public File getExtensionsDirectory() {
        return new File(drarovanStudioDir(), "Extensions");
    }

    public File getConfigFile() {
        return new File(getAppDataDir(), "config.json");
    }

    @Override
    public String getPlatformName() {
        return Platform.getHostName();
    }

    @Override
    public String getSessionId() {
        // This asserts that the platform name was set to a non-empty value before any session id
        // is requested.
        assert platformName != null;
        assert !platformName.isEmpty();
        return platformName;
    }

    @Override
    public UserFileStore getUserFiles() {
        return projectContext;
    }

    @Override
    public AnalysisResult analyzeFile(DocumentFile file) throws IOException {
        return getFileAnalyzer().analyze(file);
    }

    @Override
    public MultisampleMap loadPresetBank(PresetCollection collection, DocumentFile documentFile) throws IOException {
        int index = PresetFormat.getInstance().presetIndexOf(documentFile.getEntryName());
        // The entry name maps to a preset index, and an index outside the preset list is rejected.
        // Every zone in every layer becomes one map entry, with its sample resolved inside the
        // same document file.
        if (index >= 0 && index < collection.getPresets().size()) {
            Preset preset = (Preset) collection.getPresets().get(index);
            MultisampleMap map = MultisampleMap.create();
            File file = documentFile.getFile();
            Iterator iterator = preset.getLayers().iterator();
            while (iterator.hasNext()) {
                for (PresetZone zone : (List<PresetZone>) ((PresetLayer) iterator.next()).getZones()) {
                    PresetSample sample = zone.getSample();
                    SampleSource source = SampleSource.fromFile(
                            new DocumentFile(file, PresetFormat.getInstance().sampleFileName(sample)));
                    map.add(zone.getRootKey(), source, zone.getLowKey(), zone.getHighKey(), zone.getLowVelocity(),
                            zone.getHighVelocity(), zone.getGain(),
                            sample.isLooped() ? PlaybackMode.LOOP : PlaybackMode.STANDARD, sample.getLoopStart(),
                            sample.getLoopEnd(), sample.getSampleStart(), sample.getSampleEnd());
                }
            }
            return map;
        } else {
            throw new IOException("Invalid preset index");
        }
    }

    @Override
    public ActivationChecker getDocumentState() {
        assert activationChecker != null;
        return activationChecker;
    }

    public ScriptErrorHandler getLibraryRoot() {
        assert builtInBundle != null;
        return builtInBundle;
    }

    @Override
    public File getDataRoot() {
        assert coreContentDir != null;
        return coreContentDir;
    }

    @Override
    public SurfaceHost getSurfaceHost() {
        assert isEventThread();
        // These getters create their objects lazily on the event thread. The first call scans the
        // script folders synchronously.
        if (surfaceHost == null) {
            surfaceHost = new SurfaceHost(getExtensionManager(), getControlSurfaceManager());
        }
        return surfaceHost;
    }

    @Override
    public ScriptScanner getControlSurfaceManager() {
        assert isEventThread();
        if (controlSurfaceManager == null) {
            controlSurfaceManager = createControlSurfaceManager();
        }
        return controlSurfaceManager;
    }

    private ScriptScanner createControlSurfaceManager() {
        File file = new File(getCacheDir(), "control-surface-scripts");
        // Scan results are cached in "control-surface-scripts" under the cache dir. The user
        // folder is added before the bundled root.
        ScriptScanner scanner =
                new ScriptScanner(file, getControlSurfaceApiRoot(), getScriptErrorHandler(),
                        "2.1.2", this, getTimer());
        scanner.addUserFolder(getSurfaceScriptsRoot(), true);
        scanner.addFolder(getControlScriptsRoot());
        scanner.scan();
        return scanner;
    }

    public ExtensionManager getExtensionManager() {
        assert isEventThread();
        if (extensionManager == null) {
            extensionManager = createExtensionManager();
        }
        return extensionManager;
    }

    private ExtensionManager createExtensionManager() {
        ExtensionManager manager = new ExtensionManager(this, getTimer());
        // The user Extensions folder is registered first, then the built-in definitions, and a
        // single scan covers them all.
        manager.addUserFolder(FilePath.of(getExtensionsDirectory()), true);
        for (ExtensionDefinition definition : BuiltInExtensions.definitions) {
            manager.addBuiltIn(definition);
        }
        manager.scan();
        return manager;
    }

    @Override
    public FilePath getControlScriptsRoot() {
        // The "controlScripts" system property overrides the default, which is "Control Surfaces"
        // under the working directory.
        String property = System.getProperty("controlScripts");
        if (property != null) {
            return FilePath.of(property);
        }
        return FilePath.of(System.getProperty("user.dir")).resolve("Control Surfaces");
    }

    public ScriptErrorHandler getControlSurfaceApiRoot() {
        return getControlScriptsRoot().resolve("api").toFolder();
    }

    public FilePath getSurfaceScriptsRoot() {
        return FilePath.of(documentDir);
    }

    public File getOnsetDetectionDirectory() {
        File file = getDataRootHolder().getRootPath().resolve("VampTransforms/OnsetDetection").asDirectory();
        if (file == null) {
            throw new IllegalStateException(
                    "Could not determine directory containing onset detection transform data");
        }
        assert file != null;
        assert file.isDirectory();
        return file;
    }

    @Override
    public ListValue getProfiles() {
        return profiles;
    }

    @Override
    public ValueHolder findProfileByName(String s) {
        for (int i = 0; i < profiles.count(); i++) {
            ValueHolder profile = (ValueHolder) profiles.getItem(i);
            if (profile.getName().equals(s)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Window touch state is updated even when there is no session. Passing skipStore as true
     * discards the current layout instead of saving it before the session is rebuilt.
     */
    private void switchProfile(ValueHolder profile, boolean skipStore) {
        applyPreferences(getDisplayContext());
        int i = 0;
        if (session != null) {
            ProjectDocument document = session.getDocument();
            if (!skipStore) {
                preferences.storeLayout();
            }
            session.dispose();
            session = Session.create(profile);
            session.setDocument((SessionDocument) document);
            // The new session is opened with false, unlike the plain open() used at startup and in
            // recreateSession.
            session.open(false);
        }
    }

    @Override
    protected void onSettingsChanged(DisplayContext context) {
        super.onSettingsChanged(context);
        applyPreferences(context);
    }

    private void applyPreferences(DisplayContext context) {
        ValueHolder profile = getPreferences().getProfile();
        if (profile != null) {
            // Touch input for every window follows screen 0 of the profile only.
            boolean touchEnabled = profile.getScreen(0).isTouchEnabled();
            for (WindowHandle window : (List<WindowHandle>) context.getWindows().toList()) {
                window.setTouchEnabled(touchEnabled);
            }
        }
    }

    @Override
    public ValueHolder getDefaultProfile() {
        // On a Microsoft Surface, prefer the first profile with a touch-enabled screen
        int i = 0;
        // All three BIOS strings must be present. Only SystemFamily and SystemManufacturer are
        // compared; SystemProductName is read but never checked.
        if (ObjectUtils.isWindows()) {
            String s =
                    WindowsRegistry.readRegistryStringValue(Integer.MIN_VALUE + 2,
                            "HARDWARE\\DESCRIPTION\\System\\BIOS", "SystemFamily");
            String s1 =
                    WindowsRegistry.readRegistryStringValue(Integer.MIN_VALUE + 2,
                            "HARDWARE\\DESCRIPTION\\System\\BIOS", "SystemManufacturer");
            String s3 =
                    WindowsRegistry.readRegistryStringValue(Integer.MIN_VALUE + 2,
                            "HARDWARE\\DESCRIPTION\\System\\BIOS", "SystemProductName");
            if (s != null && s1 != null && s3 != null && s.equals("Surface") && s1
                    .equals("Microsoft Corporation")) {
                i = 1;
            }
        }
        if (i != 0) {
            // Profiles are scanned in list order and the first one with any touch-enabled screen
            // wins. If none have one, the code falls through to the first profile.
            for (ValueHolder profile : (List<ValueHolder>) getProfiles().getValue()) {
                for (ScreenInfo screen : (List<ScreenInfo>) profile.getScreens()) {
                    if (screen.isTouchEnabled()) {
                        return profile;
                    }
                }
            }
        }
        // This fallback assumes the profile list is not empty; initProfiles adds seven profiles,
        // so item 0 is SingleDisplayProfile.
        return (ValueHolder) getProfiles().getItem(0);
    }

    private void initProfiles() {
        ScopedTrace trace = new ScopedTrace("FloatMainApplication.initProfiles()");
        profiles.add(SingleDisplayProfile.create());
        profiles.add(SingleDisplayLaptopProfile.create());
        profiles.add(DualDisplayProfile.create());
        profiles.add(DualDisplayStudioProfile.create());
        profiles.add(DualDisplayMixerProfile.create());
        profiles.add(TripleDisplayProfile.create());
        profiles.add(TabletProfile.createDefault());
        trace.finish();
    }

    private ValueListener getNoopHandler() {
        return null;
    }

    protected void loadConfigFile() {
        ScopedTrace trace = new ScopedTrace("FloatMainApplication.loadConfigFile()");
        File file = getConfigFile();
        if (file.isFile()) {
            applyConfigFile(file);
        }
        trace.finish();
    }

    protected void applyConfigFile(File file) {
        try {
            // Every key is optional, and each has a default when it is absent. A parse or read
            // error is printed and leaves the current graphics settings unchanged.
            configJson = JsonParser.parse(file);
            boolean checkGlErrors = configJson.getBoolean("check-gl-error", false);
            boolean openGlEnabled = configJson.getBoolean("is-open-gl-enabled", GraphicsSettings.isOpenGlEnabled());
            String s = configJson.getString("texture-upload-approach", "");
            GlErrorChecker.setEnabled(checkGlErrors);
            GraphicsSettings.setOpenGlEnabled(openGlEnabled);
            initialized = configJson.getBoolean("show-test-runner", false);
            // An empty or unknown texture upload approach keeps the current one; an unknown name
            // is only reported on stderr.
            if (s != null && !s.isEmpty()) {
                TextureUploadApproach approach = TextureUploadApproach.fromName(s);
                if (approach == null) {
                    System.err.println("Unknown texture upload approach " + s);
                } else {
                    GraphicsSettings.setTextureUploadApproach(approach);
                }
            }
        } catch (IOException | JSONException e) {
            System.err.println("Error loading config file " + file.getAbsolutePath());
            e.printStackTrace();
        }
    }

    protected void loadPreferences() {
        ScopedTrace trace = new ScopedTrace("FloatMainApplication.loadPreferences()");
        File file = prefsFile();
        file.getParentFile().mkdirs();
        // A false result from the main file is not fatal: fallbacks are tried next, and a default
        // set of preferences is created if none of them load.
        if (!loadPreferencesFile(file, false)) {
            File[] files = prefsDir().listFiles();
            if (files != null) {
                List list = new ArrayList<>(Arrays.asList(files));
                Collections.sort(list, new FileNameComparator(this));
                Iterator iterator = list.iterator();
                File file1;
                // Walks the remaining files in name order and stops at the first ".prefs" file,
                // other than the main one, that loads. Each successful fallback load is copied
                // over the main file, so the next start reads it directly.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    file1 = (File) iterator.next();
                } while (!file1.getName().endsWith(".prefs") || file1.equals(file) || !loadPreferencesFile(
                        file1, true));
            }
        }
        // A fallback in the directory listing may already have set preferences. In that case this
        // last attempt is skipped, because loadPreferencesFile asserts that preferences is still
        // null.
        if (preferences == null && !loadPreferencesFile(preferencesFile(), true)) {
            preferences = Preferences.createDefault();
        }
        // Must run before the paths are read below, since dataDir, sharedDir and documentDir all
        // come from the initialized preferences.
        preferences.initialize();
        PreferencesPaths paths = preferences.getPaths();
        dataDir = new File(paths.getDataDirectory());
        sharedDir = new File(paths.getSharedDirectory());
        documentDir = new File(paths.getDocumentDirectory());
        dataDir.mkdirs();
        applySetting(preferences.getUiSettings());
        File file1 = getUserLibrarySettingsDir();
        if (!file1.isDirectory()) {
            file1.mkdirs();
            if (ObjectUtils.isWindows()) {
                // Setting the hidden attribute only applies on Windows, and a failure is printed
                // without stopping startup.
                try {
                    Files.setAttribute(file1.toPath(), "dos:hidden", true);
                } catch (IOException e) {
                    System.err.println(
                            "Could not mark user library settings directory as hidden on Windows");
                    e.printStackTrace();
                }
            }
        }
        // The UI settings are applied before sample analysis and the user settings after it.
        // Analysis setup reads the analysis settings directly from preferences, not from either of
        // these.
        initSampleAnalysis();
        applySetting(preferences.getUserSettings());
        preferences.setChangeHandler(new ColorParseException(this));
        activationListener.start();
        trace.finish();
    }

    private boolean loadPreferencesFile(File file, boolean isFallback) {
        assert preferences == null;
        // Only the main preferences file counts as non-fallback. Any other path must pass true so
        // that a successful load is copied back to the main location.
        assert isFallback == !file.equals(prefsFile());
        try {
            // On success the field stays set even if the locale step below does nothing. Later
            // callers treat a non-null field as "loaded".
            preferences = (Preferences) PreferencesLoader.getInstance().load(file);
            if (isFallback) {
                try {
                    IoUtils.copyFile(file, prefsFile());
                } catch (CouldNotCopyFileException e) {
                }
            }
            String s = preferences.getLanguage();
            // An empty language, or one that LocaleParser cannot parse, leaves the current locale
            // unchanged. The load still counts as successful in every case.
            if (!s.isEmpty()) {
                Locale locale = LocaleParser.parse(s);
                if (locale != null) {
                    setLocale(locale);
                    return true;
                }
            }
            return true;
        } catch (SerializationException e) {
            e.printStackTrace();
            errorLogger.log("Error loading preferences file", e);
        } catch (IOException e) {
        }
        return false;
    }

    @Override
    public SettingsModel getPreferenceModel(DisplayContext context) {
        assert getPreferences() != null;
        return getPreferences().getSettingsModel();
    }

    private void initSampleAnalysis() {
        AudioAnalysisSettings settings = preferences.getAnalysisSettings();
        String s = settings.getCacheLocation();
        Object o = null;
        File file;
        // An empty cache location means the default samples directory under the cache dir. If the
        // configured folder cannot be created, the setting is cleared to empty so the default is
        // used from then on.
        if (s.isEmpty()) {
            file = getSamplesDirectory();
        } else {
            file = new File(s, "Audio Analysis Cache");
            if (!file.isDirectory() && !file.mkdirs()) {
                file = getSamplesDirectory();
                settings.setCacheLocation("");
            }
        }
        String s1 = settings.getPreviousCacheLocation();
        // Leftover cache data from an earlier location is moved to the current one. The previous
        // location is cleared only after the move succeeds, so a failed move is retried on the
        // next start.
        if (!s1.isEmpty()) {
            File file1 = new File(s1);
            if (file1.isDirectory() && !file1.equals(file)) {
                try {
                    IoUtils.moveDirectory(file1, file);
                    settings.setPreviousCacheLocation("");
                } catch (CouldNotCopyDirectoryException | CouldNotDeleteDirectoryException w) {
                }
            }
        }
        // getOnsetDetectionDirectory throws IllegalStateException if the data root has no onset
        // detection folder, which aborts preference loading.
        sampleAnalyzer = new SampleAnalyzer(this, file, analysisHost, analysisContextA,
                analysisContextB, new File(getOnsetDetectionDirectory(), "Default.vamp"));
        sampleAnalyzer.setCacheSize(settings.getCacheSize());
        sampleAnalyzer.setEnabled(true);
        sampleAnalyzer.setThreadCount(settings.getThreadCount());
    }

    @Override
    public File getSamplesDirectory() {
        return new File(getCacheDir(), "samples");
    }

}
