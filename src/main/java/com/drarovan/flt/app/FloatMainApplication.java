package com.drarovan.flt.app;
import com.drarovan.base.extension.generator.ExtensionTemplates;
import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.CouldNotDeleteFileException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.base.platform.WindowsPlatform;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.flt.app.testing.tests.BWTestProjectTests;
import com.drarovan.flt.app.testing.tests.ClipOperationsTest;
import com.drarovan.flt.app.testing.tests.CoreDeviceTests;
import com.drarovan.flt.app.testing.tests.InstallationTest;
import com.drarovan.flt.app.testing.tests.ModuleGraphTests;
import com.drarovan.flt.app.testing.tests.TrackOperationTests;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesStore;
import com.drarovan.flt.sample_analysis.SampleAnalyzer;
import com.drarovan.ramona.protocol.ProtocolVersion;
import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import com.drarovan.ramona.undo.UndoManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.channels.IllegalSelectorException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.ShutdownHookProcessDestroyer;
import unnamed.ActivationCallback;
import unnamed.ActivationChecker;
import unnamed.ActivationInitException;
import unnamed.AppHost;
import unnamed.ApplicationInstance;
import unnamed.ApplicationServices;
import unnamed.AudioSync;
import unnamed.AutomationMonitor;
import unnamed.AutosaveTimer;
import unnamed.BooleanValue;
import unnamed.BufferCache;
import unnamed.BuildInfo;
import unnamed.ChecksumCache;
import unnamed.ClipMonitor;
import unnamed.ClipSettings;
import unnamed.ClockSync;
import unnamed.ConnectionManager;
import unnamed.ContainerType;
import unnamed.ContainerTypeRegistry;
import unnamed.ContentCache;
import unnamed.Cursors;
import unnamed.DeviceId;
import unnamed.DeviceMonitor;
import unnamed.DocumentCommands;
import unnamed.DocumentRegistry;
import unnamed.DocumentServices;
import unnamed.DocumentState;
import unnamed.DownloadManager;
import unnamed.EngineLink;
import unnamed.EulaDialog;
import unnamed.EventBridge;
import unnamed.ValueListener;
import unnamed.ExtensionManager;
import unnamed.ExtractedFileStore;
import unnamed.FileIconRegistry;
import unnamed.FileTypes;
import unnamed.Fonts;
import unnamed.GlobalCommands;
import unnamed.HeartbeatTask;
import unnamed.ImageResources;
import unnamed.LoadQueue;
import unnamed.LogFile;
import unnamed.LogFormat;
import unnamed.LogSink;
import unnamed.LogWriter;
import unnamed.Logger;
import unnamed.MemoryLimit;
import unnamed.MetadataLoader;
import unnamed.ObjectCache;
import unnamed.ObjectUtils;
import unnamed.ObservableCollection;
import unnamed.PackageFormats;
import unnamed.PackageManagerProvider;
import unnamed.Project;
import unnamed.ProjectContext;
import unnamed.ProjectMonitor;
import unnamed.RecoverableDocument;
import unnamed.ResourceHandle;
import unnamed.SaveQueue;
import unnamed.ScanTask;
import unnamed.SceneMonitor;
import unnamed.ScriptErrorHandler;
import unnamed.ScriptScanner;
import unnamed.ServiceProvider;
import unnamed.SimpleStringSetting;
import unnamed.StartupState;
import unnamed.StringSetting;
import unnamed.StringUtil;
import unnamed.SurfaceHost;
import unnamed.TaskQueue;
import unnamed.TemporaryActivationState;
import unnamed.TimedCache;
import unnamed.TimingScope;
import unnamed.TrackMonitor;
import unnamed.UiBridge;
import unnamed.Version;
import unnamed.VersionParseException;
import unnamed.VersionProvider;
import unnamed.WindowCommands;
import unnamed.WindowManager;
import unnamed.ZipExtractor;

public class FloatMainApplication extends Application
      implements
         VersionProvider,
         ServiceProvider,
         PackageManagerProvider {
   
   public static Logger errorLogger;
   
   private static File logDir;
   ArrayList registeredObjects = new ArrayList<>();
   
   private BooleanValue ownerFlags = new BooleanValue(true);
   private DocumentRegistry documentRegistry;
   private ContainerType eventDispatcher;
   private PreferencesStore preferences2;
   StringSetting userName = new SimpleStringSetting("");
   EngineProcess engineProcess;
   BooleanValue engineRunningFlag = new BooleanValue(false);
   private ExecuteResultHandler engineResultHandler;
   private ShutdownHookProcessDestroyer processDestroyer;
   private FileOutputStream logStream;
   final ObservableCollection openDocuments = new ObservableCollection();
   private final ObservableCollection documentOrder = new ObservableCollection();
   private final BooleanValue multiWindowFlag = new BooleanValue(false);
   private final ObservableCollection profiles = new ObservableCollection();
   Preferences preferences;
   WindowManager windowManager;
   private Project currentProject;
   private AppHost appHost;
   private ChecksumCache analysisHost;
   private SampleAnalyzer sampleAnalyzer;
   private ExtractedFileStore extractedFiles;
   private List args;
   private ProjectContext projectContext;
   private String platformName;
   private final Map documentsByPath = new HashMap<>();
   private final ObservableCollection componentSet = new ObservableCollection();
   private final ActivationListener activationListener = new ActivationListener(this);
   private final ValueListener activationStateHandler = new ActivationStateHandler(this);
   /**
    * The activation file is named with the major and minor numbers, so each 4.11 install keeps its
    * own activation state. initDeviceLibrary() builds the same name again before it is first used.
    */
   private File activationFile = new File(getAppDataDir(), ".activation-" + "4" + "-" + "11");
   ActivationChecker activationChecker;
   private final ActivationCallback documentHost =
         new AppEventListener(this);
   private final HeartbeatTask heartbeatTask =
         new HeartbeatTask(this, 20);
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
   private com.drarovan.flt.packaging.manager.PackageManager packageManager;
   private static final Timer timer;
   
   
   static {
      timer = new Timer("Default document timer");
   }
   
   private final SharedMemoryPool2 audioThread =
         new SharedMemoryPool2("acme-studio", 16384, 16);
   private JsonObject configJson;
   private boolean ready;
   private List pendingRecoveries = new ArrayList<>();
   boolean closeAborted;
   private TimedCache analysisContextA;
   private TimedCache analysisContextB;
   private TimerTask autosaveTask;
   private boolean recoveryPending;
   private ClipSettings fileOpenListener;
   private File dataDir;
   private File sharedDir;
   private File documentDir;
   private int batchDepth;
   private List deferredItems = new ArrayList<>();
   private FileIconRegistry audioEngine;
   private SurfaceHost surfaceHost;
   private ExtensionManager extensionManager;
   private ScriptScanner controlSurfaceManager;
   private ScriptErrorHandler builtInBundle;
   private File coreContentDir;
   
   private final Version extensionHost;
   private boolean initialized;
   
   public static FloatMainApplication instance() {
      return (FloatMainApplication) ApplicationInstance.get();
   }
   
   protected FloatMainApplication(String[] superArgs, String[] args) {
      super(superArgs);
      // initLogging() must have run before the constructor, because it is the only place that sets
      // logDir, and it asserts that logDir is still null.
      assert logDir != null;
      this.args = new ArrayList<>(Arrays.asList(args));
      Version parsedVersion;
      try {
         parsedVersion = Version.parse("2.1.2");
      } catch (VersionParseException e) {
         // Only the version labels "none" and "unnamed" may fail to parse, and they leave
         // getVersion() returning null. Any other label that fails to parse is a fatal Error at
         // construction time.
         if (!"2.1.2".equals("none") && !"2.1.2".equals("unnamed")) {
            throw new Error("Cannot parse version name 2.1.2", e);
         }
         parsedVersion = null;
      }
      this.extensionHost = parsedVersion;
      
   }
   
   @Override
   public Version getVersion() {
      return extensionHost;
   }
   
   private void initDeviceLibrary() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.initializeDeviceLibrary()");
      String versionLabel = String.format("%s (%s)", "2.1.2", "6dddf7911f5894c1f6d8e4c68281e60f638f9799");
      activationFile = new File(getAppDataDir(), "." + "activation" + "-" + "4" + "-" + "11");
      try {
         // A failure to set up the activation checker is turned into an Error. The application
         // cannot start without it.
         activationChecker = new ActivationChecker(versionLabel, getServicesUrl(), createClientId(), 11,
               activationFile, this.createDeviceId(), documentHost);
      } catch (ActivationInitException e) {
         throw new Error(e);
      }
      // The listeners are added right after construction, so a later state change is not missed.
      // Handlers such as onActivationStateChanged expect to run on the main thread.
      activationChecker.getActivationState().addListener(activationStateHandler);
      activationChecker.getTemporaryActivationState().addListener(new TemporaryActivationListener(this));
      scope.end();
   }
   
   private void onActivationStateChanged(TemporaryActivationState newState, TemporaryActivationState oldState) {
      assert newState != null;
      assert oldState != null;
      // Listeners are only told about a real transition, so old and new are never the same state
      // and never null.
      assert newState != oldState;
      assert isOnMainThread();
      switch (newState) {
      case STOPPED:
         Application.getNotifications()
               .showMessage(null, "activation.temporary_activation.stopped",
                     new Object[] { "Acme Studio" });
         
         break;
      
      default:
         break;
      }
      // The paused flag is written on every transition, not only for STOPPED. Leaving the PAUSED
      // state clears it again.
      getActivationPausedValue().setBoolValue(newState == TemporaryActivationState.PAUSED);
   }
   
   @Override
   public ApplicationServices getApplicationServices() {
      return this;
   }
   
   private static void initLogging() {
      assert logDir == null;
      File dir = getLogDirectory();
      // mkdirs failure is not checked here. If the directory cannot be made, LogFile.open fails
      // and the IOException only gets a printed stack trace.
      if (!dir.exists()) {
         dir.mkdirs();
      }
      // logDir ends up pointing at the log file itself, not at its directory.
      logDir = new File(dir, "AcmeStudio.log");
      try {
         LogFile logFile = LogFile.open(logDir);
         LogWriter logWriter = new LogWriter(logFile, LogFormat.DEFAULT);
         // If the sink cannot be opened, the application still starts. errorLogger is obtained
         // anyway, but its output has no file sink.
         Logger.setSink(new LogSink(logWriter));
      } catch (IOException err) {
         err.printStackTrace();
      }
      errorLogger = Logger.get("main-app");
      errorLogger.info("starting...");
   }
   
   private static void registerTests() {
      TestRegistry.addTest(new InstallationTest());
      TestRegistry.addTest(new TrackOperationTests());
      TestRegistry.addTest(new ClipOperationsTest());
      TestRegistry.addTest(new ModuleGraphTests());
      TestRegistry.addTest(new BWTestProjectTests());
      TestRegistry.addTest(new CoreDeviceTests());
   }
   
   private static File getLogDirectory() {
      if (ObjectUtils.isMac()) {
         return new File(System.getProperty("user.home"), "Library/Logs/Acme");
      }
      if (ObjectUtils.isWindows()) {
         return new File(WindowsPlatform.getLocalAppData(), "Acme Studio");
      }
      File settingsDir = new File(System.getProperty("user.home"), ".AcmeStudio");
      return new File(settingsDir, "log");
   }
   
   @Override
   public DocumentServices getDocumentServices() {
      return this;
   }
   
   protected String getServicesUrl() {
      return "https://services.acme.example/v2/";
   }
   
   protected String createClientId() {
      return UUID.randomUUID().toString();
   }
   
   private DeviceId createDeviceId() {
      try {
         UUID machineId = Platform.getMachineId();
         // Without a machine id no DeviceId can be built, so the process exits with status 1
         // rather than carry on unidentified.
         if (machineId == null) {
            System.err.println(
                  "A serious error occurred starting the application - please contact Acme about the problem");
            System.exit(1);
         }
         // The DeviceId bytes are the UTF-8 encoding of the UUID's string form, for example 36
         // bytes for "xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx".
         return new DeviceId(machineId.toString().getBytes("UTF8"));
         
      } catch (UnsupportedEncodingException err) {
         System.err.println("Java system needs to support UTF-8 encoding");
         System.exit(1);
         // This return is never reached, because System.exit does not return. It is there only to
         // satisfy the compiler.
         return null;
      }
      
   }
   
   @Override
   protected void initSingleInstance() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.initSingleInstanceApplication()");
      // This runs first because builtInBundle is set here, and the assertion on CoreDeviceRegistry
      // further down reads it.
      initCoreContentFileSystem();
      GlobalCommands.install(this);
      DocumentCommands.install(this);
      com.drarovan.flt.packaging.manager.PackageCommands.install(this);
      BuildInfo.setVersion("2.1.2 - 6dddf7911f5894c1f6d8e4c68281e60f638f9799");
      ExtensionTemplates.setTemplateDir(getResourceDir("DriverTemplates"));
      Fonts.load();
      initPlatformName();
      initStaticSetup();
      audioEngine = new FileIconRegistry(getResources(), ImageResources.get("browser/unknown_file.svg"), "browser/",
            ".svg");
      audioEngine.load();
      Cursors.init();
      getAppDataDir().mkdirs();
      getStudioDir().mkdirs();
      getLibraryDirectory().mkdirs();
      getProjectsDirectory().mkdirs();
      getTemplatesDirectory().mkdirs();
      getControllerScriptsDirectory().mkdirs();
      getExtensionsDirectory().mkdirs();
      assert CoreDeviceRegistry.verifyAllFiles(builtInBundle);
      EngineLink.setProtocol(ProtocolVersion.current());
      processDestroyer = new ShutdownHookProcessDestroyer();
      File cacheDir = getCacheDir();
      DownloadManager.init(getDownloadsDir(), this);
      eventDispatcher = new ContainerType();
      ContainerTypeRegistry.install(eventDispatcher);
      FileTypes.register();
      ContentCache.init(cacheDir, eventDispatcher);
      WindowCommands.install(this);
      // The checksum cache must be open before ExtractedFileStore is built, since that store is
      // given analysisHost.
      openChecksumCache(cacheDir);
      analysisContextA = new ObjectCache(5000L, 3000L,
            new MemoryLimit(1048576));
      analysisContextB = new BufferCache(5000L, 4096,
            5000L, 5000L, new MemoryLimit(1048576));
      schedule(new PeriodicFlushTask(this), 5000L, 5000L);
      extractedFiles = new ExtractedFileStore(new File(cacheDir, "extracted-files"), analysisHost);
      registerSerializers();
      // Crash recovery fills pendingRecoveries and recoveryPending. The temp directory may only be
      // deleted when neither holds anything, otherwise documents awaiting recovery would lose
      // their files.
      recoverCrashedDocuments();
      if (!recoveryPending && (pendingRecoveries == null || pendingRecoveries.isEmpty())) {
         deleteTempDir();
      }
      registerDefaultLabelProviders();
      installAppCallbacks();
      initProfiles();
      loadConfigFile();
      loadPreferences();
      initPackageManager();
      // The EULA check comes last. When the dialog is shown, checking the activation file is
      // deferred until the user accepts.
      checkEula();
      scope.end();
   }
   
   protected boolean isEulaEnabled() {
      return true;
   }
   
   private void checkEula() {
      if (ObjectUtils.isLinux() && isEulaEnabled()) {
         String eulaPath = System.getProperty("eulaPath");
         if (eulaPath == null) {
            throw new Error("eulaPath property not set");
         }
         File eulaFile = new File(eulaPath);
         try {
            byte[] eulaBytes = IoUtils.readBytes(eulaFile);
            String eulaHash = StringUtil.toHash(eulaBytes);
            // The marker file name includes a hash of the EULA bytes, so any edit to the text
            // needs a fresh agreement.
            File agreedMarker =
                  new File(getAppDataDir(), ".eula-agreed-" + eulaHash);
            // The EULA is shown again whenever its contents change.
            if (!agreedMarker.isFile()) {
               String eulaText = com.drarovan.base.io.IoUtils.readText(eulaFile);
               String displayText = eulaText.replace("\t", "    ");
               EulaDialog.show(displayText,
                     () -> createEulaFile(agreedMarker), this::shutdown);
               // Returning here skips onEulaAccepted(). It is called later from the accept
               // callback, while declining calls shutdown.
               return;
            }
         } catch (IOException e) {
            throw new Error("Unable to read EULA contents", e);
         }
      }
      onEulaAccepted();
   }
   
   private void createEulaFile(File file) {
      try {
         file.getParentFile().mkdirs();
         // If the marker cannot be created, acceptance still goes ahead for this run, and the
         // dialog comes back at the next start.
         file.createNewFile();
      } catch (IOException e) {
         e.printStackTrace();
      }
      onEulaAccepted();
   }
   
   private void onEulaAccepted() {
      checkActivationFile();
   }
   
   private void initCoreContentFileSystem() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.initCoreContentFileSystem()");
      String factoryLibrary = System.getProperty("factoryLibrary");
      if (factoryLibrary == null) {
         // The factoryLibrary system property is required. Without it, startup stops with an
         // IllegalSelectorException.
         throw new IllegalSelectorException();
      }
      builtInBundle = createCoreContentFileSystem(factoryLibrary);
      // The property can list several paths separated by ';'. Only the first one is used as the
      // core content directory, for example "a;b" gives "a". A ';' at index 0 does not count as a
      // separator, so the whole value is used.
      int separatorIndex = factoryLibrary.indexOf(';');
      if (separatorIndex > 0) {
         coreContentDir = new File(factoryLibrary.substring(0, separatorIndex)).getAbsoluteFile();
      } else {
         coreContentDir = new File(factoryLibrary).getAbsoluteFile();
      }
      if (!coreContentDir.isDirectory()) {
         throw new IllegalStateException(
               "Core content location does not exist: " + coreContentDir.getAbsolutePath());
      }
      scope.end();
   }
   
   @Override
   protected void init() {
      TimingScope scope = new TimingScope("FloatMainApplication.init()");
      // Unpacking and Windows settings migration run before super.init(), so helper binaries and
      // migrated settings directories are in place first.
      unpackEngine();
      if (ObjectUtils.isWindows()) {
         // Migration must happen before anything creates the new directories. It only moves the
         // old folder when the target does not exist yet.
         migrateSettingsDirs();
      }
      initDeviceLibrary();
      super.init();
      scope.end();
   }
   
   // Extracts the bundled helper applications and makes their binaries executable.
   private void unpackEngine() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.unpackEngine()");
      if (ObjectUtils.isMac()) {
         String bundlePath = System.getProperty("bundleDir");
         if (bundlePath != null) {
            String supportPath = System.getProperty("ApplicationSupportDirectory");
            if (supportPath != null) {
               File applicationsZip = new File(bundlePath, "Contents/Resources/Applications.zip");
               assert applicationsZip.exists();
               if (applicationsZip.exists()) {
                  File supportDir = new File(supportPath);
                  File applicationsDir = new File(supportPath, "Applications");
                  // Any earlier extraction is removed first, so leftovers from another build do
                  // not mix with the new files.
                  if (applicationsDir.exists()) {
                     try {
                        com.drarovan.base.io.IoUtils.deleteRecursively(applicationsDir);
                     } catch (CouldNotDeleteDirectoryException err) {
                        err.printStackTrace();
                     } catch (CouldNotDeleteFileException err) {
                        err.printStackTrace();
                     }
                  }
                  try {
                     applicationsDir.mkdirs();
                     // deleteOnExit only removes the directory if it is empty at exit, so the
                     // extracted applications normally stay.
                     applicationsDir.deleteOnExit();
                     // The zip is extracted into the support directory itself. Its entries are
                     // expected to start with "Applications/", matching applicationsDir.
                     ZipExtractor.getInstance().extract(applicationsZip, supportDir);
                     File engineBinary =
                           new File(applicationsDir, "Acme Studio Engine.app/Contents/MacOS/AcmeStudioEngine");
                     File pluginHost64Binary =
                           new File(applicationsDir, "Acme Plug-in Host 64.app/Contents/MacOS/AcmePluginHost");
                     File pluginHost32Binary =
                           new File(applicationsDir, "Acme Plug-in Host 32.app/Contents/MacOS/AcmePluginHost");
                     // Zip extraction does not keep the Unix executable bit, so it is set again on
                     // each helper binary.
                     engineBinary.setExecutable(true);
                     pluginHost64Binary.setExecutable(true);
                     pluginHost32Binary.setExecutable(true);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
               } else {
                  System.out.println("Applications.zip not found!");
               }
            } else {
               System.out.println("Accessories directory not found!");
            }
         } else {
            System.out.println("Bundle directory not found!");
         }
      }
      scope.end();
   }
   
   public ResourceHandle createHandle(int code) {
      return new ResourceHandle(code);
   }
   
   private void migrateSettingsDirs() {
      assert ObjectUtils.isWindows();
      File appDataDir = getAppDataDir();
      if (!appDataDir.isDirectory()) {
         File oldSettingsDir =
               new File(System.getProperty("user.home"), "." + getApplicationName().replaceAll(" ", ""));
         if (oldSettingsDir.isDirectory()) {
            try {
               com.drarovan.base.io.IoUtils.moveDirectory(oldSettingsDir, appDataDir);
            } catch (Exception e) {
               System.err.println("Could not move old setting dir " + oldSettingsDir
                     + " to " + appDataDir);
               e.printStackTrace();
            }
         }
      }
      File studioDir = getStudioDir();
      if (!studioDir.exists()) {
         File oldStudioDir = new File(System.getProperty("user.home"), getApplicationName());
         if (oldStudioDir.isDirectory()) {
            try {
               com.drarovan.base.io.IoUtils.moveDirectory(oldStudioDir, studioDir);
            } catch (Exception e) {
               System.err.println("Could not move old setting dir " + oldStudioDir
                     + " to " + studioDir);
               e.printStackTrace();
            }
         }
      }
   }
   
   private void closeCaches() {
      analysisContextA.close();
      analysisContextB.close();
   }
   
   private void openChecksumCache(File directory) {
      TimingScope scope =
            new TimingScope("FloatMainAPplication.openChecksumCache()");
      File checksumDbFile = new File(directory, "checksums.db");
      directory.mkdirs();
      try {
         // If the database cannot be opened, it is deleted and recreated once. If the second
         // attempt also fails, startup stops with an IllegalStateException.
         analysisHost = new FileChecksumCache(checksumDbFile);
      } catch (IOException err) {
         System.err.println("Error opening checksum cache - recreating");
         err.printStackTrace();
         checksumDbFile.delete();
         try {
            analysisHost = new FileChecksumCache(checksumDbFile);
         } catch (IOException e2) {
            throw new IllegalStateException("Could not initialize the checksum cache", err);
         }
      }
      scope.end();
   }
   
   // Keeps the undo histories of documents that were not closed cleanly and deletes the rest.
   private void recoverCrashedDocuments() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.determineDocumentsToRecoverAfterCrash()");
      File[] undoHistoryDirs = getUndoHistoryDir().listFiles();
      if (undoHistoryDirs != null) {
         for (File entry : undoHistoryDirs) {
            if (entry.isDirectory()) {
               boolean recoverable = false;
               try {
                  // An undo history written by a different build fails version verification and is
                  // treated as unrecoverable, so it gets deleted.
                  UndoManager.verifyVersion(entry, "6dddf7911f5894c1f6d8e4c68281e60f638f9799");
                  DocumentState documentState = null;
                  try {
                     documentState = DocumentState.read(entry);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  File historyFile = UndoManager.historyFile(entry);
                  // A document is recovered if its state is unreadable, if it was not closed
                  // cleanly, or if a history file is still there.
                  if (documentState == null || !documentState.wasClosedCleanly()
                        || historyFile.isFile()) {
                     RecoverableDocument document = RecoverableDocument.fromHistoryDir(entry);
                     pendingRecoveries.add(document);
                     recoveryPending = true;
                     recoverable = true;
                  }
               } catch (CouldNotRecoverDocumentException e) {
               }
               // Every history directory that is not queued for recovery is removed, including
               // ones that failed verification.
               if (!recoverable) {
                  try {
                     com.drarovan.base.io.IoUtils.deleteDirectory(entry);
                  } catch (CouldNotDeleteDirectoryException ignored) {
                  }
               }
            }
         }
      }
      // This must run after the loop has filled pendingRecoveries, so that temp folders still in
      // use are kept.
      deleteUnrecoveredDirs();
      scope.end();
   }
   
   // Deletes temporary project folders that no pending recovery refers to.
   private void deleteUnrecoveredDirs() {
      File[] tempProjectDirs = getTempProjectsDir().listFiles();
      if (tempProjectDirs != null) {
         for (File tempProjectsDir : tempProjectDirs) {
            if (tempProjectsDir.isDirectory()) {
               boolean deleteMe = true;
               for (RecoverableDocument document : (List<RecoverableDocument>) pendingRecoveries) {
                  String tempProjectPath =
                        document.getTempProjectPath();
                  // An empty temp project path never matches a folder. This keeps a document
                  // without a temp project from protecting an unrelated directory.
                  if (!tempProjectPath.isEmpty() && new File(tempProjectPath).equals(tempProjectsDir)) {
                     deleteMe = false;
                     break;
                  }
               }
               if (deleteMe) {
                  try {
                     com.drarovan.base.io.IoUtils.deleteDirectory(tempProjectsDir);
                  } catch (CouldNotDeleteDirectoryException e) {
                     e.printStackTrace();
                  }
               }
            }
         }
      }
   }
   
   @Override
   public com.drarovan.flt.packaging.manager.PackageManager getPackageManager() {
      return packageManager;
   }
   
   @Override
   public void start() {
      assert isOnMainThread();
      StartupState.finish();
      startIfNeeded();
   }
   
   private void initPackageManager() {
      assert packageManager == null;
      TimingScope scope = new TimingScope("FloatMainApplication.initializePackageManager()");
      PackageFormats.register();
      File installedPackagesDir = getInstalledPackagesDir();
      // Installed files are cleaned before the package manager is created on that directory.
      cleanInstalledFiles(installedPackagesDir);
      File packageCacheDir = getPackageCacheDir();
      com.drarovan.flt.packaging.manager.PackageManager.prepareCacheDir(packageCacheDir);
      packageManager = com.drarovan.flt.packaging.manager.PackageManager.create(
            new LocalPackageStore(installedPackagesDir), packageCacheDir, this);
      com.drarovan.flt.packaging.manager.PackageRepository onlineRepository = this.createOnlineRepository();
      packageManager.addRepository(onlineRepository);
      packageManager.updateRepository(onlineRepository);
      File platformPacksDir = findPlatformPacksDir();
      // The platform packs repository is optional and is only added when the directory exists.
      if (platformPacksDir != null && platformPacksDir.isDirectory()) {
         com.drarovan.flt.packaging.manager.DirectoryPackageSource root =
               new com.drarovan.flt.packaging.manager.DirectoryPackageSource(platformPacksDir);
         com.drarovan.flt.packaging.manager.PackageRepository platformRepository =
               com.drarovan.flt.packaging.manager.PackageRepository.create(platformPacksDir.getPath(),
                     root);
         packageManager.addRepository(platformRepository);
         packageManager.updateRepository(platformRepository);
      }
      packageManager.getChangeListeners().add(new PackageChangeHandler(this));
      scope.end();
   }
}
