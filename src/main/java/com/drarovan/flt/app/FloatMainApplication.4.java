package com.drarovan.flt.app;
import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.flt.prefs.AppPreferences;
import com.drarovan.flt.prefs.EnginePreferences;
import com.drarovan.flt.widget.theme.FloatWidgetTheme;
import com.drarovan.flt.widget.theme.FloatWidgetThemeFileFormat;
import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.UUID;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.exec.ShutdownHookProcessDestroyer;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import unnamed.ActivationDialog;
import unnamed.ActivationFileFormatException;
import unnamed.AppWindow;
import unnamed.ApplicationServices;
import unnamed.AudioBackend;
import unnamed.AutomationModelTypes;
import unnamed.BooleanSource;
import unnamed.BooleanValue;
import unnamed.BrowserModelTypes;
import unnamed.ClipModelTypes;
import unnamed.ClipSettings;
import unnamed.ConnectionListener;
import unnamed.ContainerType;
import unnamed.ControllerModelTypes;
import unnamed.CoreModelTypes;
import unnamed.DeviceModelTypes;
import unnamed.DocumentModelTypes;
import unnamed.DocumentSource;
import unnamed.DocumentView;
import unnamed.DownloadHost;
import unnamed.EngineClient;
import unnamed.EngineConnection;
import unnamed.EngineDocument;
import unnamed.EngineHost;
import unnamed.EngineServer;
import unnamed.EngineStartAction;
import unnamed.EventBridge;
import unnamed.GridModelTypes;
import unnamed.HandlerKind;
import unnamed.InputEvent;
import unnamed.InvalidActivationFileException;
import unnamed.LibraryEntry;
import unnamed.LibraryItemLocation;
import unnamed.LibrarySource;
import unnamed.LicenseInfo;
import unnamed.LocaleCodes;
import unnamed.MessageDialogs;
import unnamed.MixerModelTypes;
import unnamed.ModulatorModelTypes;
import unnamed.NoteModelTypes;
import unnamed.ObservableCollection;
import unnamed.ObservableList;
import unnamed.PackageModelTypes;
import unnamed.ObjectUtils;
import unnamed.PopupManager;
import unnamed.ProjectContext;
import unnamed.ProjectService;
import unnamed.PropertyNode;
import unnamed.ProviderBase;
import unnamed.RecoveredDocumentFile;
import unnamed.RecoveryDialog;
import unnamed.ResourceRegistry;
import unnamed.RootContainerType;
import unnamed.SamplerModelTypes;
import unnamed.ScriptErrorHandler;
import unnamed.ServiceRegistry;
import unnamed.Session;
import unnamed.SettableValue;
import unnamed.StringUtil;
import unnamed.StringValue;
import unnamed.TrackModelTypes;
import unnamed.ViewRegistry;
import unnamed.WidgetModelTypes;
import unnamed.WindowManager;

public class FloatMainApplication extends Application implements ApplicationServices, EngineHost, DownloadHost {
  private BooleanValue owningFlag = new BooleanValue(true);
  private EngineServer documentRegistry;
  private EnginePreferences preferences2;
  SettableValue userName = new StringValue("");
  EngineExecutor engineProcess;
  BooleanValue engineRunningFlag = new BooleanValue(false);
  private ExecuteResultHandler engineResultHandler;
  private ShutdownHookProcessDestroyer processDestroyer;
  private FileOutputStream logStream;
  final ObservableList openDocuments = new ObservableList();
  private final ObservableList documentOrder = new ObservableList();
  private final BooleanValue multiWindowFlag = new BooleanValue(false);
  AppPreferences preferences;
  WindowManager windowManager;
  private EngineConnection appHost;
  private unnamed.AnalysisHost analysisHost;
  private ProjectContext projectContext;
  private final Map documentsByPath = new HashMap<>();
  private final ObservableList componentSet = new ObservableList();
  private final ActivationHeartbeat activationListener = new ActivationHeartbeat(this);
  private File activationFile = new File(getAppDataDir(), ".activation-4-11");
  unnamed.ActivationManager activationChecker;
  private final unnamed.DocumentHostListener documentHost = new AppEventListener(this);
  private final EventBridge eventBridge = new EventBridge(this);
  private static final Timer timer;
  private final SharedMemoryPool2 audioThread = new SharedMemoryPool2("drarovan-studio", 16384, 16);
  private List pendingRecoveries = new ArrayList<>();
  private boolean recoveryPending;
  private ClipSettings fileOpenListener;
  private File dataDir;
  private List deferredItems = new ArrayList<>();
  private ScriptErrorHandler builtInBundle;

  @Override
  protected void applyLocale() {
    super.applyLocale();
    Locale locale = getUiLocale();
    // An empty locale code is stored when the UI locale matches the JVM default, so the preference
    // follows the system locale instead of pinning the current one.
    if (locale.equals(Locale.getDefault())) {
      this.preferences.setLocaleCode("");
    } else {
      this.preferences.setLocaleCode(LocaleCodes.toCode(locale));
    }
  }
  
  /**
   * Callers must only start the heartbeat once activation succeeded and no heartbeat is already
   * running; the assertions enforce this in debug builds only.
   */
  final void startHeartbeat() {
    assert isActivated();
    assert !isHeartbeatRunning();
    this.activationListener.start();
  }
  
  @Override
  public void openActivationDialog(PropertyNode settings) {
    ActivationDialog dialog = ActivationDialog.create(true);
    dialog.setSettings(settings);
    dialog.show(new ActivationDialogCallback(this));
  }
  
  /**
   * With neither the current activation file nor any matching file in the data directory, the
   * license dialog is shown instead of loading. Every failure path clears the checker so no
   * partially loaded activation state survives.
   */
  protected void checkActivationFile() {
    Collection collection = listActivationFiles();
    // The current file is checked separately, but only the wildcard listing is passed to the
    // checker, so the current file counts only if it also matches the wildcard.
    if (!this.activationFile.isFile() && collection.isEmpty()) {
      showLicenseDialog();
    } else {
      try {
        this.activationChecker.loadActivationFiles(collection);
        if (!this.activationChecker.isValidForHost()) {
          this.activationChecker.clear();
          showErrorMessage("activation.invalid_activation_file_for_host");
        } else if (!this.activationChecker.getLicenseEnabled().getBoolValue()) {
          showLicenseDialog();
        } else {
          this.userName.setValue(this.activationChecker.getUserName());
          assert this.userName != null;
          assert !((String)this.userName.getValue()).isEmpty();
          assert this.activationChecker.isValidForHost();
          // Initialization runs only after a valid, enabled license has set a non-empty user name,
          // which initializeApp asserts.
          initializeApp();
        } 
      } catch (InvalidActivationFileException e) {
        this.activationChecker.clear();
        showError("activation.invalid_activation_file", new Object[] { "Acme Workstation" });
      } catch (ActivationFileFormatException e) {
        this.activationChecker.clear();
        // An outdated format gets a warning with its own callback rather than the generic
        // invalid-file error.
        if (e.isOutdated()) {
          showDialog("activation.old_activation_file", new Object[] { "Acme Workstation" });
        } else {
          showError("activation.invalid_activation_file", new Object[] { "Acme Workstation" });
        } 
      } catch (unnamed.ActivationSignatureException e) {
        this.activationChecker.clear();
        showError("activation.invalid_activation_file", new Object[] { "Acme Workstation" });
      } 
    } 
  }
  
  /**
   * A missing data directory yields an empty list rather than letting the file listing fail.
   */
  private Collection listActivationFiles() {
    File file = getAppDataDir();
    return file.exists() ? FileUtils.listFiles(file, new WildcardFileFilter(".activation-*-11"), null) : Collections.EMPTY_LIST;
  }
  
  private void showError(String s, Object[] args) {
    MessageDialogs.showError(getHostContext(), s, args, new ActivationErrorCallback(this));
  }
  
  private void showErrorMessage(String s) {
    showError(s, null);
  }
  
  private void showDialog(String s, Object[] args) {
    MessageDialogs.showWarning(getHostContext(), s, args, new OldActivationFileCallback(this), "");
  }
  
  final void showLicenseDialog() {
    ActivationDialog dialog = ActivationDialog.create(true);
    dialog.setSettings((PropertyNode)null);
    dialog.show(new LicenseDialogCallback(this));
  }

  /**
   * An existing demo id is reused so the demo user name stays stable across runs. A failed read
   * leaves the id null and the name then contains "null"; a failed write still uses the new id for
   * this run only.
   */
  protected void ensureDemoId() {
    File file = new File(getAppDataDir(), ".demoId");
    String s = null;
    if (file.exists()) {
      try {
        s = IoUtils.readText(file);
      } catch (IOException e) {
        e.printStackTrace();
      }
    } else {
      s = UUID.randomUUID().toString();
      try {
        IoUtils.writeBytes(file, s.getBytes());
      } catch (IOException e) {
        e.printStackTrace();
      } 
    } 
    this.userName.setValue(System.getProperty("user.name") + " demo user (" + s + ")");
  }
  
  final void showHostDisabled() {
    MessageDialogs.showError(getEngineContext(), "activation.host_disabled", new Object[] { "Acme Workstation" }, new HostDisabledCallback(this));
  }
  
  final void showInvalidHost() {
    MessageDialogs.showError(getEngineContext(), "activation.heartbeat.invalid_host", new Object[] { "Acme Workstation" }, new InvalidHostCallback(this));
  }
  
  final void showNoLicense() {
    MessageDialogs.showError(getEngineContext(), "activation.heartbeat.no_license", new Object[] { "Acme Workstation" }, new NoLicenseCallback(this));
  }
  
  final void showLicenseDisabled() {
    MessageDialogs.showError(getEngineContext(), "activation.heartbeat.license_disabled", new Object[] { "Acme Workstation" }, new LicenseDisabledCallback(this));
  }
  
  @Override
  public ContainerType createContainerType() {
    return RootContainerType.create();
  }
  
  /**
   * Needs a non-empty user name because the project service is created with it. Order matters: the
   * built-in devices are cached before the project context, and the preferences exist before the
   * server starts.
   */
  protected void initializeApp() {
    assert getUserNameString() != null;
    assert !getUserNameString().isEmpty();
    ResourceRegistry.getInstance().register("dash", loadDashboard());
    ResourceRegistry.getInstance().register("doc", createDocResource());
    this.activationChecker.start();
    cacheBuiltInDevices();
    this.projectContext = ProjectContext.create(this, this, this.analysisHost, getSessionId());
    addComponent(new ProjectService(this, this.projectContext, getUserNameString(), 0));
    this.preferences2 = createPreferences();
    startServer();
    registerDeviceService();
    initMetadataStore();
    initLibraryIndex();
  }
  
  private ScriptErrorHandler loadDashboard() {
    DocumentSource source = ResourceRegistry.getInstance().find("https://www.drarovan.com/dms/drarovan/resources/dash");
    // The dashboard resource is required; a missing source aborts initialization.
    if (source == null)
      throw new IllegalStateException(); 
    ScriptErrorHandler handler = source.createHandler();
    handler.addListener(HandlerKind.DEFAULT, new DashboardHandler(this));
    return handler;
  }
  
  public void afterLogin() {
    onIdle();
    reportCrash();
    processPendingFiles();
  }
  
  /**
   * Recovery waits until there is an active license and queued files. The list is set to null
   * after use so the dialog is shown at most once; later calls see null and skip.
   */
  protected void processPendingFiles() {
    unnamed.LicenseState state = (this.activationChecker != null) ? (unnamed.LicenseState)this.activationChecker.getLicenseState().getValue() : null;
    boolean allowed = (state != null) ? state.isActive() : false;
    if (this.pendingRecoveries != null && !this.pendingRecoveries.isEmpty() && allowed) {
      assert this.recoveryPending;
      this.recoveryPending = true;
      RecoveryDialog dialog = RecoveryDialog.create(this.pendingRecoveries);
      this.pendingRecoveries = null;
      dialog.show(getHostContext());
    } 
  }
  
  @Override
  public void startDocumentRecovery(List documents, List staleFiles) {
    // With no documents to recover, the same task only cleans up stale recovery data.
    boolean recovering = !documents.isEmpty();
    (new Slot(this, this, recovering ? "Recovering documents" : "Cleaning up document recovery information", documents, staleFiles, recovering))
      .start();
  }
  
  /**
   * One document that cannot be restored does not stop the rest. Stale directories that cannot be
   * deleted are ignored, and the pending flag is cleared either way.
   */
  private void recoverDocuments(List documents, List staleFiles) {
    for (File file : (List<File>)documents) {
      RecoveredDocumentFile recoveredFile = new RecoveredDocumentFile(file);
      try {
        EngineDocument document = (EngineDocument)recoveredFile.restore();
        runTask(new DocumentViewOpenTask(this, document));
      } catch (CouldNotRecoverDocumentException e) {
        e.printStackTrace();
      } 
    } 
    for (File file : (List<File>)staleFiles) {
      try {
        IoUtils.deleteDirectory(file);
      } catch (CouldNotDeleteDirectoryException e) {}
    } 
    this.recoveryPending = false;
  }
  
  private void cacheBuiltInDevices() {
    cacheBuiltInDevice(CoreDeviceRegistry.drumMachineId);
    cacheBuiltInDevice(CoreDeviceRegistry.instrumentLayerId);
    cacheBuiltInDevice(CoreDeviceRegistry.fxLayerId);
    cacheBuiltInDevice(CoreDeviceRegistry.samplerId);
  }
  
  /**
   * Any failure to resolve or cache a built-in device is fatal, since the four built-ins are
   * expected to be present.
   */
  private void cacheBuiltInDevice(UUID uuid) {
    try {
      File file = CoreDeviceRegistry.resolveFile(uuid, this.builtInBundle);
      getDocumentCache().add(new com.drarovan.flt.document.file.DocumentFile(file));
      return;
    } catch (Exception exception) {
      throw new IllegalStateException("Could not cache built-in device file " + uuid, exception);
    }
  }
  
  protected File prefsFile() {
    return new File(prefsDir(), getPrefsName() + ".prefs");
  }
  
  protected File prefsDir() {
    return new File(getAppDataDir(), "prefs");
  }
  
  protected File preferencesFile() {
    return new File(getAppDataDir(), "preferences");
  }

  public ProjectContext getSessionManager() {
    return this.projectContext;
  }
  
  /**
   * The cache file name is the hex form of the given bytes, so equal keys map to the same file.
   */
  @Override
  public File cachedDownloadFile(byte[] bs) {
    String s = StringUtil.toHex(bs);
    return new File(getAppDataDir() + File.separator + "download-cache" + File.separator + s);
  }
  
  public File downloadsDir() {
    return new File(System.getProperty("user.home") + File.separator + "Downloads" + File.separator + getProductName());
  }
  
  /**
   * For s = "a.wav" the candidates are "a.wav", then the base name plus 2, 3 and so on with the
   * extension added back, until a free name is found.
   */
  @Override
  public File uniqueDownloadFile(File file, String s) {
    assert !isActivated();
    File candidate = new File(downloadsDir(), s);
    // append a counter to the base name until the name is free
    for (int i = 2; candidate.exists(); i++)
      candidate = new File(downloadsDir(), IoUtils.getBaseName(s) + i + 
          IoUtils.getExtension(s));  
    return candidate;
  }
  
  /**
   * The first matching entry in component order wins; null when no source has the id.
   */
  @Override
  public LibraryItemLocation findLibraryItem(String s) {
    for (Iterator iterator = this.componentSet.iterator(); iterator.hasNext(); ) {
      LibrarySource source = (LibrarySource)iterator.next();
      for (LibraryEntry entry : (List<LibraryEntry>)source.getEntries().getValue()) {
        if (entry.getId().equals(s))
          return new LibraryItemLocation(entry.getName(), entry.getLocation()); 
      } 
    } 
    return null;
  }
  
  /**
   * Callers must only ask after the user name has been set; an empty name trips the assertion.
   */
  @Override
  public String getUserNameString() {
    assert this.userName != null;
    assert !((String)this.userName.getValue()).isEmpty();
    return (String)this.userName.getValue();
  }
  
  @Override
  public SettableValue getUserNameValue() {
    return this.userName;
  }
  
  @Override
  public AppPreferences getSettings3() {
    assert this.preferences != null;
    return this.preferences;
  }
  
  @Override
  public boolean isAirLicensed() {
    return getSettings3().getLicenseSettings().air();
  }
  
  @Override
  public LicenseInfo getLicenseInfo() {
    return getSettings3().getLicenseSettings().getInfo();
  }
  
  @Override
  public void windowDeactivated(AppWindow window) {
    PopupManager.closeAll();
    startIfNeeded();
  }
  
  /**
   * Runs the deactivation path first so popups close and document ownership is released before the
   * audio backend shuts down.
   */
  @Override
  public void onShutdown() {
    windowDeactivated((AppWindow)null);
    AudioBackend.shutdown();
  }
  
  /**
   * Documents are reconnected only when a window has focus and this app currently holds the flag;
   * the flag is then cleared so reconnection happens once.
   */
  @Override
  public boolean tryInitialize() {
    if (getCurrentSession().getFocusedWindow() != null) {
      if (this.owningFlag.getBoolValue()) {
        reconnectDocuments();
        this.owningFlag.setBoolValue(false);
      } 
      return true;
    } 
    return false;
  }
  
  public void requestStart() {
    startIfNeeded();
  }
  
  /**
   * The inverse of tryInitialize: runs only in the foreground while the flag is clear, then sets
   * it again.
   */
  private void startIfNeeded() {
    if (!isRunningInBackground() && !this.owningFlag.getBoolValue()) {
      disconnectDocuments();
      this.owningFlag.setBoolValue(true);
    } 
  }
  
  @Override
  public void toggleStart() {
    if (this.owningFlag.get()) {
      tryInitialize();
    } else {
      requestStart();
    } 
  }
  
  @Override
  public BooleanValue getStartedFlag() {
    return this.owningFlag;
  }
  
  /**
   * The engine only starts when this system property names an executable; null or empty disables
   * launching it.
   */
  public File engineExecutableFile() {
    String s = System.getProperty("engineExecutable");
    if (s != null && !s.isEmpty())
      return new File(s); 
    return null;
  }
  
  public File getEngineWorkDir() {
    return getAppDataDir();
  }
  
  /**
   * The log is deleted and then opened for appending, so each launch starts a fresh log that the
   * process output keeps adding to. The engine gets the server port and host port as its two
   * arguments. An IOException leaves the process field null so a later switch can try again.
   */
  protected void startEngine() {
    File file = engineExecutableFile();
    try {
      if (file != null) {
        File logFile = engineLogFile();
        logFile.delete();
        this.logStream = new FileOutputStream(logFile, true);
        PrintWriter writer = new PrintWriter(this.logStream);
        writer.println("[" + Calendar.getInstance().getTime().toString() + "] Started float engine.");
        writer.flush();
        File workDir = getEngineWorkDir();
        workDir.mkdirs();
        File parentFile = file.getParentFile();
        CommandLine line = new CommandLine(file);
        line.addArgument(Integer.toString(this.documentRegistry.getPort()));
        line.addArgument(Integer.toString(this.appHost.getPort()));
        assert this.engineProcess == null;
        this.engineProcess = new EngineExecutor();
        this.engineProcess.setWorkingDirectory(workDir);
        this.engineProcess.setExitValue(0);
        this.engineProcess.setStreamHandler(new PumpStreamHandler(this.logStream));
        this.engineProcess.setProcessDestroyer(this.processDestroyer);
        Map map = new HashMap<>(System.getenv());
        // On Windows the executable's folder is appended to Path so libraries next to it are
        // found. On Linux a custom library path is moved into LD_LIBRARY_PATH and the helper
        // variable is removed before the child sees it.
        if (ObjectUtils.isWindows()) {
          map.put("Path", (String)map.get("Path") + ";" + parentFile.getAbsolutePath());
        } else if (ObjectUtils.isLinux()) {
          String s = System.getenv("DRAROVAN_ENGINE_LIBRARY_PATH");
          if (s != null) {
            map.put("LD_LIBRARY_PATH", s);
            map.remove("DRAROVAN_ENGINE_LIBRARY_PATH");
          } 
        } 
        this.engineResultHandler = new ProcessResultHandler(this);
        this.engineProcess.execute(line, map, this.engineResultHandler);
        this.engineRunningFlag.set(Boolean.valueOf(true));
      } 
    } catch (IOException e) {
      System.err.println("Could not start engine \"" + file + "\": " + e.getLocalizedMessage());
      this.engineProcess = null;
    } 
  }
  
  final void flushSessionHooks() {
    assert this.documentRegistry != null;
    for (Iterator iterator = this.documentRegistry.getClients().iterator(); iterator.hasNext(); ) {
      EngineClient client = (EngineClient)iterator.next();
      for (ConnectionListener listener : (List<ConnectionListener>)client.getListeners()) {
        if (listener instanceof SessionHook)
          ((SessionHook)listener).flush(); 
      } 
    } 
  }
  
  /**
   * Each platform writes crash dumps to its own place: a core file in the work directory on Linux,
   * a minidump in the data directory on Windows, or the last matching diagnostic report on macOS.
   * Null if there is no engine executable or no report.
   */
  protected File crashDumpFile() {
    File file = engineExecutableFile();
    if (file != null) {
      if (ObjectUtils.isLinux())
        return new File(getEngineWorkDir(), "core"); 
      if (!ObjectUtils.isMac()) {
        assert ObjectUtils.isWindows();
        return new File(getAppDataDir(), "EngineCrash.mdmp");
      } 
      File[] files = (new File(System.getProperty("user.home"), "Library/Logs/DiagnosticReports/")).listFiles(new PrefixFileFilter(this, file));
      if (files != null && files.length > 0)
        try {
          return files[files.length - 1].getCanonicalFile();
        } catch (IOException e) {
          return null;
        } 
    } 
    return null;
  }
  
  protected File crashInfoFile() {
    return new File(getAppDataDir(), "EngineCrash.info");
  }
  
  protected File engineLogFile() {
    return new File(getLogDirectory(), "engine.log");
  }
  
  /**
   * Closes the host connection before terminating the process and clears the running flag only
   * when a process existed.
   */
  @Override
  public void stopEngine() {
    if (this.appHost != null)
      this.appHost.close(); 
    if (this.engineProcess != null) {
      this.engineProcess.terminate();
      this.engineProcess = null;
      this.engineRunningFlag.set(Boolean.valueOf(false));
    } 
  }
  
  @Override
  public BooleanSource getEngineRunningFlag() {
    return this.engineRunningFlag;
  }
  
  /**
   * The activation checker must exist here because shutdown is called without a null check, unlike
   * the other members.
   */
  @Override
  protected void dispose() {
    super.dispose();
    if (this.fileOpenListener != null)
      this.fileOpenListener.dispose(); 
    this.activationChecker.shutdown();
    stopEngine();
    if (this.documentRegistry != null)
      this.documentRegistry.stop(); 
    this.audioThread.releaseAll();
  }
  
  @Override
  protected void registerTypes(ContainerType container) {
    super.registerTypes(container);
    CoreModelTypes.registerTypes(container);
    DocumentModelTypes.registerTypes(container);
    DeviceModelTypes.registerTypes(container);
    TrackModelTypes.registerTypes(container);
    Session.registerTypes(container);
    ClipModelTypes.registerTypes(container);
    NoteModelTypes.registerTypes(container);
    AutomationModelTypes.registerTypes(container);
    MixerModelTypes.registerTypes(container);
    BrowserModelTypes.registerTypes(container);
    ModulatorModelTypes.registerTypes(container);
    ControllerModelTypes.registerTypes(container);
    SamplerModelTypes.registerTypes(container);
    GridModelTypes.registerTypes(container);
    PackageModelTypes.registerTypes(container);
    com.drarovan.flt.prefs.PreferenceTypes.registerTypes(container);
    ServiceRegistry.registerTypes(container);
    WidgetModelTypes.registerTypes(container);
    AppModelTypes.registerTypes(container);
  }
  
  @Override
  public ViewRegistry getViewRegistry() {
    return super.getViewRegistry();
  }
  
  @Override
  public FloatWidgetTheme getWidgetTheme() {
    return super.getWidgetTheme();
  }
  
  /**
   * A theme from getNoopHandler takes priority; the default theme is used only when it returns
   * null.
   */
  @Override
  protected ProviderBase createTheme() {
    FloatWidgetThemeFileFormat.init(getThemesDir());
    ProviderBase theme = getNoopHandler();
    if (theme != null)
      return theme; 
    return FloatWidgetTheme.createDefault();
  }
  
  @Override
  public EnginePreferences getEnginePreferences() {
    return this.preferences2;
  }
  
  /**
   * With confirm set and a different view already running the engine, the user is asked first. If
   * the active view is the same view, nothing happens. With no active view or no confirmation, the
   * engine switches at once.
   */
  public void activateEngine(DocumentView view, boolean confirm) {
    DocumentView activeView = findEngineActiveView();
    if (activeView != null && confirm) {
      if (activeView != view) {
        OpenDocumentTask confirmation = new OpenDocumentTask(this, view);
        MessageDialogs.showConfirmation(this.windowManager.getWindow(0), "really_activate_engine", confirmation);
      }
    } else {
      switchEngine(view);
    } 
  }
  
  @Override
  public DocumentView findEngineActiveView() {
    for (DocumentView view : (List<DocumentView>)getOpenDocuments().getValue()) {
      if (view.getDocument().hasEngine() && view.getDocument().getEngineState().isActive())
        return view; 
    } 
    return null;
  }
  
  /**
   * The engine is started only when it is not disabled in preferences and no process exists yet,
   * so repeated switches do not launch a second engine.
   */
  private void switchEngine(DocumentView view) {
    assert view != null;
    EngineDocument document = (EngineDocument)view.getDocument();
    assert document != null;
    if (document == null)
      return; 
    refreshDocument(document);
    if (view.needsReload())
      view.getDocument().reload(); 
    DocumentServiceConnector connector = findDocumentTab(view);
    assert connector != null;
    getSettings3().setActiveDocumentView(view);
    // On first run the slot of the view is remembered instead of triggering the start action.
    if (isFirstRun()) {
      this.preferences2.setActiveSlot(connector.getSlot());
    } else if (getCurrentInput() instanceof InputEvent) {
      (new EngineStartAction(true)).run();
    } 
    if (!this.preferences2.isEngineDisabled() && this.engineProcess == null)
      startEngine(); 
  }
  
  protected boolean isFirstRun() {
    return this.preferences2.isFirstRun();
  }
  
  /**
   * The view must be the one in the active slot. Disposed or closing documents are skipped, and
   * the runnable runs through the release callback after the engine is released.
   */
  public void activateEngineThen(DocumentView view, Runnable runnable) {
    assert view != null;
    assert findDocumentTab(view).getSlot() == this.preferences2.getActiveSlot();
    EngineDocument document = (EngineDocument)view.getDocument();
    if (document.isDisposed() || document.isClosing())
      return; 
    document.getEngineLink().detach();
    document.releaseEngine(false, new EngineReleaseCallback(this, document, runnable));
  }
  
  private void resetPrefsState(EngineDocument document) {
    this.preferences2.setActiveSlot(0);
  }
  
  @Override
  public ObservableCollection getOpenDocuments() {
    return this.openDocuments;
  }
  
  @Override
  public ObservableCollection getDocumentOrder() {
    return this.documentOrder;
  }
  
  public BooleanValue getMultiWindowFlag() {
    return this.multiWindowFlag;
  }
  
  /**
   * The flag is true only while more than one document is in the order list.
   */
  private void updateMultiWindowFlag() {
    this.multiWindowFlag.set(Boolean.valueOf((this.documentOrder.size() > 1)));
  }
}
