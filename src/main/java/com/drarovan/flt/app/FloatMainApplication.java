package com.drarovan.flt.app;
import com.drarovan.base.extension.generator.ExtensionTemplates;
import com.drarovan.base.io.CouldNotCopyDirectoryException;
import com.drarovan.base.io.CouldNotCopyFileException;
import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.CouldNotDeleteFileException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessResult;
import com.drarovan.base.io.ProcessRunner;
import com.drarovan.base.io.WriteOption;
import com.drarovan.base.json.parser.JsonObject;
import com.drarovan.base.json.parser.JsonParser;
import com.drarovan.base.json.parser.NotAStringValueException;
import com.drarovan.base.json.scanner.JSONException;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.base.platform.WindowsPlatform;
import com.drarovan.base.platform.WindowsRegistry;
import com.drarovan.base.serial.CannotConvertTypeException;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.SerializationException;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.file.DocumentConversionException;
import com.drarovan.base.serial.file.IncorrectMaginNumberException;
import com.drarovan.base.serial.file.InvalidDocumentVersionException;
import com.drarovan.base.serial.file.InvalidFileHeaderException;
import com.drarovan.base.serial.file.InvalidMetaDataClassNameException;
import com.drarovan.base.serial.file.InvalidMetaDataValueException;
import com.drarovan.base.serial.file.MetaDataValueException;
import com.drarovan.base.serial.file.MissingMetaDataValueException;
import com.drarovan.base.serial.file.UnknownSerializationFormatException;
import com.drarovan.base.serial.file.UnnamedMetaValueException;
import com.drarovan.base.serial.file.UnsupportedFileFormatVersionException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.base.testing.TestRegistry;
import com.drarovan.extension.ExtensionDefinition;
import com.drarovan.flt.app.testing.LibraryTestApplication;
import com.drarovan.flt.app.testing.TestApplications;
import com.drarovan.flt.app.testing.TestRunnerApplication;
import com.drarovan.flt.app.testing.TestScriptException;
import com.drarovan.flt.app.testing.tests.BWTestProjectTests;
import com.drarovan.flt.app.testing.tests.ClipOperationsTest;
import com.drarovan.flt.app.testing.tests.CoreDeviceTests;
import com.drarovan.flt.app.testing.tests.InstallationTest;
import com.drarovan.flt.app.testing.tests.ModuleGraphTests;
import com.drarovan.flt.app.testing.tests.TrackOperationTests;
import com.drarovan.flt.device.ControllerModel;
import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.device.DeviceReference;
import com.drarovan.flt.device.PluginFormat;
import com.drarovan.flt.device.Vst2DeviceId;
import com.drarovan.flt.device.Vst3DeviceId;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.AudioOutputChannel;
import com.drarovan.flt.document.core.master.device.ControllerDevice;
import com.drarovan.flt.document.core.master.device.ControllerDocument;
import unnamed.DeviceModel;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.file.DeviceFileMetadata;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.DocumentFileType;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.document.file.DocumentWriter;
import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.document.file.MetadataListener;
import com.drarovan.flt.document.file.UserFileStore;
import com.drarovan.flt.file.format.FloatFileFormat;
import com.drarovan.flt.file.format.MetadataFields;
import com.drarovan.flt.library.metadata.master.AudioFileMetadata;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.library.metadata.master.MetadataEntry;
import com.drarovan.flt.library.metadata.master.MetadataGroup;
import com.drarovan.flt.library.metadata.master.MetadataSet;
import com.drarovan.flt.library.metadata.master.MidiFileMetadata;
import com.drarovan.flt.library.metadata.master.ModulatorMetadata;
import com.drarovan.flt.library.metadata.master.ModuleMetadata;
import com.drarovan.flt.library.metadata.master.PluginMetadata;
import com.drarovan.flt.library.metadata.master.Vst2PluginInfo;
import com.drarovan.flt.library.metadata.master.Vst3PluginInfo;
import com.drarovan.flt.library.metadata.reader.exception.CouldNotReadMetadataException;
import com.drarovan.flt.packaging.core.CoreDeviceRegistry;
import com.drarovan.flt.packaging.manager.PackageManager;
import com.drarovan.flt.prefs.AudioAnalysisSettings;
import com.drarovan.flt.prefs.AudioDeviceConfig;
import com.drarovan.flt.prefs.AudioPortConfig;
import com.drarovan.flt.prefs.AudioSection;
import com.drarovan.flt.prefs.ClockSource;
import com.drarovan.flt.prefs.ControlMode;
import com.drarovan.flt.prefs.ControllerSettings;
import com.drarovan.flt.prefs.DeviceChoice;
import com.drarovan.flt.prefs.DeviceSetting;
import com.drarovan.flt.prefs.EngineConnection;
import com.drarovan.flt.prefs.MeterMode;
import com.drarovan.flt.prefs.ParameterEntry;
import com.drarovan.flt.prefs.ParameterSettings;
import com.drarovan.flt.prefs.PortPreset;
import com.drarovan.flt.prefs.PreRollMode;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesLoader;
import com.drarovan.flt.prefs.PreferencesPaths;
import com.drarovan.flt.prefs.ProjectTemplateSettings;
import com.drarovan.flt.prefs.StartupAction;
import com.drarovan.flt.prefs.SyncMode;
import com.drarovan.flt.sample_analysis.AnalysisResult;
import com.drarovan.flt.sample_analysis.SampleAnalyzer;
import com.drarovan.flt.widget.theme.FloatWidgetTheme;
import com.drarovan.flt.widget.theme.FloatWidgetThemeFileFormat;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Graph;
import unnamed.MetaModel;
import com.drarovan.ramona.core.ObjectDocument;
import com.drarovan.ramona.core.OwnedValue;
import com.drarovan.ramona.core.PropertyEntry;
import com.drarovan.ramona.core.TypedValue;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.ramona.protocol.ProtocolVersion;
import com.drarovan.ramona.serial.CannotReadAbstractObjectException;
import com.drarovan.ramona.serial.CouldNotReadRelationshipItemException;
import com.drarovan.ramona.serial.ExpectedStringToObjectMapForPerDisplayRelationshipException;
import com.drarovan.ramona.serial.InvalidNumberOfObjectsInOneToManyRelationshipException;
import com.drarovan.ramona.serial.MissingPropertyException;
import com.drarovan.ramona.serial.NullValueNotAllowedException;
import com.drarovan.ramona.serial.StringTooLongException;
import com.drarovan.ramona.serial.StringTooShortException;
import com.drarovan.ramona.serial.UnexpectedObjectTypeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;
import com.drarovan.ramona.serial.UnknownEnumValueException;
import com.drarovan.ramona.undo.CouldNotRecoverDocumentException;
import com.drarovan.ramona.undo.UndoManager;
import com.drarovan.windowing_system.KeyboardLayout;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.TopLevelWindowHandle;
import jargs.gnu.CmdLineParser;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.channels.IllegalSelectorException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.ExecuteResultHandler;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.commons.exec.ShutdownHookProcessDestroyer;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import unnamed.ActivationCallback;
import unnamed.ActivationChecker;
import unnamed.ActivationDialog;
import unnamed.ActivationFileFormatException;
import unnamed.ActivationInitException;
import unnamed.Alerts;
import unnamed.AnalysisService;
import unnamed.AppCallbackRegistry;
import unnamed.AppDialog;
import unnamed.AppEvent;
import unnamed.AppServices;
import unnamed.ApplicationContext;
import unnamed.ApplicationIcons;
import unnamed.ApplicationListener;
import unnamed.ApplicationRegistry;
import unnamed.ApplicationServices;
import unnamed.AudioBackend;
import unnamed.AudioEngine;
import unnamed.AudioFormat;
import unnamed.AudioOutputObjectFactory;
import unnamed.AudioPort;
import unnamed.AudioSync;
import unnamed.AutoSaver;
import unnamed.AutomationModelTypes;
import unnamed.AutomationMonitor;
import unnamed.AutosaveTimer;
import unnamed.BackgroundStartupTask;
import unnamed.BaseFunction;
import unnamed.BasePanelWidget;
import unnamed.BeatTimeEditor;
import unnamed.BindingFactory;
import unnamed.BindingHost;
import unnamed.BooleanSource;
import unnamed.BooleanValue;
import unnamed.BrowserModelTypes;
import unnamed.BufferCache;
import unnamed.BuildInfo;
import unnamed.BuiltInExtensions;
import unnamed.ChannelLayout;
import unnamed.ChannelMode;
import unnamed.ChecksumCache;
import unnamed.ChooserOptions;
import unnamed.ClipModel;
import unnamed.ClipModelTypes;
import unnamed.ClipMonitor;
import unnamed.ClientConnection;
import unnamed.ClipSettings;
import unnamed.ClipTimelineObject;
import unnamed.ClipboardObject;
import unnamed.ClipboardSupport;
import unnamed.ClockSync;
import unnamed.CommandServer;
import unnamed.Component;
import unnamed.ComponentChooser;
import unnamed.ConfirmDialogs;
import unnamed.ConnectionListener;
import unnamed.ConnectionManager;
import unnamed.ConnectionState;
import unnamed.ConsoleOutput;
import unnamed.ContainerSetup;
import unnamed.ContainerType;
import unnamed.ContainerTypeRegistry;
import unnamed.ContentCache;
import unnamed.ControlBinding;
import unnamed.ControlMapping;
import unnamed.ControlTarget;
import unnamed.ControlTargets;
import unnamed.ControllerConfigRegistry;
import unnamed.ControllerHost;
import unnamed.ControllerInfo;
import unnamed.ControllerModelTypes;
import unnamed.ControllerService;
import unnamed.ConvertedCycle;
import unnamed.CoreModelTypes;
import unnamed.CrashReportDialog;
import unnamed.Cursors;
import unnamed.DefaultAppCallbacks;
import unnamed.DefaultSerializer;
import unnamed.DeviceCategory;
import unnamed.DeviceChain;
import unnamed.DeviceChainItem;
import unnamed.DeviceConfigDialog;
import unnamed.DeviceConfigRequest;
import unnamed.DeviceConfigRequestData;
import unnamed.DeviceFileInfo;
import unnamed.DeviceHost;
import unnamed.DeviceId;
import unnamed.DeviceMappingFileType;
import unnamed.DeviceModelTypes;
import unnamed.DeviceMonitor;
import unnamed.DeviceParameter;
import unnamed.DevicePresetFileType;
import unnamed.DeviceProblem;
import unnamed.DeviceProblemDialog;
import unnamed.DeviceProblemReport;
import unnamed.DeviceServices;
import unnamed.DeviceType;
import unnamed.DirectoryProvider;
import unnamed.DisplayContext;
import unnamed.DisplayProfile;
import unnamed.DisplayOptions;
import unnamed.DocumentActions;
import unnamed.DocumentCloser;
import unnamed.DocumentCommands;
import unnamed.DocumentDialog;
import unnamed.DocumentEndpoint;
import unnamed.DocumentEvent;
import unnamed.DocumentHost;
import unnamed.DocumentModelTypes;
import unnamed.DocumentOpener;
import unnamed.DocumentPart;
import unnamed.DocumentHandle;
import unnamed.DocumentServices;
import unnamed.DocumentSource;
import unnamed.DocumentState;
import unnamed.DocumentTabHost;
import unnamed.DownloadHost;
import unnamed.DownloadManager;
import unnamed.DualDisplayMixerProfile;
import unnamed.DualDisplayProfile;
import unnamed.DualDisplayStudioProfile;
import unnamed.EarlyStartupHook;
import com.drarovan.ramona.core.EditorSource;
import unnamed.EmptyItemManager;
import unnamed.EncodedNoteMessage;
import unnamed.EngineHost;
import unnamed.EngineLink;
import unnamed.EngineLocator;
import unnamed.EngineStartAction;
import unnamed.EulaDialog;
import unnamed.Evaluator;
import unnamed.EvaluatorView;
import unnamed.EventBridge;
import unnamed.ExactFraction;
import unnamed.ExtensionManager;
import unnamed.ExtensionSerializer;
import unnamed.ExtractedFileStore;
import unnamed.FadeMode;
import unnamed.FileIconRegistry;
import unnamed.FileLength;
import unnamed.FileType;
import unnamed.FileTypes;
import unnamed.FileValidator;
import unnamed.FilterMode;
import unnamed.FloatHost;
import unnamed.FollowAction;
import unnamed.Fonts;
import unnamed.Fraction;
import unnamed.FractionHandle;
import unnamed.FractionObject;
import unnamed.FxbFileType;
import unnamed.FxbReader;
import unnamed.FxpFileType;
import unnamed.FxpReader;
import unnamed.GlErrorChecker;
import unnamed.GlobalCommands;
import unnamed.GraphicsSettings;
import unnamed.GridMode;
import unnamed.GridModelTypes;
import unnamed.HandlerKind;
import unnamed.HeartbeatTask;
import unnamed.Icon;
import unnamed.ImageResources;
import unnamed.IndexedValueEditor;
import unnamed.InputEvent;
import unnamed.Instrument;
import unnamed.InstrumentHandle;
import unnamed.InvalidActivationFileException;
import unnamed.ItemManager;
import unnamed.KeyBinding;
import unnamed.KeyboardInput;
import unnamed.KeyCode;
import unnamed.LabelRegistry;
import unnamed.Lane;
import unnamed.LaneElement;
import unnamed.LaneHandle;
import unnamed.LateStartupHook;
import unnamed.Library;
import unnamed.LibraryCache;
import unnamed.LibraryEntry;
import unnamed.LibraryHost;
import unnamed.LibraryIndexes;
import unnamed.LibraryItemLocation;
import unnamed.LibrarySource;
import unnamed.LicenseInfo;
import unnamed.LicenseState;
import unnamed.ListValue;
import unnamed.LoadQueue;
import unnamed.LocaleCodes;
import unnamed.LocaleParser;
import unnamed.LogFile;
import unnamed.LogFormat;
import unnamed.LogMessage;
import unnamed.LogSink;
import unnamed.LogWriter;
import unnamed.Logger;
import unnamed.LoopMode;
import unnamed.ManagedWindow;
import unnamed.MappableControl;
import unnamed.MappingDocument;
import unnamed.Maquinary;
import unnamed.MathUtil;
import unnamed.MemoryLimit;
import unnamed.MessageDialogs;
import unnamed.MetaModelEditor;
import unnamed.MetaModelView;
import unnamed.MetadataLoader;
import unnamed.MetadataReaderRegistry;
import unnamed.MetadataReaders;
import unnamed.MidiControlBinding;
import unnamed.MidiFileFilter;
import unnamed.MidiFileInfo;
import unnamed.MixerModelTypes;
import unnamed.Model;
import unnamed.ModelElement;
import unnamed.ModelObject;
import unnamed.InputAction;
import unnamed.ModulatorInfo;
import unnamed.ModulatorModelTypes;
import unnamed.ModuleInfo;
import unnamed.ModuleFileInfo;
import unnamed.MultisampleMap;
import unnamed.NativeSupport;
import unnamed.NewDocumentDialog;
import unnamed.Note;
import unnamed.NoteAction;
import unnamed.NoteContainer;
import unnamed.NoteFilter;
import unnamed.NoteInput;
import unnamed.NoteListener;
import unnamed.NoteMessage;
import unnamed.NoteModelTypes;
import unnamed.Notification;
import unnamed.NoteOutputChannel;
import unnamed.NoteOutputList;
import unnamed.NoteOutputObjectFactory;
import unnamed.ObjectCache;
import unnamed.ObjectFactory;
import unnamed.ObjectTypes;
import unnamed.ObjectUtils;
import unnamed.ObservableCollection;
import unnamed.Owner;
import unnamed.PackageFormatRegistry;
import unnamed.PackageFormats;
import unnamed.PackageHost;
import unnamed.PackageManagerProvider;
import unnamed.PackageModelTypes;
import unnamed.ParameterBinding;
import unnamed.ParameterTable;
import unnamed.PathChangeListener;
import unnamed.PendingDocumentAction;
import unnamed.PlaybackMode;
import unnamed.PluginInfo;
import unnamed.PopupManager;
import unnamed.PortBinding;
import unnamed.PostRecordingAction;
import unnamed.PostStartupHook;
import unnamed.PreferencesObserver;
import unnamed.Preset;
import unnamed.PresetCollection;
import unnamed.PresetFormat;
import unnamed.PresetLayer;
import unnamed.PresetSample;
import unnamed.PresetZone;
import unnamed.ProfileRegistry;
import unnamed.Project;
import unnamed.ProjectContext;
import unnamed.ProjectFileFilter;
import unnamed.ProjectManager;
import unnamed.ProjectMonitor;
import unnamed.ProjectService;
import unnamed.ProjectWindow;
import unnamed.ProjectWindowList;
import unnamed.ErrorHandler;
import unnamed.PropertyNode;
import unnamed.ProviderBase;
import unnamed.RecoverableDocument;
import unnamed.RecoveredDocumentFile;
import unnamed.RecoveryDialog;
import unnamed.RemoteDocumentInfo;
import unnamed.RenderCommand;
import unnamed.RenderSettings;
import unnamed.RenderState;
import unnamed.ReportContributor;
import unnamed.ResourceHandle;
import unnamed.ResourceRegistry;
import unnamed.RootContainerType;
import unnamed.SampleFormat;
import unnamed.SampleSource;
import unnamed.SamplerModelTypes;
import unnamed.SaveQueue;
import unnamed.ScanSchedule;
import unnamed.SceneMonitor;
import unnamed.ScreenInfo;
import unnamed.ScriptErrorHandler;
import unnamed.ScriptScanner;
import unnamed.SerializerRegistry;
import unnamed.ServiceLocator;
import unnamed.ServiceProvider;
import unnamed.ServiceRegistry;
import unnamed.Session;
import unnamed.SessionEntry;
import unnamed.SessionItem;
import unnamed.SettingsApplier;
import unnamed.SettingsModel;
import unnamed.SettingsSource;
import unnamed.SharedState;
import unnamed.ShutdownHost;
import unnamed.SimpleStringSetting;
import unnamed.SingleDisplayLaptopProfile;
import unnamed.SingleDisplayProfile;
import unnamed.SnapMode;
import unnamed.SocketServer;
import unnamed.StackTraces;
import unnamed.StartupDialogTask;
import unnamed.StartupState;
import unnamed.StretchMode;
import unnamed.StringSetting;
import unnamed.StringUtil;
import unnamed.SurfaceHost;
import unnamed.SyncSource;
import unnamed.TabletProfile;
import unnamed.TaskQueue;
import unnamed.TaskRunner;
import unnamed.TemplateFactory;
import unnamed.TemplateFiles;
import unnamed.TemporaryActivationState;
import unnamed.TextureUploadApproach;
import com.drarovan.flt.widget.theme.Theme;
import unnamed.ThemeColor;
import unnamed.ThemeColors;
import unnamed.TimeSignatureMode;
import unnamed.TimedCache;
import unnamed.TimelineObject;
import unnamed.TimingScope;
import unnamed.TrackHandle;
import unnamed.TrackModelTypes;
import unnamed.TrackMonitor;
import unnamed.TrackTimelineObject;
import unnamed.TripleDisplayProfile;
import unnamed.UheFileType;
import unnamed.UhePresetReader;
import unnamed.UiBridge;
import unnamed.UserSession;
import unnamed.ValueHolder;
import unnamed.ValueFactory;
import unnamed.ValueListener;
import unnamed.Version;
import unnamed.VersionParseException;
import unnamed.VersionProvider;
import unnamed.ViewRegistry;
import unnamed.Vst2PatchFileType;
import unnamed.Vst2PatchReader;
import unnamed.Vst2Preset;
import unnamed.Vst3PresetFileType;
import unnamed.Vst3PresetReader;
import unnamed.WidgetModelTypes;
import unnamed.WindowActions;
import unnamed.WindowCommands;
import unnamed.WindowContent;
import unnamed.WindowContext;
import unnamed.WindowDrag;
import com.drarovan.windowing_system.WindowHandle;
import unnamed.WindowItemManager;
import unnamed.WindowManager;
import unnamed.ZipExtractor;

/**
 * Central application object. It owns the background tasks, monitors, queues and loaders, and
 * serves window, document, device and preference queries. Most of those queries read the current
 * settings on every call, so they are never cached here.
 * <p>
 * It also serves as the context, clipboard support and device host. Most methods here forward to
 * the inherited getters or factories, so that callers depend on the interfaces rather than on this
 * class.
 */
public class FloatMainApplication extends Application
      implements
         VersionProvider,
         ServiceProvider,
         PackageManagerProvider,
         AppServices,
         PackageHost,
         LibraryHost,
         ProjectManager,
         ProfileRegistry,
         DirectoryProvider,
         ApplicationServices,
         EngineHost,
         DownloadHost,
         DocumentHost,
         DocumentOpener,
         DocumentActions,
         PreferencesObserver,
         DocumentTabHost,
         DocumentCloser,
         FloatHost,
         ShutdownHost,
         ApplicationListener,
         DocumentServices,
         DeviceServices,
         ApplicationContext,
         ClipboardSupport,
         DeviceHost,
         ErrorHandler {
   
   /**
    * Set once by initLogging to the "main-app" logger, so it is null until setUpEnvironment has
    * run. loadPreferencesFile reports preference parse failures through it, which relies on the
    * normal start in main calling setUpEnvironment before the constructor, long before preferences
    * are loaded during initSingleInstance.
    */
   public static Logger errorLogger;
   
   /**
    * Despite the name, this holds the log file itself, not its folder. initLogging asserts it is
    * still null before setting it, and the constructor asserts it is set, so setUpEnvironment must
    * run exactly once and before any instance is built. copyLog later copies this file into every
    * crash report.
    */
   private static File logDir;
   ArrayList registeredObjects = new ArrayList<>();
   
   /**
    * Starts true and flips in pairs. startIfNeeded suspends the connected documents and sets it;
    * tryInitialize resumes them once a window has focus and clears it. While it is true a second
    * suspend is skipped, and while it is false a second resume is skipped, so suspend and resume
    * never stack. getStartedFlag hands it out and toggleStart branches on it.
    */
   private BooleanValue ownerFlags = new BooleanValue(true);
   /**
    * The command server, null until startServer binds a port inside initializeApp. Every document
    * connector, the user-session handler, the analysis service and the controller host are
    * registered on it, so each of those steps must follow startServer. getServerPort and
    * startEngine also read its port.
    */
   private CommandServer documentRegistry;
   /**
    * Created in initSingleInstance and installed as the global container type before file types
    * are registered and before the content cache is created with it. Document events and deferred
    * batch items are dispatched through it, and configureEvaluator adds it to every expression
    * scope.
    */
   private ContainerType eventDispatcher;
   /**
    * The engine connection built by createPreferences during initializeApp; it is null before
    * that. It carries the active document slot, the first-run, external-engine and engine-disabled
    * flags, and the mode that registerDocument checks before showing a window.
    */
   private EngineConnection preferences2;
   /**
    * Starts empty. Only checkActivationFile, from the loaded activation, and ensureDemoId fill it.
    * getUserNameString asserts it is non-empty, so document creation, port binding lookups and
    * session info all have to wait for one of those.
    */
   StringSetting userName = new SimpleStringSetting("");
   /**
    * Null while no engine process exists. startEngine sets it only when an engine executable is
    * configured and the launch does not fail, and stopEngine terminates and clears it.
    * engineRunningFlag mirrors this for listeners, and getEngineStatus substitutes a fresh process
    * object while it is null.
    */
   EngineProcess engineProcess;
   BooleanValue engineRunningFlag = new BooleanValue(false);
   private ExecuteResultHandler engineResultHandler;
   private ShutdownHookProcessDestroyer processDestroyer;
   /**
    * The engine log stream opened by startEngine in append mode after the old file was deleted, so
    * each engine start begins a new log. The engine's output is pumped into it by the stream
    * handler.
    */
   private FileOutputStream logStream;
   /**
    * Open document views in the order they were opened. findDocumentByFile,
    * closeFirstDocumentIfIdle, the refresh methods and the transport update walk this list, and
    * its item 0 is the one checked for being discardable when a second document opens.
    */
   final ObservableCollection openDocuments = new ObservableCollection();
   /**
    * The same views in tab order. addOpenedDocument inserts at the clamped priority and
    * moveDocumentTab reorders, while openDocuments keeps opening order. Its size drives
    * multiWindowFlag.
    */
   private final ObservableCollection documentOrder = new ObservableCollection();
   /**
    * True exactly when documentOrder holds more than one view; updateMultiWindowFlag recomputes it
    * after every add and every remove.
    */
   private final BooleanValue multiWindowFlag = new BooleanValue(false);
   /**
    * Filled once by initProfiles, in a fixed order. getDefaultProfile falls back to item 0 and
    * findProfileByName scans it from the start.
    */
   private final ObservableCollection profiles = new ObservableCollection();
   // Preferences preferences: held by Application (getPreferences()), set in loadPreferences
   private Project currentProject;
   /**
    * Created by initMetadataStore with the controller settings and registered with the command
    * server. It is null before that, which setProject, stopEngine, removeDocument and
    * shutdownWhenIdle each check, while startEngine reads its port and needs it.
    */
   private ControllerHost appHost;
   /**
    * Opened by openChecksumCache from a database file in the cache folder. It is shared with the
    * extracted-file store, the sample analyzer, the project context and the analysis service, so
    * it must exist before any of them is built.
    */
   private ChecksumCache analysisHost;
   private SampleAnalyzer sampleAnalyzer;
   private ExtractedFileStore extractedFiles;
   /**
    * Command-line document paths. openFiles appends files that arrive before the application is
    * ready, and initializeApplication opens all of them once the first session exists.
    */
   private List args;
   private ProjectContext projectContext;
   /**
    * The machine id as text, set by initPlatformName. getSessionId returns it, while
    * getPlatformName returns the host name, so the two identify the machine differently.
    */
   private String platformName;
   private final Map documentsByPath = new HashMap<>();
   /**
    * Registered components. findLibraryItem reads every entry as a LibrarySource, so anything
    * added here must be one.
    */
   private final ObservableCollection componentSet = new ObservableCollection();
   /**
    * Started at the end of loadPreferences and stopped in closeResources right after the
    * preferences are saved.
    */
   private final ActivationListener activationListener = new ActivationListener(this);
   private final ValueListener activationStateHandler = new ActivationStateHandler(this);
   /**
    * The main activation file in the app data folder. initDeviceLibrary rebuilds the same path,
    * and listActivationFiles also finds every other file there matching the same prefix and suffix
    * pattern.
    */
   private File activationFile = new File(getAppDataDir(), ".activation-" + "4" + "-" + "11");
   ActivationChecker activationChecker;
   /**
    * Given to the ActivationChecker as its callback, so activation events come back to this
    * application through AppEventListener.
    */
   private final ActivationCallback documentHost =
         new AppEventListener(this);
   /**
    * Each helper from here down to the metadata loader is built with this application and a fixed
    * number and is handed out through its getter. Inside this class only two of them are used
    * directly: the save queue supplies new-document priorities, and the metadata loader serves the
    * metadata reads.
    */
   private final HeartbeatTask heartbeatTask =
         new HeartbeatTask(this, 20);
   private final TaskQueue taskQueue = new TaskQueue(this, 20);
   private final ScanSchedule scanTask = new ScanSchedule(this, 20);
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
   /**
    * One shared, named timer created in the static block. getTimer hands it to the script scanner
    * and the extension manager. A java.util.Timer built this way runs a non-daemon thread, so the
    * process needs System.exit to end, and every path of main calls it.
    */
   private static final Timer timer;
   
   
   static {
      timer = new Timer("Default document timer");
   }
   
   /**
    * A shared memory pool handed out by getAudioThreadPool. Both shutdown and dispose release
    * everything in it, and stopAudioThread unlocks it from the event thread.
    */
   private final SharedMemoryPool2 audioThread =
         new SharedMemoryPool2("acme-studio", 16384, 16);
   /**
    * The parsed config file. It stays null when the file is absent or fails to parse.
    * createRepository reads its package repository override, which is why loadConfigFile runs
    * before initPackageManager.
    */
   private JsonObject configJson;
   /**
    * Set at the very end of initializeApplication and returned by isInitialized. Until then
    * openFiles queues paths in args instead of opening them.
    */
   private boolean ready;
   /**
    * Crashed documents found at startup. processPendingFiles sets it to null once the recovery
    * dialog is shown, so every reader must accept null as well as an empty list.
    */
   private List pendingRecoveries = new ArrayList<>();
   /**
    * Set by startQuit. Only tryCloseDocument clears it, when it meets a document inside a modal
    * task. While it is set, newDocument, createDocumentAsync, openDocument,
    * openDocumentWithContext, openPathInActiveWindow and the test commands do nothing.
    */
   boolean quitting;
   /** The notice shown now, cleared once startup is done (DeferredStartTask). */
   final java.util.concurrent.atomic.AtomicReference<Notification> activeNotification = new java.util.concurrent.atomic.AtomicReference<>();
   /**
    * Two caches created in initSingleInstance with time values and a memory limit, then handed to
    * the SampleAnalyzer. They must exist before loadPreferences, whose initSampleAnalysis passes
    * them on.
    */
   private TimedCache analysisContextA;
   private TimedCache analysisContextB;
   /**
    * Scheduled by the first addOpenedDocument and never scheduled again, so one repeating autosave
    * task serves all documents.
    */
   private TimerTask autosaveTask;
   /**
    * True from the moment recoverCrashedDocuments keeps a history until recoverDocuments finishes.
    * While it is true the temp folder is kept, and deleteTempDir asserts that it is false.
    */
   private boolean recoveryPending;
   /**
    * Despite its type name, this object serves as the library, as the main window for dialogs and
    * tabs, and as a path-change listener. initLibraryIndex creates it and it is null before that,
    * which openFile and dispose check; clearInstalledPackages and showDocument need it.
    */
   private ClipSettings fileOpenListener;
   /**
    * Set from the preference paths in loadPreferences and afterwards by the setters; the getters
    * assert they have been set.
    */
   private File dataDir;
   private File sharedDir;
   private File documentDir;
   /**
    * Nesting depth of beginBatch and endBatch; never negative. While it is above zero, document
    * events for views that are not open yet are kept in deferredItems instead of being dropped.
    */
   private int batchDepth;
   private List deferredItems = new ArrayList<>();
   /**
    * A file icon registry loaded in initSingleInstance from the browser SVG images, with the
    * unknown-file image as the fallback for types without an icon.
    */
   private FileIconRegistry audioEngine;
   /**
    * Built lazily on the event thread by their getters, so the first caller triggers the script
    * and extension scans.
    */
   private SurfaceHost surfaceHost;
   private ExtensionManager extensionManager;
   private ScriptScanner controlSurfaceManager;
   /**
    * The core content file system made from the factoryLibrary property in
    * initCoreContentFileSystem. getLibraryRoot asserts it exists, and every core device file is
    * resolved through it.
    */
   private ScriptErrorHandler builtInBundle;
   private File coreContentDir;
   
   /**
    * The parsed version. getVersion returns it, and every document records it in its session info.
    */
   private final Version extensionHost;
   private boolean initialized;
   
   /**
    * The cast fails in any mode of main that does not construct this class.
    */
   public static FloatMainApplication instance() {
      return (FloatMainApplication) Application.getInstance();
   }
   
   protected FloatMainApplication(String[] superArgs, String[] args) {
      super(superArgs);
      // initLogging must already have run; setUpEnvironment does that, and the normal start in
      // main calls it before constructing the application.
      assert logDir != null;
      // A mutable copy, because openFiles appends to this list before the application is ready.
      this.args = new ArrayList<>(Arrays.asList(args));
      Version parsedVersion;
      // A parse failure is fatal unless the version string equals "none" or "unnamed", in which
      // case the version stays null. With the string used here neither comparison matches, so any
      // parse error throws.
      try {
         parsedVersion = Version.parse("2.1.2");
      } catch (VersionParseException e) {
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
   
   /**
    * Builds the ActivationChecker from a label that joins version and revision, the services
    * address, a fresh client id, a fixed number, the activation file, this machine's device id and
    * the callback, and then listens to its two state values. If the checker cannot be created, the
    * exception is wrapped in Error and startup stops. init calls this before the base init runs.
    */
   private void initDeviceLibrary() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.initializeDeviceLibrary()");
      String versionLabel = String.format("%s (%s)", "2.1.2", "6dddf7911f5894c1f6d8e4c68281e60f638f9799");
      activationFile = new File(getAppDataDir(), "." + "activation" + "-" + "4" + "-" + "11");
      try {
         // createClientId returns a new random UUID on every call, so each checker built here gets
         // a different client id.
         activationChecker = new ActivationChecker(versionLabel, getServicesUrl(), createClientId(), 11,
               activationFile, this.createDeviceId(), documentHost);
      } catch (ActivationInitException e) {
         throw new Error(e);
      }
      // Changes of the main activation state go to ActivationStateHandler, and
      // temporary-activation changes reach onActivationStateChanged through
      // TemporaryActivationListener.
      activationChecker.getActivationState().addListener(activationStateHandler);
      activationChecker.getTemporaryActivationState().addListener(new TemporaryActivationListener(this));
      scope.end();
   }
   
   /**
    * Called on the event thread with two different, non-null states. Only a change to STOPPED
    * shows a message. Every change updates the paused flag, which is true only for PAUSED.
    * Example: PAUSED to STOPPED shows the message and clears the flag, and any state to PAUSED
    * sets it without a message.
    */
   void onActivationStateChanged(TemporaryActivationState newState, TemporaryActivationState oldState) {
      assert newState != null;
      assert oldState != null;
      assert newState != oldState;
      assert isEventThread();
      switch (newState) {
      case STOPPED:
         Application.getNotifications()
               .showMessage(null, "activation.temporary_activation.stopped",
                     new Object[] { "Acme Studio" });
         
         break;
      
      default:
         break;
      }
      getActivationPausedValue().setBoolValue(newState == TemporaryActivationState.PAUSED);
   }
   
   @Override
   public ApplicationServices getApplicationServices() {
      return this;
   }
   
   /** Every start that builds this application sets up the base's environment, then the log file. */
   public static void setUpEnvironment() {
      // The order matters: the base environment first, then the log file. initLogging asserts that
      // the log file is not yet set, so a second call fails that assertion.
      Application.setUpEnvironment();
      initLogging();
   }
   
   /**
    * Creates the log folder if needed, opens the log file and routes the Logger sink into it. An
    * open failure is only printed; errorLogger is still assigned and startup continues without the
    * file sink.
    */
   private static void initLogging() {
      assert logDir == null;
      File dir = getLogDirectory();
      if (!dir.exists()) {
         dir.mkdirs();
      }
      logDir = new File(dir, "AcmeStudio.log");
      try {
         LogFile logFile = LogFile.open(logDir);
         LogWriter logWriter = new LogWriter(logFile, LogFormat.DEFAULT);
         Logger.setSink(new LogSink(logWriter));
      } catch (IOException err) {
         err.printStackTrace();
      }
      errorLogger = Logger.get("main-app");
      errorLogger.info("starting...");
   }
   
   /**
    * Called in every mode before main branches, so the test tree is complete whichever runner
    * later starts.
    */
   private static void registerTests() {
      TestRegistry.addTest(new InstallationTest());
      TestRegistry.addTest(new TrackOperationTests());
      TestRegistry.addTest(new ClipOperationsTest());
      TestRegistry.addTest(new ModuleGraphTests());
      TestRegistry.addTest(new BWTestProjectTests());
      TestRegistry.addTest(new CoreDeviceTests());
   }
   
   /**
    * Chosen per platform: a logs folder under the user's Library on macOS, a folder under the
    * local app data on Windows, and a log subfolder of a hidden home folder elsewhere.
    * engineLogFile puts the engine log in this same folder.
    */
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
   
   /**
    * Protected, so a subclass can point activation at another service; initDeviceLibrary reads it
    * once per checker.
    */
   protected String getServicesUrl() {
      return "https://services.acme.example/v2/";
   }
   
   protected String createClientId() {
      return UUID.randomUUID().toString();
   }
   
   /**
    * Exits with code 1 when the platform gives no machine id. The id's text form is encoded as
    * UTF-8 bytes. The encoding branch is required by getBytes(String), and it also exits; its
    * return is never reached.
    */
   private DeviceId createDeviceId() {
      try {
         UUID machineId = Platform.getMachineId();
         if (machineId == null) {
            System.err.println(
                  "A serious error occurred starting the application - please contact Acme about the problem");
            System.exit(1);
         }
         return new DeviceId(machineId.toString().getBytes("UTF8"));
         
      } catch (UnsupportedEncodingException err) {
         System.err.println("Java system needs to support UTF-8 encoding");
         System.exit(1);
         return null;
      }
      
   }
   
   @Override
   protected void initSingleInstance() {
      // The steps below depend on each other's order. The core content system comes first, for the
      // core-device assertion and for getLibraryRoot. The checksum cache precedes the
      // extracted-file store. Both analysis caches precede loadPreferences, whose sample analyzer
      // uses them. The crash scan precedes the temp-folder decision. The config file and the
      // preferences precede the package manager, which reads the repository override and the
      // installed-packs setting. checkEula comes last because it leads on to activation.
      TimingScope scope =
            new TimingScope("FloatMainApplication.initSingleInstanceApplication()");
      initCoreContentFileSystem();
      GlobalCommands.install(this);
      DocumentCommands.install(this);
      com.drarovan.flt.packaging.manager.PackageCommands.install(this);
      // Version and revision are recorded for build reports, and extension templates are generated
      // from the resource folder set next.
      BuildInfo.setVersion("2.1.2 - 6dddf7911f5894c1f6d8e4c68281e60f638f9799");
      ExtensionTemplates.setTemplateDir(getResourceDir("DriverTemplates"));
      Fonts.load();
      initPlatformName();
      initStaticSetup();
      // Icons are looked up below "browser/" with the ".svg" suffix, and the unknown-file image
      // serves every type that has no icon of its own.
      audioEngine = new FileIconRegistry(getResources(), ImageResources.get("browser/unknown_file.svg"), "browser/",
            ".svg");
      audioEngine.load();
      Cursors.init();
      // All app and user folders are created up front, so later code can write into them without
      // checking they exist.
      getAppDataDir().mkdirs();
      drarovanStudioDir().mkdirs();
      getLibraryDirectory().mkdirs();
      getProjectsDirectory().mkdirs();
      getTemplatesDirectory().mkdirs();
      getControllerScriptsDirectory().mkdirs();
      getExtensionsDirectory().mkdirs();
      // Only an assertion: with assertions off, the core device files are not verified here.
      assert CoreDeviceRegistry.verifyAllFiles(builtInBundle);
      EngineLink.setProtocol(ProtocolVersion.current());
      // One shutdown-hook destroyer for engine processes. startEngine hands it to the process, so
      // a running engine is destroyed when the JVM shuts down.
      processDestroyer = new ShutdownHookProcessDestroyer();
      File cacheDir = getCacheDir();
      DownloadManager.init(getDownloadsDir(), this);
      // The container type must be installed before file types are registered and before the
      // content cache is created with it.
      eventDispatcher = new ContainerType();
      ContainerTypeRegistry.install(eventDispatcher);
      FileTypes.register();
      ContentCache.init(cacheDir, eventDispatcher);
      WindowCommands.install(this);
      openChecksumCache(cacheDir);
      analysisContextA = new ObjectCache(5000L, 3000L,
            new MemoryLimit(1048576));
      analysisContextB = new BufferCache(5000L, 4096,
            5000L, 5000L, new MemoryLimit(1048576));
      scheduleRepeating(new PeriodicFlushTask(this), 5000L, 5000L);
      // The store lives in the cache folder and receives the checksum cache, which is why
      // openChecksumCache runs before it.
      extractedFiles = new ExtractedFileStore(new File(cacheDir, "extracted-files"), analysisHost);
      registerSerializers();
      // When any crashed document is kept for recovery, the temp folder is left in place; the
      // whole temp folder is deleted only when nothing waits for recovery.
      recoverCrashedDocuments();
      if (!recoveryPending && (pendingRecoveries == null || pendingRecoveries.isEmpty())) {
         deleteTempDir();
      }
      registerDefaultLabelProviders();
      installAppCallbacks();
      initProfiles();
      // The config file can switch OpenGL settings and names the package repository, so it is read
      // before preferences and the package manager.
      loadConfigFile();
      loadPreferences();
      initPackageManager();
      // Runs last. On Linux it may wait for the EULA dialog; in every case it then reaches the
      // activation check, which leads to the rest of startup.
      checkEula();
      scope.end();
   }
   
   /**
    * A hook for subclasses; when it returns false the EULA step is skipped even on Linux.
    */
   protected boolean isEulaEnabled() {
      return true;
   }
   
   /**
    * Only on Linux, and only while the hook allows it. The EULA file named by the eulaPath system
    * property is hashed, and a marker file named with that hash records acceptance. A missing
    * property or an unreadable file is fatal. Without a marker the dialog is shown and the method
    * returns. Accepting writes the marker and continues; declining shuts down. Every other case
    * goes straight to the activation check.
    */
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
            File agreedMarker =
                  new File(getAppDataDir(), ".eula-agreed-" + eulaHash);
            // The EULA is shown again whenever its contents change.
            if (!agreedMarker.isFile()) {
               String eulaText = com.drarovan.base.io.IoUtils.readText(eulaFile);
               // Tabs are replaced by four spaces before the text is shown in the dialog.
               String displayText = eulaText.replace("\t", "    ");
               EulaDialog.show(displayText,
                     () -> createEulaFile(agreedMarker), this::shutdown);
               // Returning here keeps onEulaAccepted from running twice, because the dialog's
               // accept path calls it.
               return;
            }
         } catch (IOException e) {
            throw new Error("Unable to read EULA contents", e);
         }
      }
      onEulaAccepted();
   }
   
   /**
    * A marker that cannot be created is only printed. This run still proceeds, but the next start
    * shows the EULA again.
    */
   private void createEulaFile(File file) {
      try {
         file.getParentFile().mkdirs();
         file.createNewFile();
      } catch (IOException e) {
         e.printStackTrace();
      }
      onEulaAccepted();
   }
   
   /**
    * The EULA step leads only into the activation check.
    */
   private void onEulaAccepted() {
      checkActivationFile();
   }
   
   private void initCoreContentFileSystem() {
      TimingScope scope =
            new TimingScope("FloatMainApplication.initCoreContentFileSystem()");
      // The factoryLibrary property is required. Its whole value builds the core content system,
      // while the part before the first ';' is taken as the content folder. Example:
      // "/c/lib;/c/extra" gives "/c/lib". A ';' at index 0 is not treated as a separator, so the
      // whole value then names the folder.
      String factoryLibrary = System.getProperty("factoryLibrary");
      if (factoryLibrary == null) {
         throw new IllegalSelectorException();
      }
      builtInBundle = createCoreContentFileSystem(factoryLibrary);
      int separatorIndex = factoryLibrary.indexOf(';');
      if (separatorIndex > 0) {
         coreContentDir = new File(factoryLibrary.substring(0, separatorIndex)).getAbsoluteFile();
      } else {
         coreContentDir = new File(factoryLibrary).getAbsoluteFile();
      }
      // The content folder must exist as a directory, or startup stops with its absolute path in
      // the message.
      if (!coreContentDir.isDirectory()) {
         throw new IllegalStateException(
               "Core content location does not exist: " + coreContentDir.getAbsolutePath());
      }
      scope.end();
   }
   
   @Override
   protected void init() {
      // Helpers are unpacked, old Windows settings folders moved, and the activation checker
      // built, all before the base init runs.
      TimingScope scope = new TimingScope("FloatMainApplication.init()");
      unpackEngine();
      if (ObjectUtils.isWindows()) {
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
      // Only macOS unpacks anything. A missing bundle property, support-folder property or archive
      // only prints a line, and startup continues without the helpers.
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
                  // An existing folder is deleted first, so files from an older unpack never mix
                  // with the new ones. Delete failures are printed and extraction still runs.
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
                     applicationsDir.deleteOnExit();
                     // The archive is extracted into the support folder itself, and the binaries
                     // are then looked for under its Applications folder, so the archive's entries
                     // must start with that folder.
                     ZipExtractor.getInstance().extract(applicationsZip, supportDir);
                     File engineBinary =
                           new File(applicationsDir, "Acme Studio Engine.app/Contents/MacOS/AcmeStudioEngine");
                     File pluginHost64Binary =
                           new File(applicationsDir, "Acme Plug-in Host 64.app/Contents/MacOS/AcmePluginHost");
                     File pluginHost32Binary =
                           new File(applicationsDir, "Acme Plug-in Host 32.app/Contents/MacOS/AcmePluginHost");
                     // The return values of setExecutable are ignored, so a binary that is missing
                     // after extraction goes unnoticed here.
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
   
   /**
    * Runs on Windows only, and moves a folder only when the new location does not exist yet. The
    * old settings folder is a hidden home folder named after the application with its spaces
    * removed: for "My App" that is ".MyApp". The old user folder is a home folder with the full
    * application name. A failed move is printed and startup continues.
    */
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
      File studioDir = drarovanStudioDir();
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
   
   /**
    * A database that fails to open is treated as broken: it is deleted and opened once more. Only
    * a second failure is fatal, and the thrown exception carries the first error as its cause.
    */
   private void openChecksumCache(File directory) {
      TimingScope scope =
            new TimingScope("FloatMainAPplication.openChecksumCache()");
      File checksumDbFile = new File(directory, "checksums.db");
      directory.mkdirs();
      try {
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
      // listFiles returns null when the undo history folder does not exist yet, which the next
      // check covers.
      File[] undoHistoryDirs = getUndoHistoryDir().listFiles();
      if (undoHistoryDirs != null) {
         for (File entry : undoHistoryDirs) {
            if (entry.isDirectory()) {
               boolean recoverable = false;
               try {
                  // Throws for histories written by another revision. Such folders count as not
                  // recoverable and are deleted below.
                  UndoManager.verifyVersion(entry, "6dddf7911f5894c1f6d8e4c68281e60f638f9799");
                  DocumentState documentState = null;
                  try {
                     // A state file that cannot be read leaves the state null, which counts the
                     // same as an unclean close.
                     documentState = DocumentState.read(entry);
                  } catch (IOException e) {
                     e.printStackTrace();
                  }
                  File historyFile = UndoManager.historyFile(entry);
                  // A history is kept when its state is missing, when the document was not closed
                  // cleanly, or when its history file is still present. Example: a clean close
                  // whose history file has already been removed is not kept.
                  if (documentState == null || !documentState.wasClosedCleanly()
                        || historyFile.isFile()) {
                     RecoverableDocument document = RecoverableDocument.fromHistoryDir(entry);
                     pendingRecoveries.add(document);
                     recoveryPending = true;
                     recoverable = true;
                  }
               } catch (CouldNotRecoverDocumentException e) {
               }
               // Folders that are not kept are deleted. A failed delete is ignored, so that folder
               // is examined again on the next start.
               if (!recoverable) {
                  try {
                     com.drarovan.base.io.IoUtils.deleteDirectory(entry);
                  } catch (CouldNotDeleteDirectoryException ignored) {
                  }
               }
            }
         }
      }
      // Must follow the scan, because it keeps exactly the temp project folders that a pending
      // recovery refers to.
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
                  // An empty path protects no folder. Folders are compared with File.equals, which
                  // compares path strings, so a recorded path must be written exactly as the
                  // folder listing writes it to protect that folder.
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
      // The base startup state is marked finished, then startIfNeeded suspends connected documents
      // unless they already are. Because the started flag begins true, the first call here changes
      // nothing.
      assert isEventThread();
      StartupState.finish();
      startIfNeeded();
   }
   
   private void initPackageManager() {
      // Runs once, as the null assertion requires. Package formats are registered first, leftovers
      // beside the installed-packs folder are cleaned, the download cache is prepared, and then
      // the manager is created over the installed folder.
      assert packageManager == null;
      TimingScope scope = new TimingScope("FloatMainApplication.initializePackageManager()");
      PackageFormats.register();
      File installedPackagesDir = getInstalledPacksDirectory();
      cleanInstalledFiles(installedPackagesDir);
      File packageCacheDir = getDownloadCacheDir();
      com.drarovan.flt.packaging.manager.PackageManager.prepareCacheDir(packageCacheDir);
      packageManager = com.drarovan.flt.packaging.manager.PackageManager.create(
            new LocalPackageStore(installedPackagesDir), packageCacheDir, this);
      // The online repository is always added and updated. A packs folder found on a mounted
      // volume is added as a second repository, and the change handler is attached last.
      com.drarovan.flt.packaging.manager.PackageRepository onlineRepository = this.createOnlineRepository();
      packageManager.addRepository(onlineRepository);
      packageManager.updateRepository(onlineRepository);
      File platformPacksDir = findPlatformPacksDir();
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

    public static SharedState sharedState;
    ArrayList pendingList = new ArrayList<>();
    /**
     * Looks first for a packs folder on a volume with the studio's name, then for any volume
     * directory with the packs folder's name. Either may be missing, so the result can be null,
     * which initPackageManager checks.
     */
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

    /**
     * The online repository gets a fixed display name and reads from the remote location that
     * createRepository resolves.
     */
    private com.drarovan.flt.packaging.manager.PackageRepository createOnlineRepository() {
        return com.drarovan.flt.packaging.manager.PackageRepository.create("Tonewell Online", this.createPackageManager());
    }

    /**
     * Despite the name, this returns a remote repository source for the resolved location, not a
     * package manager.
     */
    private com.drarovan.flt.packaging.manager.RepositorySource createPackageManager() {
        ScriptErrorHandler repository = this.createRepository();
        return new com.drarovan.flt.packaging.manager.RemoteRepositorySource(repository.getLocation());
    }

    private ScriptErrorHandler createRepository() {
        // Starts from a built-in location. A non-empty string stored under "package_repository" in
        // the config file replaces it and is echoed to stdout. A stored value that is not a string
        // is printed and the built-in location stays.
        String id = "http://packs.example/repository";
        if (this.configJson != null) {
            try {
                final String overridden = this.configJson.getString("package_repository", "http://packs.example/repository");
                if (overridden != null && !overridden.isEmpty()) {
                    id = overridden;
                    System.out.println("Using overridden package repository location: \"" + id + "\"");
                }
            } catch (final NotAStringValueException ex) {
                ex.printStackTrace();
            }
        }

        // A location that cannot be parsed is fatal. The result is the "1.0" folder below the
        // location.
        final DocumentSource source = DocumentSource.parse(id);
        if (source == null) {
            throw new IllegalStateException("Invalid repository location " + id);
        }
        return source.resolve("1.0").toFolder();
    }

    // Deletes other beta folders and the content folders beside the kept one.
    private void cleanInstalledFiles(final File toKeep) {
        // The kept folder is the ".../1.0" folder, so its parent is the installed-packages folder
        // whose entries are inspected.
        final File installedPacksDir = toKeep.getParentFile();
        if (installedPacksDir.isDirectory()) {
            final File[] files = installedPacksDir.listFiles();
            if (files != null) {
                for (final File f : files) {
                    // Only directories whose lower-cased name contains "beta" are removed, and
                    // never the kept folder. Example: beside "1.0", a folder "2.0-Beta" is deleted
                    // while "0.9" stays.
                    if (f.isDirectory() && !f.equals(toKeep) && f.getName().toLowerCase().contains("beta")) {
                        try {
                            IoUtils.deleteDirectory(f);
                        } catch (final CouldNotDeleteDirectoryException ignored) {
                        }
                    }
                }
            }

            // Each fixed leftover is removed in its own try, and every failure is ignored, so one
            // folder that cannot be deleted does not stop the rest.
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

        // Two more leftover folders directly under the app data folder are removed the same way,
        // again ignoring failures.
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

    /**
     * The default installed-packs location, used when the preference is empty.
     */
    @Override
    public File getInstalledPacksDir() {
        final File appDataDir = this.getAppDataDir();
        return new File(appDataDir, "installed-packages" + File.separator + "1.0");
    }

    @Override
    public File getInstalledPacksDirectory() {
        // Read from the preferences on every call, so a new location takes effect at once.
        // getSettings3 asserts the preferences are loaded, so this must not run before
        // loadPreferences.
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

        // Both branches end in "1.0", which installPackage and clearInstalledPackages rely on.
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

        assert this.isEventThread();

        final com.drarovan.flt.packaging.manager.PackageManager manager = this.getPackageManager();
        // The update of the installed-packs folder starts only when the manager is ready and not
        // busy; otherwise the request is dropped without notice.
        if (!manager.isBusy() && manager.isReady()) {
            new InstalledPacksDirUpdateTask(host, manager, installedPacksDir).start();
        }
    }

    public void clearInstalledPackages(final File installedPacksDir) {
        assert this.isEventThread();

        assert installedPacksDir != null;

        assert installedPacksDir.getName().equals("1.0");

        // On the event thread, every open project's package state is reset, and then the library
        // is pointed at the current installed-packs folder. The library object exists only after
        // initLibraryIndex, so this must not run earlier.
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

        // Only called for packages that isAuthorized rejects. The message names one of two fixed
        // product labels, chosen by whether the activation is active.
        String string = "demo mode";
        if (((Boolean) this.getDocumentState().activated().getValue()).booleanValue()) {
            string = "Tonewell Workstation";
        }

        this.showMessage(this.getCurrentSession(), "package_manager.package_not_authorized", new Object[]{
                string
        });
    }

    @Override
    public boolean isAuthorized(final com.drarovan.flt.packaging.manager.ManagedPackage pkg) {
        // A license that unlocks all content authorizes everything. Otherwise a fixed set of
        // package names and name fragments is always allowed, and so is any package bundled in the
        // essentials collection found through the package's own manager. A package without info,
        // or one matching none of these, is refused.
        if (((LicenseState) this.getDocumentState().state().getValue()).unlocksAllContent()) {
            return true;
        }
        final com.drarovan.flt.packaging.core.PackageInfo info = pkg.getInfo();
        if (info != null) {
            final String name = info.getName();
            if (name.equals("Essentials Collection") || name.equals("Drarovan Factory Device Presets") || name.equals("Classic Drum Machines") || name.equals("Dr. Power's Wurlitzer") || name.contains("(teaser)") || name.contains("JoMoX") || name.contains("Raw Cutz")) {
                return true;
            }
            final com.drarovan.flt.packaging.manager.PackageManager manager = pkg.getManager();

            assert manager != null;

            if (manager != null) {
                final com.drarovan.flt.packaging.manager.ManagedPackage essentials = manager.findPackage(new com.drarovan.flt.packaging.core.PackageId("Drarovan", "Essentials Collection", 0));
                if (essentials != null && essentials.getBundledPackages().contains(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    public File getUndoHistoryDir() {
        return new File(this.getAppDataDir(), "undo-history");
    }

    /**
     * Returns the first free numbered folder, counting from 1. Example: with "1" and "2" present
     * the result is "3". The name is not reserved, so two calls before the folder is created
     * return the same file.
     */
    public File nextUndoFile() {
        final File undoHistoryDir = this.getUndoHistoryDir();

        for (int i = 1; ; ++i) {
            final File file = new File(undoHistoryDir, String.valueOf(i));
            if (!file.exists()) {
                return file;
            }
        }
    }

    private void deleteTempDir() {
        // Only called when no crashed document waits for recovery. Delete failures are ignored, so
        // leftovers are retried on the next start.
        assert !this.recoveryPending;

        final File tempDir = this.getTempDir();
        try {
            IoUtils.deleteDirectory(tempDir);
        } catch (final CouldNotDeleteDirectoryException ignored) {
        }
    }

    @Override
    protected void shutdown() {
        // The base shutdown runs first, then the shared memory pool is released.
        super.shutdown();
        this.audioThread.releaseAll();
    }

    @Override
    public SharedMemoryPool2 getAudioThreadPool() {
        return this.audioThread;
    }

    @Override
    protected void dispatchEvent(final AppEvent event) {
        // Document events go through handleDocumentEvent; every other event goes to the base
        // class.
        if (event instanceof DocumentEvent) {
            this.handleDocumentEvent((DocumentEvent) event);
        } else {
            super.dispatchEvent(event);
        }
    }

    protected void handleDocumentEvent(final DocumentEvent event) {
        assert this.isEventThread();

        // An event for an open document is dispatched at once. An event for a document not among
        // the open ones is kept only while a batch is running, and dropped otherwise. The null
        // check covers runs with assertions off.
        final Document document = event.getDocument();

        assert document != null;

        if (document != null) {
            if (this.findDocument(document) != null) {
                event.dispatch(this.getEventDispatcher());
            } else if (this.isBatching()) {
                this.deferredItems.add(event);
            }
        }
    }

    protected void handleTestCommand(final String command) {
        assert this.isEventThread();

        // While a quit is under way every test command is ignored.
        if (this.quitting) {
            return;
        }
        // "open <path>" brings the session to the front and opens the path later on the event
        // thread. "bring-to-front" only raises the session. The crash commands simulate failures
        // in the application, in native code, in the engine and in its audio thread, and "quit"
        // starts a normal quit. Unknown commands are ignored.
        final WindowManager session = this.getCurrentSession();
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
            if (command.equals("test-crash")) {
                throw new Error("Simulated crash");
            }
            if (command.equals("test-crash-native")) {
                Platform.simulateCrashInNativeCode();
            } else if (command.equals("test-audio-engine-crash")) {
                this.getEngine().simulateCrash();
            } else if (command.equals("test-audio-engine-audio-thread-crash")) {
                session.getEngineView().getAudioEngine().simulateAudioThreadCrash();
            } else if (command.equals("quit")) {
                this.startQuit((BindingHost) this.getCurrentSession());
            }
        }
    }

    private void registerSerializers() {
        // Default and extension serializers are registered once, before any document can be read
        // or written.
        SerializerRegistry.register(new DefaultSerializer());
        SerializerRegistry.register(new ExtensionSerializer());
    }

    protected void initPlatformName() {
        // The machine id as text; getSessionId asserts it has been set and is non-empty.
        platformName = Platform.getMachineId().toString();
    }

    @Override
    public File getAppDataDir() {
        // Computed on every call: a folder under the user's Library on macOS, one under the local
        // app data on Windows, and a hidden home folder elsewhere.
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

        // Event thread only. The folder is created and recorded in the path settings.
        assert this.isEventThread();

        this.dataDir = file;
        this.dataDir.mkdirs();
        Application.getInstance().getPathSettings().setDataPath(file.getPath());
    }

    @Override
    public void setDocumentDir(File dir) {
        assert dir != null;

        assert this.isEventThread();

        // Creates the folder and registers it as a library root.
        this.documentDir = dir;
        this.documentDir.mkdirs();
        Application.getInstance().getLibraryRoots().add(DocumentSource.open(dir), true);
    }

    @Override
    public File getSharedDir() {
        assert sharedDir != null;

        return sharedDir;
    }

    @Override
    public void setSharedDir(final File dir) {
        assert dir != null;

        assert this.isEventThread();

        // The path is recorded in the path settings and the library cache is invalidated.
        this.sharedDir = dir;
        Application.getInstance().getPathSettings().setSharedPath(dir.getPath());
        LibraryCache.invalidate();
    }

    @Override
    public File getCacheDir() {
        // macOS keeps caches in the user's Library caches folder; every other platform uses a
        // cache folder inside the app data folder.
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
        // Example: with 1234 taken and 1235 free, the server binds 1235 and the port file later
        // holds 1235. If every port up to 65535 fails, the last bind error becomes the cause of
        // the thrown exception.
        while (documentRegistry == null && port <= 65535) {
            try {
                documentRegistry = new CommandServer(port);
            } catch (final IOException ioe) {
                ex = ioe;
            }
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
                // The port is written as a binary int through BinaryIO, not as text, and it is the
                // port actually bound.
                com.drarovan.base.io.BinaryIO.writeInt(stream, this.getServer().getPort());
            } finally {
                stream.close();
            }
        } catch (IOException ignored) {
        }


        // The handlers are added only after a port is bound, because they are registered on that
        // server.
        this.registerServerHandler();
        this.registerTestHandler();
    }

    /**
     * Protected, so a subclass can start the port search elsewhere.
     */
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
        // Valid only after startServer; before that the server is null.
        return this.documentRegistry.getPort();
    }

    @Override
    public ChecksumCache getAnalysisHost() {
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
        // Each entry is copied into a new SessionEntry before the task is queued for the event
        // thread, so later changes to the caller's list or entries do not reach it.
        final ArrayList list2 = new ArrayList<>(list.size());
        for (final SessionEntry entry : (ArrayList<SessionEntry>) list) {
            list2.add(new SessionEntry(entry.getName(), entry.getLocation(), entry.getKind()));
        }
        this.invokeLater(new SessionItemsTask(this, list2));
    }

    @Override
    public void handleConsoleCommand(final ConsoleOutput consoleLog, final String s) {
        // "help" lists only the sysex probe. The simulate commands crash the application, the
        // engine or native code. The probe runs only when the controller host exists. Any other
        // text is ignored.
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
        // Builds the engine connection from the preferences and the paths of both engine files,
        // then copies the chosen audio device's id, when one is set, and the engine option.
        final Preferences settings = this.getSettings3();
        final AudioSection audioSection = settings.getAudioSection();
        final EngineConnection engine = EngineConnection.create(settings, EngineLocator.getEngineFile(false).getPath(), EngineLocator.getEngineFile(true).getPath());
        final DeviceSetting deviceSetting = audioSection.getDeviceSetting();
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
        // Core devices are resolved inside the core content system, other ids through the package
        // index. An id found in neither throws DeviceNotFoundException with a reference built from
        // the id.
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
        if (file == null) {
            throw new DeviceNotFoundException(new DeviceReference(uuid, 0));
        }
        return file;
    }

    @Override
    public List getLibraryItems() {
        // Entries of all metadata sets come first, then those of all groups, each in index order.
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
        // Unlike getLibraryItems, both indexes fill the list themselves.
        LibraryIndexes.getSetIndex().collectInto(list);
        LibraryIndexes.getGroupIndex().collectInto(list);
        return list;
    }

    @Override
    public boolean isDeviceEnabled(final DeviceInfo device) {
        // Both device checks read the device filter from the preferences on every call.
        return this.preferences.getDeviceFilter().isEnabled(device);
    }

    @Override
    public boolean isDeviceHidden(final DeviceInfo device) {
        return this.preferences.getDeviceFilter().isHidden(device);
    }

    protected void initializeApplication() {
        // On the event thread, after the library exists. A user session for remote clients is
        // registered with the server. The first call builds the session and windows, and starts
        // the engine unless an external one is used or one already runs. Every queued path is then
        // opened, and only then is the application ready. Example: paths "a" and "b" open with
        // priorities 0 and 1, and only "a" is added to the current session.
        assert this.isEventThread();

        final UserSession session = new UserSession(this, this.preferences2, this.getUserNameString(), 0);
        this.addSession(session);

        final UserSessionHandler handler = new UserSessionHandler(session);
        this.documentRegistry.addHandler(handler);

        assert this.isEventThread();

        // windowManager is set by initialize, so this block runs only once.
        if (this.windowManager == null) {
            this.initialize();

            if (!this.preferences2.usesExternalEngine() && this.engineProcess == null) {
                this.startEngine();
            }
        }

        final WindowManager window = this.getCurrentSession();

        assert window != null;

        if (this.args != null && !this.args.isEmpty()) {
            int index = 0;
            for (final String path : (List<String>) this.args) {
                this.openDocument(path, index, index == 0 ? (Session) window : null);
                ++index;
            }
        }

        this.ready = true;
    }

    private void registerDeviceService() {
        final AnalysisService service = new AnalysisService(this.getAnalysisHost());
        this.documentRegistry.addHandler(service);
    }

    protected void initMetadataStore() {
        assert this.isEventThread();

        // Creates the controller host, registers it with the server and hands it any project
        // chosen earlier, so setProject calls made before this are not lost.
        this.appHost = new ControllerHost(this.preferences.getControllerSettings());
        this.documentRegistry.addHandler(this.appHost);

        if (this.currentProject != null) {
            this.appHost.setProject(this.currentProject);
        }
    }


    Session session;

    /**
     * Set only from the config file's test-runner flag.
     */
    private boolean showTestRunner;

    protected void registerDefaultLabelProviders() {
        TimingScope trace = new TimingScope("FloatMainApplication.registerDefaultLabelProviders()");
        // One labeler per enumeration type, each built with this application, registered in the
        // order below.
        LabelRegistry registry = getLabelRegistry();
        registry.register(FilterMode.class, new FilterModeLabeler(this));
        registry.register(LoopMode.class, new LoopModeLabeler(this));
        registry.register(GridMode.class, new GridModeLabeler(this));
        registry.register(SnapMode.class, new SnapModeLabeler(this));
        registry.register(ClockSource.class, new ClockSourceLabeler(this));
        registry.register(AudioFormat.class, new AudioFormatLabeler(this));
        registry.register(SyncSource.class, new SyncSourceLabeler(this));
        registry.register(FollowAction.class, new PlayModeLabeler(this));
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
        trace.end();
    }

    private void installAppCallbacks() {
        AppCallbackRegistry.register(new DefaultAppCallbacks());
    }

    @Override
    public Session getCurrentSession() {
        return session;
    }

    @Override
    public ControllerHost getAppHost() {
        return appHost;
    }

    @Override
    protected int getTimeoutMillis() {
        return 2000;
    }

    protected void initialize() {
        // Builds the first session. With no document open yet, it opens the most recent project
        // when the startup preference asks for one and one exists, or else a new document; the
        // dashboard preference also calls requestStart. The session then gets the first open
        // document and becomes the window manager and the current project. After that the
        // preferences listener, the package refresh, afterLogin, the library and the startup hooks
        // follow in that order; the library must exist, which initLibraryIndex ensures.
        assert isEventThread();
        getDisplayContext();
        preferences.prepare();
        DisplayProfile profile = preferences.getProfile();
        assert profile != null;
        session = Session.create(profile);
        if (openDocuments.isEmpty()) {
            StartupAction startupAction = getPreferences().getSettingsValue().getStartupAction();
            // Without any recent project the choice falls back to a new document.
            if (startupAction == StartupAction.MOST_RECENT_PROJECT && getPreferences().getRecentProjectCount() > 0) {
                openDocument(getPreferences().getRecentProject(0).getLocation().getFile().getAbsolutePath(), getDocumentDefaults().getPriority(), session);
            } else {
                newDocument(session);
            }
            if (startupAction == StartupAction.DASHBOARD) {
                requestStart();
            }
        }
        // A recent project is loaded by a task, so the list may still be empty here, and the
        // session then starts without a document.
        Project document = openDocuments.isEmpty() ? null : ((DocumentHandle) openDocuments.get(0)).getDocument();
        session.setDocument(document);
        session.open();
        windowManager = session;
        documentSet = new ProjectWindowList(session);
        setProject(session.getDocument());
        preferences.addListener(new PreferencesListener(this));
        packageManager.refresh((Runnable) null);
        afterLogin();
        fileOpenListener.start();
        new BackgroundStartupTask().run();
        // The startup hooks run in the order early, late, post, followed by the startup dialog.
        EarlyStartupHook.execute();
        LateStartupHook.execute();
        PostStartupHook.execute();
        new StartupDialogTask(getWindowManager(), false).run();
    }

    @Override
    public void recreateSession() {
        // Keeps the shown document, replaces the session with one built for the current profile
        // and rebuilds the window list. Before the first session exists nothing happens.
        if (session != null) {
            Project document = session.getDocument();
            session.dispose();
            session = Session.create(getPreferences().getProfile());
            session.setDocument(document);
            session.open();
            windowManager = session;
            documentSet = new ProjectWindowList(session);
        }
    }

    private void onIdle() {
    }

    @Override
    public void setProject(Project project) {
        // Stored so initMetadataStore can pass it on later, and forwarded at once when the
        // controller host already exists.
        this.currentProject = project;
        if (appHost != null) {
            appHost.setProject(project);
        }
    }

    // Gathers a pending JVM crash log, or the last crash report, and offers it to the user.
    protected void reportCrash() {
        // A report comes from one of two sources. A JVM crash log left by the last run is moved
        // into a new temp folder, with the last run's info copied in as build info (or fresh build
        // info when there is none or copying fails) and OS info added. Otherwise the crash-report
        // folder is used when it holds build info. The last-run info is then rewritten for this
        // run, so a JVM crash later is reported with this build. The dialog appears only when a
        // report was found.
        DocumentSource report = null;
        DocumentSource registryDump = lastRunInfoFile();
        DocumentSource jvmCrash = jvmCrashFile();
        if (jvmCrash.exists()) {
            try {
                DocumentSource reportDir = DocumentSource.createTempDirectory();
                jvmCrash.moveTo(reportDir.resolve(jvmCrash.getName()));
                int i = 0;
                if (registryDump.exists()) {
                    DocumentSource logTarget = buildInfoFile(reportDir);
                    try {
                        registryDump.copyTo(logTarget);
                        i = 1;
                    } catch (IOException e) {
                    }
                }
                if (i == 0) {
                    writeBuildInfo(reportDir, "JVM", null);
                }
                writeOsInfo(reportDir);
                report = reportDir;
            } catch (IOException e) {
            }
        } else {
            report = crashReportFile();
            if (!buildInfoFile(report).exists()) {
                report = null;
            }
        }
        try {
            writeBuildInfoContents(registryDump, "JVM", null);
        } catch (IOException e) {
        }
        if (report != null) {
            CrashReportDialog.create(getApplicationName() + " Crashed", report, null).show(getWindowManager());
        }
    }

    private void initLibraryIndex() {
        // Creates the library object from the core content folder, the library root, the
        // installed-packs folder, the desktop folder, a path from the audio engine settings and a
        // library folder in app data. It follows path preference changes. Only then is the
        // application initialized, because initialize starts this library.
        String absolutePath = getInstalledPacksDirectory().getAbsolutePath();
        String path = getSettings2().getPath();
        String absolutePath1 = getDesktopDirectory().getAbsolutePath();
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
        return new File(getInstalledPacksDirectory(), "Templates");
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
        // The projects folder, the application's desktop folder, the home folder and the platform
        // desktop can never be deleted; every other file can. Comparison is by File.equals.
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
        // The host name, unlike getSessionId.
        return Platform.getHostName();
    }

    @Override
    public String getSessionId() {
        // The machine id set by initPlatformName; port bindings and session info are looked up
        // under it.
        assert platformName != null;
        assert !platformName.isEmpty();
        return platformName;
    }

    @Override
    public UserFileStore getUserFiles() {
        // The project context, null until initializeApp creates it.
        return projectContext;
    }

    @Override
    public AnalysisResult analyzeFile(DocumentFile file) throws IOException {
        return getSampleAnalyzer().analyze(file);
    }

    @Override
    public MultisampleMap loadPresetBank(PresetCollection collection, DocumentFile documentFile) throws IOException {
        // The preset index comes from the entry name and must lie inside the collection, or
        // IOException is thrown. Each zone of each layer becomes one map entry with its keys,
        // velocities, gain, loop points and sample range, played looped when its sample is marked
        // looped. Each sample is read from an entry inside the same file.
        int index = PresetFormat.getInstance().presetIndexOf(documentFile.getEntryName());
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
        // Exists once initDeviceLibrary has run, which init does before the base init.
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
        // Event thread only. Built once, from the extension manager and the control surface script
        // scanner, both created on demand first.
        assert isEventThread();
        if (surfaceHost == null) {
            surfaceHost = new SurfaceHost(getExtensionManager(), getControlSurfaceManager(), this);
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
        // Scripts are cached in the cache folder, the API folder comes from the control scripts
        // root, and the user's document folder is added as a user folder before the built-in
        // scripts. The first scan runs here, on the first request.
        File file = new File(getCacheDir(), "control-surface-scripts");
        ScriptScanner scanner =
                new ScriptScanner(file, getControlSurfaceApiRoot(), getLibraryRoot(),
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
        // The extensions folder is added as a user folder, every built-in definition is added, and
        // the first scan runs before the manager is returned.
        ExtensionManager manager = new ExtensionManager(this, getTimer());
        manager.addUserFolder(DocumentSource.open(getExtensionsDirectory()), true);
        for (ExtensionDefinition definition : BuiltInExtensions.definitions) {
            manager.addBuiltIn(definition);
        }
        manager.scan();
        return manager;
    }

    @Override
    public DocumentSource getControlScriptsRoot() {
        // The controlScripts property takes precedence; otherwise a folder below the working
        // directory is used.
        String property = System.getProperty("controlScripts");
        if (property != null) {
            return DocumentSource.open(new File(property));
        }
        return DocumentSource.open(new File(System.getProperty("user.dir"))).resolve("Control Surfaces");
    }

    public ScriptErrorHandler getControlSurfaceApiRoot() {
        return getControlScriptsRoot().resolve("api").toFolder();
    }

    public DocumentSource getSurfaceScriptsRoot() {
        // Uses the document folder set by loadPreferences or setDocumentDir.
        return DocumentSource.open(documentDir);
    }

    public File getOnsetDetectionDirectory() {
        // Resolved inside the core content. A folder that cannot be resolved is fatal, and
        // initSampleAnalysis loads its default transform from here, so preferences cannot finish
        // loading without it.
        File file = getLibraryRoot().getRootFolder().resolve("VampTransforms/OnsetDetection").asDirectory();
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
    public DisplayProfile findProfileByName(String s) {
        // The first profile whose name matches exactly, or null.
        for (int i = 0; i < profiles.count(); i++) {
            DisplayProfile profile = (DisplayProfile) profiles.getItem(i);
            if (profile.getName().equals(s)) {
                return profile;
            }
        }
        return null;
    }

    void switchProfile(DisplayProfile profile, boolean skipStore) {
        // The current profile's touch setting is applied to all windows first. With a session
        // open, the layout is stored unless skipStore is set, and the session is rebuilt with the
        // given profile while keeping its document.
        applyPreferences(getDisplayContext());
        int i = 0;
        if (session != null) {
            Project document = session.getDocument();
            if (!skipStore) {
                preferences.storeLayout();
            }
            session.dispose();
            session = Session.create(profile);
            session.setDocument(document);
            session.open(false);
            windowManager = session;
            documentSet = new ProjectWindowList(session);
        }
    }

    @Override
    protected void onSettingsChanged(DisplayContext context) {
        super.onSettingsChanged(context);
        applyPreferences(context);
    }

    private void applyPreferences(DisplayContext context) {
        // The first screen of the current profile decides touch for every window of the context;
        // without a profile nothing changes.
        DisplayProfile profile = getPreferences().getProfile();
        if (profile != null) {
            boolean touchEnabled = profile.getScreen(0).isTouchEnabled();
            for (WindowHandle window : (List<WindowHandle>) context.getWindows().toList()) {
                window.setTouchEnabled(touchEnabled);
            }
        }
    }

    @Override
    public DisplayProfile getDefaultProfile() {
        // On a Microsoft Surface, prefer the first profile with a touch-enabled screen
        int i = 0;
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
            // All three registry values must be readable, but only the family and the manufacturer
            // are compared; the product name only has to be present. On a match, the first profile
            // with any touch-enabled screen wins. Otherwise, or when no profile has one, item 0 is
            // used.
            if (s != null && s1 != null && s3 != null && s.equals("Surface") && s1
                    .equals("Microsoft Corporation")) {
                i = 1;
            }
        }
        if (i != 0) {
            for (DisplayProfile profile : (List<DisplayProfile>) getProfiles().getValue()) {
                for (ScreenInfo screen : (List<ScreenInfo>) profile.getScreens()) {
                    if (screen.isTouchEnabled()) {
                        return profile;
                    }
                }
            }
        }
        return (DisplayProfile) getProfiles().getItem(0);
    }

    private void initProfiles() {
        TimingScope trace = new TimingScope("FloatMainApplication.initProfiles()");
        // A fixed order; item 0, the single display profile, is getDefaultProfile's fallback.
        profiles.add(SingleDisplayProfile.create());
        profiles.add(SingleDisplayLaptopProfile.create());
        profiles.add(DualDisplayProfile.create());
        profiles.add(DualDisplayStudioProfile.create());
        profiles.add(DualDisplayMixerProfile.create());
        profiles.add(TripleDisplayProfile.create());
        profiles.add(TabletProfile.createDefault());
        trace.end();
    }

    private ProviderBase getNoopHandler() {
        // Always null, so createTheme always falls through to the default theme.
        return null;
    }

    protected void loadConfigFile() {
        TimingScope trace = new TimingScope("FloatMainApplication.loadConfigFile()");
        File file = getConfigFile();
        // Without a regular file at the config path nothing is applied and configJson stays null.
        if (file.isFile()) {
            applyConfigFile(file);
        }
        trace.end();
    }

    protected void applyConfigFile(File file) {
        try {
            // Reads an OpenGL error-check flag, OpenGL on or off (defaulting to the current
            // setting), the test-runner flag and a texture upload approach by name. An unknown
            // approach name is printed and ignored. A read or parse error is printed, and
            // configJson is set only when parsing succeeds.
            configJson = JsonParser.parse(file);
            boolean checkGlErrors = configJson.getBoolean("check-gl-error", false);
            boolean openGlEnabled = configJson.getBoolean("is-open-gl-enabled", GraphicsSettings.isOpenGlEnabled());
            String s = configJson.getString("texture-upload-approach", "");
            GlErrorChecker.setCheckErrors(checkGlErrors);
            GraphicsSettings.setOpenGlEnabled(openGlEnabled);
            showTestRunner = configJson.getBoolean("show-test-runner", false);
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
        TimingScope trace = new TimingScope("FloatMainApplication.loadPreferences()");
        // Tries the current preference file first, then every other ".prefs" file of the prefs
        // folder in FileNameComparator order until one loads, then the legacy preferences file,
        // and finally the defaults. After that, the data, shared and document folders come from
        // the stored paths, the ui and user sections become system properties, the library
        // settings folder is created, and sample analysis is set up.
        File file = prefsFile();
        file.getParentFile().mkdirs();
        if (!loadPreferencesFile(file, false)) {
            File[] files = prefsDir().listFiles();
            if (files != null) {
                List list = new ArrayList<>(Arrays.asList(files));
                Collections.sort(list, new FileNameComparator(this));
                Iterator iterator = list.iterator();
                File file1;
                // The loop ends at the first file that ends in ".prefs", is not the main file and
                // loads; loadPreferencesFile copies that file to the main path.
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    file1 = (File) iterator.next();
                } while (!file1.getName().endsWith(".prefs") || file1.equals(file) || !loadPreferencesFile(
                        file1, true));
            }
        }
        // Reached with preferences still null only when every ".prefs" file failed or the folder
        // listing failed.
        if (preferences == null && !loadPreferencesFile(preferencesFile(), true)) {
            preferences = Preferences.createDefault();
        }
        preferences.initialize();
        PreferencesPaths paths = preferences.getPaths();
        dataDir = new File(paths.getDataDirectory());
        sharedDir = new File(paths.getSharedDirectory());
        documentDir = new File(paths.getDocumentDirectory());
        // Only the data folder is created here; the shared and document folders are not.
        dataDir.mkdirs();
        applySetting(preferences.getUiSettings());
        File file1 = settingsDir();
        if (!file1.isDirectory()) {
            file1.mkdirs();
            if (ObjectUtils.isWindows()) {
                try {
                    // Marked hidden through the DOS attribute view on Windows only; a failure is
                    // printed and startup continues.
                    Files.setAttribute(file1.toPath(), "dos:hidden", true);
                } catch (IOException e) {
                    System.err.println(
                            "Could not mark user library settings directory as hidden on Windows");
                    e.printStackTrace();
                }
            }
        }
        initSampleAnalysis();
        applySetting(preferences.getUserSettings());
        // The ColorParseException instance is installed as the preferences' change handler.
        preferences.setChangeHandler(new ColorParseException(this));
        activationListener.start();
        trace.end();
    }

    private boolean loadPreferencesFile(File file, boolean isFallback) {
        // preferences must still be null, and the fallback flag must match whether the file
        // differs from the main file. A fallback that loads is copied over the main file, ignoring
        // copy failures. A stored language sets the locale when it parses, and the result is true
        // either way. A serialization error is printed and logged, a read error is silent, and
        // both leave preferences null and return false.
        assert preferences == null;
        assert isFallback == !file.equals(prefsFile());
        try {
            preferences = (Preferences) PreferencesLoader.getInstance().load(file);
            if (isFallback) {
                try {
                    IoUtils.copyFile(file, prefsFile());
                } catch (CouldNotCopyFileException e) {
                }
            }
            String s = preferences.getLanguage();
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
        // An empty location means the samples folder in the cache. Otherwise a fixed subfolder of
        // the chosen location is used; when it neither exists nor can be created, the default is
        // used and the setting cleared. A previous location that still exists and differs is moved
        // into the new one, and cleared only when the move succeeds, so a failed move is tried
        // again next start.
        AudioAnalysisSettings settings = preferences.getAnalysisSettings();
        String s = settings.getCacheLocation();
        Object o = null;
        File file;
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
        // The analyzer gets the checksum cache, both caches and the default onset transform, then
        // its cache size, enabled flag and thread count from the settings.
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


  @Override
  protected void applyLocale() {
    super.applyLocale();
    Locale locale = getUiLocale();
    // A UI locale equal to the JVM default is stored as the empty code; any other is stored as its
    // code.
    if (locale.equals(Locale.getDefault())) {
      this.preferences.setLocaleCode("");
    } else {
      this.preferences.setLocaleCode(LocaleCodes.toCode(locale));
    }
  }
  
  final void startHeartbeat() {
    // Only once activated, and only while the listener is stopped.
    assert getDocumentState().activated().getValue();
    assert !activationListener.isRunning();
    this.activationListener.start();
  }
  
  @Override
  public void openActivationDialog(PropertyNode settings) {
    ActivationDialog dialog = ActivationDialog.create(true);
    dialog.setSettings(settings);
    dialog.show(new ActivationDialogCallback(this));
  }
  
  protected void checkActivationFile() {
    // With neither the main file nor any matching file, the license dialog opens. Otherwise all
    // matching files are loaded. A file for another host clears the checker and shows an error; a
    // disabled license opens the license dialog; a valid one sets the user name and starts the
    // rest of the application. An invalid file or a signature failure clears the checker and shows
    // an error, while an outdated format shows a warning instead.
    Collection collection = listActivationFiles();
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
          initializeApp();
        } 
      } catch (InvalidActivationFileException e) {
        this.activationChecker.clear();
        showError("activation.invalid_activation_file", new Object[] { "Acme Workstation" });
      } catch (ActivationFileFormatException e) {
        this.activationChecker.clear();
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
  
  private Collection listActivationFiles() {
    File file = getAppDataDir();
    // Matches only the app data folder's own files against the pattern: with a null directory
    // filter, FileUtils does not descend into subfolders. A missing folder gives an empty list.
    return file.exists() ? FileUtils.listFiles(file, new WildcardFileFilter(".activation-*-11"), null) : Collections.EMPTY_LIST;
  }
  
  private void showError(String s, Object[] args) {
    // Every activation error dialog shares ActivationErrorCallback, which runs after the dialog.
    MessageDialogs.showError(getCurrentSession(), s, args, new ActivationErrorCallback(this));
  }
  
  private void showErrorMessage(String s) {
    showError(s, null);
  }
  
  private void showDialog(String s, Object[] args) {
    MessageDialogs.showWarning(getCurrentSession(), s, args, new ActivationErrorCallback(this), "");
  }
  
  final void showLicenseDialog() {
    // Unlike openActivationDialog, no settings node is passed.
    ActivationDialog dialog = ActivationDialog.create(true);
    dialog.setSettings((PropertyNode)null);
    dialog.show(new LicenseDialogCallback(this));
  }

  protected void ensureDemoId() {
    // Reuses the id stored in the app data folder, or creates and stores a random one. The user
    // name becomes the OS user name followed by that id. A failed read leaves the id null, and it
    // then appears as "null"; a failed write keeps the new id for this run only.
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
    // These four heartbeat and host messages all use NoLicenseCallback for what happens after the
    // dialog.
    MessageDialogs.showError(getCurrentSession(), "activation.host_disabled", new Object[] { "Acme Workstation" }, new NoLicenseCallback(this));
  }
  
  final void showInvalidHost() {
    MessageDialogs.showError(getCurrentSession(), "activation.heartbeat.invalid_host", new Object[] { "Acme Workstation" }, new NoLicenseCallback(this));
  }
  
  final void showNoLicense() {
    MessageDialogs.showError(getCurrentSession(), "activation.heartbeat.no_license", new Object[] { "Acme Workstation" }, new NoLicenseCallback(this));
  }
  
  final void showLicenseDisabled() {
    MessageDialogs.showError(getCurrentSession(), "activation.heartbeat.license_disabled", new Object[] { "Acme Workstation" }, new NoLicenseCallback(this));
  }
  
  @Override
  public ContainerType createContainerType() {
    return RootContainerType.create();
  }
  
  protected void initializeApp() {
    // Reached once a user name exists. Order matters: resources and the checker start, the four
    // built-in devices are cached, and then the project context and service, the engine connection
    // and the server are created. The device service, the controller host and the library index
    // need the server, and the library index goes on to initializeApplication.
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
    // The dashboard must already be registered in the resource registry under a fixed address, or
    // startup fails.
    DocumentSource source = ResourceRegistry.getInstance().find("https://www.drarovan.com/dms/drarovan/resources/dash");
    if (source == null)
      throw new IllegalStateException(); 
    ScriptErrorHandler handler = source.toFolder();
    handler.addListener(HandlerKind.DEFAULT, new DashboardHandler(this));
    return handler;
  }
  
  public void afterLogin() {
    // The crash report is offered before the recovery dialog.
    onIdle();
    reportCrash();
    processPendingFiles();
  }
  
  protected void processPendingFiles() {
    // The recovery dialog appears only while the license state is active. The list is set to null
    // once shown, so the dialog never appears twice in one run.
    unnamed.LicenseState state = (this.activationChecker != null) ? (unnamed.LicenseState)this.activationChecker.getLicenseState().getValue() : null;
    boolean allowed = (state != null) ? state.isActive() : false;
    if (this.pendingRecoveries != null && !this.pendingRecoveries.isEmpty() && allowed) {
      assert this.recoveryPending;
      this.recoveryPending = true;
      RecoveryDialog dialog = RecoveryDialog.create(this.pendingRecoveries);
      this.pendingRecoveries = null;
      dialog.show(getCurrentSession());
    } 
  }
  
  @Override
  public void startDocumentRecovery(List documents, List staleFiles) {
    // The task title says whether documents are being recovered or only recovery data cleaned up.
    boolean recovering = !documents.isEmpty();
    (new Slot(this, this, recovering ? "Recovering documents" : "Cleaning up document recovery information", documents, staleFiles, recovering))
      .start();
  }
  
  @Override
  public void recoverDocuments(List documents, List staleFiles) {
    // Each file is restored here and its document opened later on the event thread; a file that
    // cannot be restored is printed and skipped. Stale history folders are deleted, ignoring
    // failures, and the pending flag is cleared.
    for (File file : (List<File>)documents) {
      RecoveredDocumentFile recoveredFile = new RecoveredDocumentFile(file);
      try {
        Project document = (Project)recoveredFile.restore();
        invokeLater(new DocumentViewOpenTask(this, document));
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
    // Any failure to cache one of these four devices is fatal.
    cacheBuiltInDevice(CoreDeviceRegistry.drumMachineId);
    cacheBuiltInDevice(CoreDeviceRegistry.instrumentLayerId);
    cacheBuiltInDevice(CoreDeviceRegistry.fxLayerId);
    cacheBuiltInDevice(CoreDeviceRegistry.samplerId);
  }
  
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
    // The main preference file is named after getPrefsName inside the prefs folder;
    // preferencesFile is the legacy location, used only when no ".prefs" file loads.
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
  
  @Override
  public File cachedDownloadFile(byte[] bs) {
    // The file name is the hex text of the key bytes, inside the download-cache folder.
    String s = StringUtil.toHex(bs);
    return new File(getAppDataDir() + File.separator + "download-cache" + File.separator + s);
  }
  
  public File downloadsDir() {
    return new File(System.getProperty("user.home") + File.separator + "Downloads" + File.separator + getProductName());
  }
  
  @Override
  public File uniqueDownloadFile(File file, String s) {
    // Only before activation. A counter starting at 2 is placed between base name and extension
    // until the name is free. Example: with the plain name and the one with 2 both taken, the
    // counter 3 is used.
    assert !getDocumentState().activated().getValue();
    File candidate = new File(downloadsDir(), s);
    // append a counter to the base name until the name is free
    for (int i = 2; candidate.exists(); i++)
      candidate = new File(downloadsDir(), IoUtils.getBaseName(s) + i + 
          IoUtils.getExtension(s));  
    return candidate;
  }
  
  @Override
  public LibraryItemLocation findLibraryItem(String s) {
    // The first entry whose id matches, across all registered sources, returned as name and
    // location; null when none matches.
    for (Iterator iterator = this.componentSet.iterator(); iterator.hasNext(); ) {
      LibrarySource source = (LibrarySource)iterator.next();
      for (LibraryEntry entry : (List<LibraryEntry>)source.getEntries().getValue()) {
        if (entry.getId().equals(s))
          return new LibraryItemLocation(entry.getName(), entry.getLocation()); 
      } 
    } 
    return null;
  }
  
  @Override
  public String getUserNameString() {
    // Valid only after activation or demo setup has set the name.
    assert this.userName != null;
    assert !((String)this.userName.getValue()).isEmpty();
    return (String)this.userName.getValue();
  }
  
  @Override
  public StringSetting getUserNameValue() {
    return this.userName;
  }
  
  @Override
  public Preferences getSettings3() {
    assert this.preferences != null;
    return this.preferences;
  }
  
  @Override
  public boolean isAirLicensed() {
    // Both license queries read the license section of the preferences on every call.
    return getSettings3().getLicenseSettings().air();
  }
  
  @Override
  public LicenseInfo getLicenseInfo() {
    return getSettings3().getLicenseSettings().getInfo();
  }
  
  @Override
  public void windowDeactivated(ManagedWindow window) {
    // Any window deactivation closes all popups and may suspend the documents.
    PopupManager.closeAll();
    startIfNeeded();
  }
  
  @Override
  public void onShutdown() {
    // Passes no window, then shuts the audio backend down.
    windowDeactivated((ManagedWindow)null);
    AudioBackend.shutdown();
  }
  
  @Override
  public boolean tryInitialize() {
    // Needs a focused window in the current session. Documents are resumed only if they were
    // suspended, and the flag is cleared. Returns whether a window had focus.
    if (getCurrentSession().getFocusedWindow() != null) {
      if (this.ownerFlags.getBoolValue()) {
        reconnectDocuments();
        this.ownerFlags.setBoolValue(false);
      } 
      return true;
    } 
    return false;
  }
  
  public void requestStart() {
    startIfNeeded();
  }
  
  private void startIfNeeded() {
    // Suspends connected documents once, unless running in the background or already suspended.
    if (!isRunningInBackground() && !this.ownerFlags.getBoolValue()) {
      disconnectDocuments();
      this.ownerFlags.setBoolValue(true);
    } 
  }
  
  @Override
  public void toggleStart() {
    // With the flag set it tries to resume; otherwise it suspends.
    if (this.ownerFlags.get()) {
      tryInitialize();
    } else {
      requestStart();
    } 
  }
  
  @Override
  public BooleanValue getStartedFlag() {
    return this.ownerFlags;
  }
  
  public File engineExecutableFile() {
    // The engineExecutable property; null when it is missing or empty, in which case startEngine
    // starts nothing and crashDumpFile looks for no dump.
    String s = System.getProperty("engineExecutable");
    if (s != null && !s.isEmpty())
      return new File(s); 
    return null;
  }
  
  public File getEngineWorkDir() {
    return getAppDataDir();
  }
  
  protected void startEngine() {
    // Without a configured executable nothing happens. The engine log is recreated and a start
    // line written, and the engine runs from the work folder with the server port and the
    // controller host port as arguments, so both must exist. Its output goes to the log, and the
    // shared destroyer ends it at JVM shutdown. A launch failure is printed and clears
    // engineProcess.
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
        this.engineProcess = new EngineProcess();
        this.engineProcess.setWorkingDirectory(workDir);
        this.engineProcess.setExitValue(0);
        this.engineProcess.setStreamHandler(new PumpStreamHandler(this.logStream));
        this.engineProcess.setProcessDestroyer(this.processDestroyer);
        Map map = new HashMap<>(System.getenv());
        // On Windows the executable's folder is added to Path. On Linux a custom variable, when
        // set, becomes LD_LIBRARY_PATH and is then removed from the engine's environment.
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
    // Flushes every SessionHook listener of every client connected to the server.
    for (Iterator iterator = this.documentRegistry.getClients().iterator(); iterator.hasNext(); ) {
      ClientConnection client = (ClientConnection)iterator.next();
      for (ConnectionListener listener : (List<ConnectionListener>)client.getListeners()) {
        if (listener instanceof SessionHook)
          ((SessionHook)listener).flush(); 
      } 
    } 
  }
  
  protected File crashDumpFile() {
    // Linux uses a core file in the work folder, Windows a minidump in app data. On macOS it is
    // the last file of the diagnostic reports listing that PrefixFileFilter accepts for the
    // executable. Without an executable or a match the result is null.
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
  
  @Override
  public void stopEngine() {
    // The controller host is closed even when no engine process runs.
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
  
  @Override
  protected void dispose() {
    // The base disposal runs first, then the library, the activation checker, the engine, the
    // server and the memory pool.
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
    // The base types first, then each model area's types, ending with the application's own.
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
  
  @Override
  protected ProviderBase createTheme() {
    // Theme files are registered with the themes folder before a theme is chosen.
    FloatWidgetThemeFileFormat.init(getThemesDir());
    ProviderBase theme = getNoopHandler();
    if (theme != null)
      return theme; 
    return FloatWidgetTheme.createDefault();
  }
  
  @Override
  public EngineConnection getEnginePreferences() {
    return this.preferences2;
  }
  
  public void activateEngine(DocumentHandle view, boolean confirm) {
    // When another view holds the engine and confirm is set, a confirmation dialog asks first,
    // while the same view needs nothing. Without confirm, or with no active view, the engine
    // switches at once.
    DocumentHandle activeView = findEngineActiveView();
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
  public DocumentHandle findEngineActiveView() {
    // The first open view, in opening order, whose document has an engine in the active state;
    // null otherwise.
    for (DocumentHandle view : (List<DocumentHandle>)getOpenDocuments().getValue()) {
      if (view.getDocument().hasEngine() && view.getDocument().getEngineState().isActive())
        return view; 
    } 
    return null;
  }
  
  void switchEngine(DocumentHandle view) {
    // Refreshes inputs and controls, reloads when needed, records the view as active and moves the
    // control surfaces to its document. On the first run only the slot is stored; otherwise an
    // input event starts the engine action. A stopped engine is started unless the engine is
    // disabled.
    assert view != null;
    Project document = (Project)view.getDocument();
    assert document != null;
    if (document == null)
      return; 
    refreshDocument(document);
    if (view.needsReload())
      view.getDocument().reload(); 
    DocumentServiceConnector connector = findDocumentTab(view);
    assert connector != null;
    getSettings3().setActiveDocumentView(view);
    getSurfaceHost().setDocument(document);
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
  
  public void activateEngineThen(DocumentHandle view, Runnable runnable) {
    // The view must hold the active slot. Disposed or closing documents are skipped. Otherwise the
    // engine link is detached and the release callback runs the runnable afterwards.
    assert view != null;
    assert findDocumentTab(view).getSlot() == this.preferences2.getActiveSlot();
    Project document = (Project)view.getDocument();
    if (document.isDisposed() || document.isClosing())
      return; 
    document.getEngineLink().detach();
    document.releaseEngine(false, new EngineReleaseCallback(this, document, runnable));
  }
  
  void resetPrefsState(Project document) {
    // The document argument is not read; the slot always becomes 0.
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
  
  private void updateMultiWindowFlag() {
    this.multiWindowFlag.set(Boolean.valueOf((this.documentOrder.size() > 1)));
  }


    /**
     * The global render settings. openDocumentWithContext applies them to each new document, and
     * applyRenderSettings updates them and the documents that follow them.
     */
    SettingsSource renderSettingsSource = new SettingsSource(RenderSettings.create());

//////////////////////////////////////////////
// ....Creating/Opening/Saving/Etc....
//////////////////////////////////////////////

    @Override
    public void newDocument(Session session) {
        // Event thread only.
        assert isEventThread();

        // While a quit is under way, no new documents are created.
        if (quitting) return;

        // Start from the project template when one is configured
        final ProjectTemplateSettings projectTemplateSettings = getSettings3().getProjectTemplateSettings();

        // A template is used only when one is enabled and named.
        if (projectTemplateSettings.isUseTemplate() &&
                projectTemplateSettings.hasTemplateFile()) {

            final File templateFile = projectTemplateSettings.getTemplateFile();

            if (templateFile != null &&
                    templateFile.exists()) {
                // Opens the template through an open-file task, marked as seen.
                openFile(session, templateFile, getRootNode(), true);
            }
            else {
                // Disabled before retrying, so the retry after the message takes the empty-project
                // branch instead of asking again.
                projectTemplateSettings.setUseTemplate(false);

                Alerts.showMessage(
                        null,
                        "new_document.template_not_found",
                        new Object[]{projectTemplateSettings.getTemplateName()},
                        () -> newDocument(session));
            }
        } else {
            // A new project in its own temp folder named by its id; DocumentOpenedListener shows
            // it once opened.
            final Project tempDocument = Project.createNew(getUserNameString());

            tempDocument.initializeEmpty();
            tempDocument.setTemporary( true );

            tempDocument.setDirectoryPath( new File( getTempProjectsDir(),
                    tempDocument.getId().toString() ).getPath() );

            final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                    com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault();

            final DocumentOpenedListener presenter =
                    new DocumentOpenedListener( this );

            openDocumentWithContext(
                    tempDocument,
                    viewSettings,
                    getDocumentDefaults().getPriority(),
                    session,
                    null,
                    presenter,
                    true );
        }
    }

    public Project createDocument(int tempos, int buts, boolean aliveWithDocument) throws InterruptedException{
        // Builds a headless temporary project with the two given initial values and blocks the
        // calling thread until the listener releases the semaphore; InterruptedException is passed
        // on.
        final Session session = getCurrentSession();

        final Project tempDocument = Project.createNew(getUserNameString());

        tempDocument.setInitialValues(tempos, buts);

        tempDocument.setTemporary( true );
        tempDocument.setDirectoryPath( new File( getTempProjectsDir(),
                tempDocument.getId().toString() ).getPath() );

        tempDocument.setHeadless(true);

        final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault();

        // Released once the document has been opened
        final Semaphore iAmDone = new Semaphore(0);

        final SemaphoreReleasingListener presenter =
                new SemaphoreReleasingListener(this, iAmDone);

        openDocumentWithContext(
                tempDocument,
                viewSettings,
                getDocumentDefaults().getPriority(),
                session,
                null,
                presenter,
                aliveWithDocument );

        iAmDone.acquire();
        return tempDocument;
    }

    @Override
    public void createDocumentAsync( Session session, WindowContext listener)
    {
        // Shows the new-document dialog on the main window, and the handler creates the document.
        assert isEventThread();

        if (quitting) return;

        GlobalHandlerForCreateDocument createDocHandler = new GlobalHandlerForCreateDocument(this, session, listener);

        NewDocumentDialog.create(getMainWindow(), createDocHandler).show(listener);
    }


    public void openFile(
            Session session,
            File file,
            WindowContext port,
            boolean seen ) {
        // The task opens the file; seen is passed through to it unchanged.
        new OpenFileTask(this, session, file, port, seen).start();
    }

    public File getTempProjectsDir() {
        return new File( getAppDataDir(), "temp-projects" );
    }

    public File getTempTemplatesDir() {
        return new File( getAppDataDir(), "temp-templates" );
    }


    @Override
    public void openRemoteDocument(
            RemoteDocumentInfo documentInfo,
            Session session) {
        // The task connects to the remote address and port and joins the named document as the
        // current user.
        assert isEventThread();

        new RemoteDocumentOpenTask(
                documentInfo.getAddress().getHostAddress(),
                documentInfo.getPort(),
                documentInfo.getDocumentName(),
                getUserNameString(),
                "",
                session).start();
    }

    protected void registerDocument(
            Project tempDocument,
            Session session) {
        // For a document whose endpoint this application serves: the endpoint gets its default
        // address and is attached, the view is activated, session info is set, and the view is
        // appended to both lists and to the session. It is shown only while not connected and
        // while the engine connection's mode is 0. The endpoint opens last, once everything is
        // registered.
        assert tempDocument != null;
        assert isEventThread();

        final DocumentEndpoint dialiconAddress = tempDocument.getEndpoint();
        dialiconAddress.setAddress( dialiconAddress.getDefaultAddress() );

        attach( dialiconAddress );

        final DocumentHandle
                vi = tempDocument.getPresenter();
        vi.activate();

        tempDocument.setSessionInfo(
                getUserNameString(), getPlatformName(),
                getSessionId(), getVersion() );

        documentOrder.add( vi );
        openDocuments.add( vi );

        updateMultiWindowFlag();


        if ( session != null )
            session.add( (SessionItem) vi );

        final DocumentServiceConnector registrar = new DocumentServiceConnector( vi, dialiconAddress );

        documentRegistry.register(registrar);

        if(vi.getDocument().getConnectionState() == ConnectionState.NOT_CONNECTED && preferences2.getMode() == 0 ) {
            vi.showWindow();
        }

        dialiconAddress.open();
    }

    public DocumentHandle findDocumentByFile( final File projectFile ) {
        // Compares the absolute path with each Project's file path as strings; the first match in
        // opening order wins.
        final String name = projectFile.getAbsolutePath();

        for ( int i = 0; i < openDocuments.count(); ++i ) {
            final DocumentHandle
                    prCurr = (DocumentHandle ) openDocuments.itemAt( i );

            com.drarovan.flt.document.core.iface.Document
                    doc = prCurr.getDocument();

            if ( doc instanceof Project &&
                    doc.getFilePath().equals( name ) ) {
                return prCurr;
            }
        }


        return null;
    }

    @Override
    public final void openDocument(
            String path,
            int priority ) {
        openDocument( path, priority, getCurrentSession() );
    }

    /**
     * Opens the document at the given path. A document that is already
     * open is not opened again but added to the session.
     */
    @Override
    public void openDocument(
            String path,
            int priority,
            Session session ) {
        // An already open document is only added to the session. Templates open as files, and
        // other paths load in a ProjectOpenTask.
        if (quitting) return;

        final File file = new File( path );

        final DocumentHandle
                vi = findDocumentByFile( file );

        if ( vi != null ) {
            if ( session != null )
                session.add( (SessionItem) vi );

            return;
        }

        if ( TemplateFiles.getInstance().isTemplate( file ) ) {
            openFile( session, file, getRootNode(), false );
        } else {
            new ProjectOpenTask(
                    file,
                    priority,
                    session ).start();
        }
    }

    public void openProjectFile(
            File projectFileHeaderFile,
            int
                    priority,
            Session session,
            File pastePositionsFile,
            ExternalDragSession ta ) throws CannotConvertTypeException,
            InvalidClassIdentifierException, InvalidDocumentException,
            InvalidPropertyIdentifierException, InvalidUUIDException,
            InvalidCharInStringException, UnknownStringEncodingException,
            UnknownTypeIdentifierException, DocumentConversionException,
            IncorrectMaginNumberException, InvalidDocumentVersionException,
            InvalidFileHeaderException, InvalidMetaDataClassNameException,
            InvalidMetaDataValueException, MissingMetaDataValueException,
            UnknownSerializationFormatException, UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException, ScannerException,
            UnexpectedIdentifierException, UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException, CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException, NullValueNotAllowedException,
            StringTooLongException, StringTooShortException,
            UnexpectedObjectTypeException, UnknownClassIDException,
            UnknownClassNameException, UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException {
        // Off the event thread. The file is validated and must lie inside a project folder. The
        // project loads, plugin states are copied, its folder and permanent status are set, and it
        // is marked unmodified before the rest moves to the event thread.
        assert !isEventThread() : "Should not open documents on the GUI event thread as this will cause it to block";

        FileValidator.check(projectFileHeaderFile);

        final com.drarovan.flt.document.file.ProjectDirectory projectDir =
                com.drarovan.flt.document.file.ProjectDirectory.forFile( projectFileHeaderFile );

        if (projectDir == null ) {
            throw new IOException(
                    projectFileHeaderFile.getAbsolutePath() +
                            " is not in a project directory" );
        }

        final Project tempDocument = Project.load(projectFileHeaderFile, getUserNameString());

        // Only when the project names plugin state files.
        if (tempDocument.hasPluginStates())
            copyPluginStates(projectDir, tempDocument);

        tempDocument.setDirectoryPath(
                projectDir.getDirectory().getAbsolutePath() );

        tempDocument.setTemporary( false );

        final com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.forProject(tempDocument);

        tempDocument.setModified(false);

        // The rest of the opening happens on the GUI thread
        invokeLater(new ProjectOpenCompletion(
                this,
                tempDocument,
                viewSettings,
                priority,
                session,
                pastePositionsFile,
                ta,
                projectFileHeaderFile));
    }

    /**
     * Begins a batch; batches may be nested.
     */
    void beginBatch() {
        // Event thread only; each call must be paired with endBatch.
        assert batchDepth >= 0;
        assert isEventThread();

        ++batchDepth;
    }

    /**
     * Ends a batch and performs the deferred items whose document is open.
     */
    void endBatch() {
        // Performs and removes each deferred item whose document is open now. Items for unopened
        // documents stay for an outer batch and are dropped when the outermost batch ends.
        // Example: at depth 2, ending one batch keeps unmatched items; ending the last clears
        // them.
        assert (batchDepth > 0);
        assert isEventThread();

        --batchDepth;

        final Iterator it = deferredItems.iterator();

        while ( it.hasNext())
        {
            final PendingDocumentAction wi =
                    (PendingDocumentAction ) it.next();

            final com.drarovan.flt.document.core.iface.Document doc = wi.getDocument();

            assert doc != null;

            // A null document is skipped when assertions are off.
            if ( doc == null )
            {
                continue;
            }

            final DocumentHandle foundDoc =
                    findDocument( doc );

            if ( foundDoc != null) {
                wi.perform( getEventDispatcher() );
                it.remove();
            }
        }

        if (batchDepth == 0) deferredItems.clear();
    }

    public boolean isBatching() {
        assert isEventThread();
        return batchDepth > 0;
    }

    /**
     * Returns true unless we are running inside a test.
     */
    protected boolean isInteractive() {
        // Returns false while a test run is in progress.
        return !com.drarovan.base.testing.TestRunner.isRunning();
    }

    private void copyPluginStates(
            final com.drarovan.flt.document.file.ProjectDirectory sourceProjectDirectory,
            Project destinationDocument ) {
        // Plugin state files named by the document are copied from the project's folder into the
        // application's plugin states folder. A name that does not stay strictly inside both
        // folders is rejected. Example: "../x.fxp" resolves outside and is skipped. Copy errors
        // are printed and the remaining files are still copied.
        final Set pluginStateFileNames = new HashSet();
        destinationDocument.collectPluginStateFiles( pluginStateFileNames );

        if ( !pluginStateFileNames.isEmpty() ) {
            final File pluginStatesDir = new File( sourceProjectDirectory.getDirectory(), "plugin-states" );

            if ( pluginStatesDir.isDirectory() ) {
                final File destinationPluginStatesDir = getPluginStatesDir();
                destinationPluginStatesDir.mkdirs();

                for ( String pluginStateFileName : (Set <String>) pluginStateFileNames ) {
                    final File pluginStateFile = new File( pluginStatesDir, pluginStateFileName );
                    final File destinationPluginStateFile = new File( destinationPluginStatesDir, pluginStateFileName );

                    if ( !isInsideDirectory( pluginStatesDir, pluginStateFile ) ||
                            !isInsideDirectory( destinationPluginStatesDir, destinationPluginStateFile ) ) {
                        System.err.println( "Plugin state file name does not denote a file in the plugin states directory: " + pluginStateFileName );
                        continue;
                    }

                    try {
                        com.drarovan.base.io.IoUtils.copyFile(
                                pluginStateFile,
                                destinationPluginStateFile );
                    }
                    catch ( CouldNotCopyFileException e ) {
                        System.err.println( "Error copying plugin state file in project dir to plugin states directory" );
                    }
                }
            }
        }
    }

    private static boolean isInsideDirectory( final File directory, final File file ) {
        // Canonical paths resolve ".." and links. The folder itself does not count, and
        // Path.startsWith compares whole name elements, so "/a/bc" is not inside "/a/b". A
        // resolution error counts as outside.
        try {
            final File canonicalDirectory = directory.getCanonicalFile();
            final File canonicalFile = file.getCanonicalFile();
            return !canonicalFile.equals( canonicalDirectory ) &&
                    canonicalFile.toPath().startsWith( canonicalDirectory.toPath() );
        }
        catch ( IOException e ) {
            return false;
        }
    }


    @Override
    public final void saveDocument(
            DocumentHandle vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            WindowContext port,
            DocumentSaveListener callback ) {
        // A document without a file path goes through Save As; otherwise it is saved over its own
        // path without packaging.
        String fileName =
                vi.getDocument()
                        .getFilePath();

        if ( fileName.isEmpty() ) {
            saveDocumentAs(
                    vi,
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    port,
                    callback );
        } else {
            saveDocumentTo(
                    vi,
                    new File( fileName ),
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    false,
                    callback );
        }
    }

    @Override
    public final void saveDocumentAs(
            DocumentHandle vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            WindowContext port ,
            DocumentSaveListener callback ) {
        // A callback is required when the document asks for one. Only savable, unlocked, idle
        // documents get the chooser, which starts in the last folder unless the document is
        // temporary, and otherwise in the projects folder.
        assert !vi.getDocument().requiresSaveCallback() || callback != null;

        if ( vi.canSave() ) {
            final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

            if ( !doc.isLocked() &&
                    !doc.isBusy() ) {
                final com.drarovan.windowing_system.FileChooser s = port.createFileChooser();
                s.setTitle( "Save Project" );
                s.setFileFilter( ProjectFileFilter.getInstance() );
                s.setSaveMode( true );

                final String existingPath = vi.getDocument().getLastDirectory();

                final File defDir = !existingPath.isEmpty() &&
                        !vi.getDocument().isInTemporaryDirectory() ?
                        new File( existingPath ) :
                        getProjectsDirectory();

                s.setDirectory( defDir );

                s.setListener( new SaveAsDialogListener(
                        this, vi, isNotCancelable, allowSwitchToBackgroundImport, callback, doc ) );
                s.show();
            }
        }
    }

    @Override
    public void saveAsTemplate(
            DocumentHandle vi,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            com.drarovan.flt.packaging.core.TemplateInfo settings,
            WindowContext port,
            Runnable runnable ) {
        // Savable, unlocked, idle documents only. The document is saved into a temp folder named
        // after the template, and the task then assembles it into a template folder among the
        // installed templates.
        if ( !vi.canSave() ) return;

        final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

        if ( doc.isLocked() ||
                doc.isBusy() ) {
            return;
        }

        final File templatesDir = getInstalledTemplatesDirectory();

        final File tempProjectsDirectory =
                new File( getTempTemplatesDir(), settings.getName() );

        final File templateAssemblyFolder =
                new File( templatesDir, settings.getName() + ".bwtemplate" );

        final File templateProjectFile =
                new File( tempProjectsDirectory, settings.getName() + ".bwproject" );

        final File originalDocumentViewSettings =
                com.drarovan.flt.document_view_settings.DocumentViewSettings.getSettingsFile( doc );

        // Save into the temporary folder first, then assemble the template from it
        saveDocumentTo(
                vi,
                tempProjectsDirectory,
                isNotCancelable,
                allowSwitchToBackgroundImport,
                true,
                ( final boolean isSaved ) ->
                {
                    // Nothing is assembled when the save failed or was cancelled.
                    if ( !isSaved ) return;

                    new TemplateAssemblyTask(
                            this,
                            this,
                            "Assembling template",
                            settings,
                            templateAssemblyFolder,
                            tempProjectsDirectory,
                            templateProjectFile,
                            originalDocumentViewSettings,
                            runnable
                    ).start();

                } );
    }

    public final void saveDocumentTo(
            DocumentHandle vi,
            File path,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            boolean isSaveAndPackage,
            DocumentSaveListener callback ) {
        assert vi != null;
        assert path != null;
        // Event thread only; the request runs through TaskRunner.
        assert isEventThread();

        TaskRunner.run( new SaveRequest(
                this,
                vi,
                path,
                isNotCancelable,
                allowSwitchToBackgroundImport,
                isSaveAndPackage,
                callback ) );
    }

    void saveCopyAsync(
            DocumentHandle vi,
            File path,
            boolean isNotCancelable,
            boolean allowSwitchToBackgroundImport,
            boolean isSaveAndPackage,
            DocumentSaveListener callback ) {
        final Project doc = (Project ) vi.getDocument();

        // Starts the save only for an unlocked, idle document with a valid render state; otherwise
        // nothing starts.
        if ( !doc.isLocked() &&
                !doc.isBusy() &&
                doc.getRenderState().isValid() ) {
            new SaveTask(
                    vi,
                    path,
                    isNotCancelable,
                    allowSwitchToBackgroundImport,
                    isSaveAndPackage,
                    callback ).start();
        }

        assert doc.isLocked();
    }


    @Override
    public void exportMidi(
            DocumentHandle vi,
            WindowContext port,
            Runnable runOnCompletion ) {
        // Uses the same default-folder rule as Save As.
        final com.drarovan.windowing_system.FileChooser s = port.createFileChooser();
        s.setTitle( "Export MIDI File" );
        s.setFileFilter( MidiFileFilter.getInstance() );
        s.setSaveMode( true );

        final String existingPath = vi.getDocument().getLastDirectory();

        final File defDir = !existingPath.isEmpty() &&
                !vi.getDocument().isInTemporaryDirectory() ? new File( existingPath ) :
                getProjectsDirectory();

        s.setDirectory( defDir );

        s.setListener( new MidiExportDialogListener( this, vi, runOnCompletion ) );
        s.show();
    }


    public void exportToFile(
            DocumentHandle vi,
            File file,
            Runnable runOnCompletion ) {
        assert vi != null;
        assert file != null;
        assert isEventThread();

        final com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();

        // Busy documents and those whose export is not ready are skipped without notice.
        if ( doc.isBusy() ||
                !doc.getExportState().isReady() ) {
            return;
        }

        new ExportTask( vi, file, runOnCompletion )
                .start();
    }

    private void applyRenderSettingsToOpenDocuments(RenderSettings settings) {
        // Only documents that follow the global render settings are changed.
        for (DocumentHandle vi : (Iterable<DocumentHandle>) openDocuments) {
            com.drarovan.flt.document.core.iface.Document doc = vi.getDocument();
            if (doc instanceof Project && ((Project) doc).followsGlobalRenderSettings()) {
                applyRenderSettingsTo((Project) doc, settings);
            }
        }
    }

    /** New global render settings: the global source's value from now on, and applied to the open documents that follow it. */
    static void applyRenderSettings(FloatMainApplication application, RenderSettings settings) {
        application.renderSettingsSource.getSetting().setValue(settings);
        application.applyRenderSettingsToOpenDocuments(settings);
    }

    @Override
    public void applyGlobalRenderSettings(Project document) {
        // Applies the current global settings to this one document.
        applyRenderSettingsTo(document, (RenderSettings) renderSettingsSource.getSetting().getValue());
    }

    private void applyRenderSettingsTo(Project document, RenderSettings settings) {
        // Every field is copied first, and applyTo runs only after all of them are set.
        RenderState state = document.getRenderState();
        state.setFormat(settings.getFormat());
        state.setSampleRate(settings.getSampleRate());
        state.setBitDepth(settings.getBitDepth());
        state.setChannelMode(settings.getChannelMode());
        state.setDithering(settings.getDithering());
        state.setNormalization(settings.getNormalization());
        state.setTailLength(settings.getTailLength());
        state.setRangeStart(settings.getRangeStart());
        state.setRangeEnd(settings.getRangeEnd());
        state.setQuality(settings.getQuality());
        state.setDestination(settings.getDestination());
        state.setFileNamePattern(settings.getFileNamePattern());
        state.setSplitMode(settings.getSplitMode());
        state.applyTo(document);
    }

    @Override
    public void copyToNewDocument(List objects, int priority) {
        // The list must not be empty: the first object's owner document is the source. The new
        // temp project is opened and the listener copies the objects into it.
        Project sourceDocument = (Project) ((com.drarovan.flt.document.core.iface.DocumentObject) objects.get(0)).getOwnerDocument();
        Project newDocument = Project.createNew(getUserNameString());
        newDocument.setTemporary(true);
        newDocument.setDirectoryPath(new File(getTempProjectsDir(), newDocument.getId().toString()).getPath());
        openDocumentWithContext(newDocument, com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault(),
                priority, getCurrentSession(), null,
                new CopyToNewDocumentListener(this, newDocument, sourceDocument, objects), true);
    }

    @Override
    public void importFilesToNewDocument(List files, int priority) {
        // The list must hold strings, since it is copied into a String array.
        String[] paths = (String[]) files.toArray(new String[files.size()]);
        Project newDocument = Project.createNew(getUserNameString());
        newDocument.setTemporary(true);
        newDocument.setDirectoryPath(new File(getTempProjectsDir(), newDocument.getId().toString()).getPath());
        openDocumentWithContext(newDocument, com.drarovan.flt.document_view_settings.DocumentViewSettings.createDefault(),
                priority, getCurrentSession(), null, new FileImportListener(this, paths), true);
    }

    /**
     * Prepares the document and its view settings, optionally reads paste
     * positions from the given file, and adds the document to the open ones.
     **/
    protected void openDocumentWithContext(
            Project tempDocument,
            com.drarovan.flt.document_view_settings.DocumentViewSettings viewSettings,
            int priority,
            Session session,
            File pastePositionsFile,
            ExternalDragSession ta,
            boolean callDocumentOpenedOnWindow )
    {
        // The document must be new: not found in any context, not referenced, and owned.
        assert tempDocument != null;
        assert viewSettings != null;

        assert com.drarovan.ramona.core.ContextLookup.find(
                tempDocument
        )
                == null;

        assert isEventThread();
        assert tempDocument.getReferenceCount() == 0;
        assert tempDocument.getOwner() != null;

        // Checked after the assertions. Nothing is attached while a quit is under way.
        if (quitting)
            return;

        // Attached to the project context first; the render settings are applied before
        // initialize.
        tempDocument.attach(
                projectContext,
                this
        );

        applyRenderSettingsTo(tempDocument, (RenderSettings) renderSettingsSource.getSetting().getValue());

        tempDocument.initialize();

        // Holds the document and any paste positions. A read error is printed and the document
        // opens without positions.
        final CharTypedEvent capsule =
                new CharTypedEvent(this, tempDocument);

        if ( pastePositionsFile != null)
        {
            try {

                capsule.read(
                        new com.drarovan.ramona.core.ObjectFileReader(pastePositionsFile,
                                new com.drarovan.flt.app.testing.DocumentReferenceSerializer(tempDocument)
                        )
                );
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        addOpenedDocument(DocumentHandle.create(capsule.getDocument(), capsule.getPastePositions(), viewSettings),
                priority,
                session,
                ta,
                callDocumentOpenedOnWindow);
    }

    protected void addOpenedDocument(DocumentHandle projectPresenter, int priority, Session session,
                                     ExternalDragSession dragSession, boolean callDocumentOpenedOnWindow) {
        // Event thread only. The endpoint is attached, session info set, and the undo history
        // started in the next free numbered folder, which the next start scans for recovery. The
        // view goes to the end of openDocuments and to the clamped priority in documentOrder.
        // Example: priority 7 with two views present becomes 2, and -1 becomes 0.
        assert projectPresenter != null;
        assert !projectPresenter.isDisposed();
        assert isEventThread();

        attach(projectPresenter.getEndpoint());
        projectPresenter.activate();

        final Project document = (Project)projectPresenter.getDocument();

        document.setSessionInfo( getUserNameString(),
                getPlatformName(),
                getSessionId(),
                getVersion());
        document.startUndoHistory( nextUndoFile(), "6dddf7911f5894c1f6d8e4c68281e60f638f9799", this );

        openDocuments.add( projectPresenter );

        documentOrder.add( MathUtil.clamp(
                priority, 0,
                documentOrder.count()),
                projectPresenter );

        updateMultiWindowFlag();

        if ( session != null )
            session.add( (SessionItem) projectPresenter );

        final DocumentServiceConnector registrar =
                new DocumentServiceConnector(
                        projectPresenter,
                        projectPresenter.getEndpoint() );
        documentRegistry.register(registrar);

        // After registering, the view is told it is open and a resume of the documents is tried.
        projectPresenter.onOpened();

        tryInitialize();

        // A discardable first document is closed when a second one is opened
        if ( openDocuments.count() == 2 &&
                ((
                        Project )
                        (( DocumentHandle
                                )
                                openDocuments.get( 0 )
                        ).getDocument()
                ).isDiscardable()) {
            // A discardable first document is closed when a second one opens, and the new window
            // is shown when requested.
            closeDocument((DocumentHandle)openDocuments.get(0), (WindowContext) null);
            if ( callDocumentOpenedOnWindow )
                projectPresenter.showWindow();
        }
        else if ( openDocuments.count() == 1 && callDocumentOpenedOnWindow ) {
            // The only open document is shown when requested.
            projectPresenter.showWindow();
        }

        if ( dragSession != null ) {
            dragSession.documentOpened( projectPresenter );
        }

        // Inputs, controls, parameters and user name come from the current preferences.
        refreshDocument(document);
        applyTransportTo(document);

        if ( autosaveTask == null) {
            autosaveTask = scheduleRepeating(new AutosaveTimerTask(this), 60000L, 60000L);
        }
    }


    final void closeFirstDocumentIfIdle() {
        assert isInitialized();
        // Outside batches only. Finds the first pending document and disposes it only when its
        // loader, saving and open state are all finished; it stops at the first pending one either
        // way.
        if (isBatching()) {
            return;
        }
        final Iterator it = this.openDocuments.asList()
                .iterator();

        while (it.hasNext()) {
            final DocumentHandle documentInfo = (DocumentHandle) it.next();
            final Project document = (Project) documentInfo
                    .getDocument();

            if (document.isPending()) {
                if (!document.getLoader()
                        .isRunning()
                        && !document.isSaving()
                        && !document.isOpen()) {
                    disposeDocument(document);
                }
                return;
            }
        }
    }

    private void disposeDocument(final Project document) {
        assert !isBatching();
        assert document.isPending();
        assert !document.getLoader()
                .isRunning();
        assert !document.isOpen();
        assert !document.isSaving();
        document.dispose();
    }

    @Override
    public void applyTransportToDocuments() {
        final Iterator it = this.openDocuments.asList()
                .iterator();

        while (it.hasNext()) {
            final DocumentHandle documentInfo = (DocumentHandle) it.next();
            final Project document = (Project) documentInfo
                    .getDocument();

            applyTransportTo(document);
        }
    }

    public void applyTransportTo(final Project document) {
        // Despite the name, this sets the document's user name from the preferences.
        document.setUserName(getSettings3().getUserNameValue()
                .getValue());
    }

    @Override
    public boolean isOptionEnabled(int option) {
        // Reads the audio configuration; without one every option counts as enabled.
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();

        if (audioSession != null) {
            return audioSession.isOptionEnabled(option);
        } else {
            return true;
        }
    }

    @Override
    public boolean isOptionSet(int option) {
        // The same rule, but read from the note configuration.
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getNoteConfiguration();

        if (audioSession != null) {
            return audioSession.isOptionEnabled(option);
        } else {
            return true;
        }
    }

    protected void refreshDocument(final Project document) {
        // Order: audio inputs, note inputs, controls, parameters.
        refreshAudioInputs(document);
        refreshNoteInputs(document);
        refreshControls(document);
        refreshParameters(document);
    }

    public void applyAudioInputConfig(final AudioPort port) {
        applyAudioInput(getSettings3().getDeviceSettings()
                .getAudioConfiguration(), port);
    }

    @Override
    public void refreshAllAudioInputs() {
        for (final DocumentHandle documentInfo : (List<DocumentHandle>) this.openDocuments.asList()) {
            final Project document = (Project) documentInfo.getDocument();
            refreshAudioInputs(document);
        }
    }

    private void refreshAudioInputs(final Project document) {
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();
        for (final AudioPort port : (List<AudioPort>) document.getMainTrack().getAudioInputs()) {
            applyAudioInput(audioSession, port);
        }
    }

    private void applyAudioInput(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                 final AudioPort port) {
        // Without a configuration the port is reset. Otherwise the binding for this user, machine
        // and device is looked up and its port preset applied; a missing binding or preset resets
        // the port.
        if (audioSession == null) {
            resetAudioInput(port);
            return;
        }
        final PortBinding binding = port.findBinding(getUserNameString(), getSessionId(),
                audioSession.getDevice()
                        .getId(),
                audioSession.getDeviceName());

        if (binding != null) {
            assert binding.getUserName()
                    .equals(getUserNameString());
            assert binding.getSessionId()
                    .equals(getSessionId());
            final PortPreset preset = audioSession.findAudioPort(binding.getPortId());

            if (preset != null) {
                applyPortToAudio(preset, port);
            } else {
                resetAudioInput(port);
            }
        } else {
            resetAudioInput(port);
        }
    }

    private void resetAudioInput(final AudioPort port) {
        // Unconfigured ports get a localized label and stereo with the default mask.
        port.setLabel(getMessage("not_configured"));
        port.setChannelLayout(ChannelLayout.STEREO, AudioPort.DEFAULT_CHANNEL_MASK);
    }

    public void applyNoteInputConfig(final NoteInput midiInput) {
        applyNoteEntry(getSettings3().getDeviceSettings()
                .getNoteConfiguration(), midiInput);
    }

    @Override
    public void refreshAllNoteInputs() {
        for (final DocumentHandle documentInfo : (List<DocumentHandle>) this.openDocuments.asList()) {
            final Project document = (Project) documentInfo.getDocument();
            refreshNoteInputs(document);
        }
    }

    private void refreshNoteInputs(final Project document) {
        // With a primary port, the document's note binding for the user is bound to it. The main
        // and master tracks' inputs are updated, outputs synced, filters selected, and output
        // enabled from the configuration; without a configuration output is off.
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getNoteConfiguration();
        PortPreset preset = null;
        if (audioSession != null) {
            preset = audioSession.getPrimaryPort();
            if (preset != null) {
                final String userName = getUserNameString();
                document.getNoteBinding(userName).bind(userName, getSessionId(),
                        audioSession.getDevice()
                                .getId(),
                        audioSession.getDeviceName(),
                        preset.getId());
            }
        }
        applyNoteEntries(audioSession, document.getMainTrack().getNoteInputs());
        applyNoteEntries(audioSession, document.getMasterTrack().getNoteInputs());
        applyNoteOutputs(document, audioSession);
        applyNoteFilter(document, preset);
        document.setOutputEnabled(audioSession != null ? audioSession.isOutputEnabled() : false);
    }

    private void applyNoteFilter(final Project document,
                                 final PortPreset preset) {
        // A filter is selected when its channel mask equals the preset's byte for byte; without a
        // preset none is selected.
        final List list = document.getNoteFilters();
        if (preset != null) {
            final byte[] filters = preset.getChannelMask();

            for (final NoteFilter filter : (List<NoteFilter>) list) {
                filter.setSelected(Arrays.equals(filters, filter.getChannelMask()));
            }
        } else {
            for (final NoteFilter filter : (List<NoteFilter>) list) {
                filter.setSelected(false);
            }
        }
    }

    private void applyNoteOutputs(final Project document,
                                  final com.drarovan.flt.prefs.DeviceConfiguration audioSession) {
        // Syncs inputs with configured ports: an enabled port without an input gets one, matched
        // inputs stay, and every other input is removed. With several matches the last one counts.
        // Example: ports A (enabled, has input), B (enabled, none) and C (disabled, has input)
        // keep A, add B and remove C's input.
        final NoteOutputList midiOutputs = document.getNoteOutputs();
        if (audioSession == null) {
            midiOutputs.setInputEnabled(false);
            midiOutputs.setOutputEnabled(false);
            midiOutputs.clear();
        } else {
            midiOutputs.setInputEnabled(audioSession.isInputEnabled());
            midiOutputs.setOutputEnabled(audioSession.isOutputEnabled());
            final List remainingInputs = new ArrayList(midiOutputs.getInputs());
            for (final PortPreset preset : (List<PortPreset>) audioSession.getPorts()) {
                NoteInput input = null;
                for (final NoteInput i : (List<NoteInput>) midiOutputs.getInputs()) {
                    if (i.matches(getUserNameString(), getSessionId(),
                            preset.getId())) {
                        input = i;
                    }
                }
                if (preset.isEnabled()) {
                    if (input == null) {
                        input = NoteInput.create(preset.getName(),
                                getChannelLayout(preset.getChannelCount()),
                                preset.getChannelMask(), false);

                        applyPortToEntry(preset, input);
                        input.bind(getUserNameString(), getSessionId(),
                                audioSession.getDevice()
                                        .getId(),
                                audioSession.getDeviceName(),
                                preset.getId());
                        midiOutputs.add(input);
                    } else {
                        if (remainingInputs.contains(input)) {
                            remainingInputs.remove(input);
                        }
                    }
                }
            }
            for (final NoteInput input : (List<NoteInput>) remainingInputs) {
                midiOutputs.remove(input, true);
            }
        }
    }

    @Override
    public void forwardFilterEvent(final NoteMessage midiMessage) {
        // Only the first output of the audio configuration receives the message, which must be an
        // EncodedNoteMessage.
        final com.drarovan.flt.prefs.DeviceConfiguration audioSession = getSettings3().getDeviceSettings()
                .getAudioConfiguration();
        if (audioSession != null && audioSession.getOutputCount() > 0) {
            audioSession.getOutput(0).send((EncodedNoteMessage) midiMessage);
        }
    }

    private void applyNoteEntries(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                  final List list) {
        for (final NoteInput entry : (List<NoteInput>) list) {
            applyNoteEntry(audioSession, entry);
        }
    }

    private void applyNoteEntry(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                final NoteInput midiInput) {
        // The same lookup as for audio ports, but a missing binding or preset falls back to the
        // default port.
        if (audioSession == null) {
            resetNoteEntry(midiInput);
        } else {
            final PortBinding binding = midiInput.findBinding(getUserNameString(),
                    getSessionId(),
                    audioSession.getDevice()
                            .getId(),
                    audioSession.getDeviceName());

            if (binding != null) {
                assert binding.getUserName()
                        .equals(getUserNameString());
                assert binding.getSessionId()
                        .equals(getSessionId());
                final PortPreset preset = audioSession.findNotePort(binding.getPortId());
                if (preset != null) {
                    applyPortToEntry(preset, midiInput);
                } else {
                    applyDefaultPort(audioSession, midiInput);
                }
            } else {
                applyDefaultPort(audioSession, midiInput);
            }
        }
    }

    private void applyDefaultPort(final com.drarovan.flt.prefs.DeviceConfiguration audioSession,
                                  final NoteInput midiInput) {
        // Keyboard inputs take the keyboard port, inputs using the default take the default port,
        // and any other input is reset.
        com.drarovan.flt.prefs.PortSettings port = null;
        if (midiInput instanceof KeyboardInput) {
            port = audioSession.getKeyboardPort();
        } else if (midiInput.usesDefaultPort()) {
            port = audioSession.getDefaultPort();
        }

        if (port != null) {
            applyPortToEntry(port, midiInput);
        } else {
            resetNoteEntry(midiInput);
        }
    }

    private void applyPortToEntry(final com.drarovan.flt.prefs.PortSettings preset,
                                  final NoteInput midiInput) {
        assert preset != null;
        midiInput.setChannelLayout(getChannelLayout(preset.getChannelCount()), preset.getChannelMask());
        midiInput.setLabel(preset.getName());
    }

    private void resetNoteEntry(final NoteInput midiInput) {
        midiInput.setChannelLayout(ChannelLayout.STEREO, NoteInput.DEFAULT_CHANNEL_MASK);
        midiInput.setLabel(getMessage("not_configured"));
    }

    private void applyPortToAudio(final com.drarovan.flt.prefs.PortSettings preset,
                                  final AudioPort audioInput) {
        audioInput.setChannelLayout(getChannelLayout(preset.getChannelCount()), preset.getChannelMask());
        audioInput.setLabel(preset.getName());
    }

    public void applyControlConfig(final MappableControl control) {
        applyControl(getSettings3().getControllerSettings(), control);
    }

    public void applyParameterConfig(final DeviceParameter parameter) {
        applyParameter(getSettings3().getControllerSettings(), parameter);
    }

    @Override
    public void refreshAllParameters() {
        for (final DocumentHandle documentInfo : (List<DocumentHandle>) this.openDocuments.asList()) {
            refreshParameters((Project) documentInfo.getDocument());
        }
    }

    private void refreshParameters(final Project document) {
        // Parameters of both tracks are relabeled. Mapped entries add parameter mappings, and
        // learned entries are registered in the table.
        final ControllerSettings settings2 = getSettings3().getControllerSettings();
        applyParameterList(settings2, document.getMainTrack()
                .getParameters());
        applyParameterList(settings2, document.getMasterTrack()
                .getParameters());
        final ParameterTable parameters = document.getParameterTable();

        final List settings = settings2.getEntries();
        if (settings != null) {
            for (final ParameterEntry entry : (List<ParameterEntry>) settings) {
                if (entry.isMapped()) {
                    document.addParameterMapping(entry.getId(),
                            entry.getIndex(), entry.getValue());
                }
                if (entry.isLearned()) {
                    parameters.register(entry.getId());
                }
            }
        }
    }

    private void applyParameterList(final ControllerSettings settings,
                                    final List parameters) {
        for (final DeviceParameter parameter : (List<DeviceParameter>) parameters) {
            applyParameter(settings, parameter);
        }
    }

    private void applyParameter(final ControllerSettings settings,
                                final DeviceParameter parameter) {

        // Unbound parameters and those whose setting is gone are reset to index -1.
        final ParameterBinding binding = parameter.findBinding(getUserNameString(),
                getSessionId());

        if (binding == null) {
            resetParameter(parameter);
        } else {
            final ParameterSettings param = settings.findParameter(binding.getParameterId());

            if (param != null) {
                copyParameterSettings(parameter, param);
            } else {
                resetParameter(parameter);
            }
        }
    }

    private void resetParameter(final DeviceParameter parameter) {
        parameter.setLabel(getMessage("not_configured"));
        parameter.setIndex(-1);
    }

    private void copyParameterSettings(final DeviceParameter parameter,
                                       final ParameterSettings param) {
        parameter.setIndex(param.getIndex());
        parameter.setLabel(param.getName());
    }

    @Override
    public void refreshAllControls() {
        for (final DocumentHandle documentInfo : (List<DocumentHandle>) this.openDocuments.asList()) {
            refreshControls((Project) documentInfo.getDocument());
        }
    }

    private void refreshControls(final Project document) {

        // Only the main track's controls are relabeled, then the document's mappings are synced
        // with the settings.
        final ControllerSettings settings2 = getSettings3().getControllerSettings();
        applyControlList(settings2, document.getMainTrack()
                .getControls());
        applyControlMappings(document, settings2);

    }

    private void applyControlMappings(final Project document,
                                      final ControllerSettings settings2) {
        // Two passes: mappings whose index is no longer configured are removed while iterating a
        // copy, and then configured indexes without a mapping get one. Example: document {1,2}
        // with settings {2,3} removes 1 and adds 3.
        final List mappings = new ArrayList(document.getControlMappings());
        for (final ControlMapping controlMapping : (List<ControlMapping>) mappings) {
            boolean containsMapping = false;
            final Iterator i2 = settings2.getMappings()
                    .iterator();
            while (i2.hasNext()) {
                final com.drarovan.flt.prefs.ControlSettings mapping = (com.drarovan.flt.prefs.ControlSettings) i2.next();
                if (mapping.getIndex() == controlMapping.getIndex()) {
                    containsMapping = true;
                    break;
                }
            }
            if (!containsMapping) {
                document.removeControlMapping(controlMapping, true);
            }
        }

        // Add controls
        final Iterator i2 = settings2.getMappings()
                .iterator();
        while (i2.hasNext()) {
            final com.drarovan.flt.prefs.ControlSettings mapping = (com.drarovan.flt.prefs.ControlSettings) i2.next();

            final int mappingIndex = mapping.getIndex();
            boolean containsMapping = false;
            for (final ControlMapping controlMapping : (List<ControlMapping>) mappings) {
                if (controlMapping.getIndex() == mappingIndex) {
                    containsMapping = true;
                    break;
                }
            }
            if (!containsMapping) {
                document.addControlMapping(ControlMapping.create(mappingIndex));
            }
        }
    }

    private void applyControlList(final ControllerSettings settings,
                                  final List controls) {
        for (final MappableControl control : (List<MappableControl>) controls) {
            applyControl(settings, control);
        }
    }

    private void applyControl(final ControllerSettings settings,
                              final MappableControl control) {

        // Only MIDI bindings map; the setting matched by channel, controller and kind supplies the
        // label and target.
        final ControlBinding binding = control.findBinding(getUserNameString(),
                getSessionId());

        if (binding == null) {
            resetControl(control);
        } else if (binding instanceof MidiControlBinding) {
            final MidiControlBinding controlBinding = (MidiControlBinding) binding;
            final com.drarovan.flt.prefs.ControlSettings configuration = settings.findMapping(controlBinding.getChannel(),
                    controlBinding.getController(), controlBinding.getKind());

            if (configuration != null) {
                final int sendId = configuration.getIndex();
                control.setLabel(configuration.getName());
                control.setTarget((ControlTarget) ControlTargets.forIndex(sendId));
            } else {
                resetControl(control);
            }
        } else {
            resetControl(control);
        }
    }

    private void resetControl(final MappableControl control) {
        control.setLabel(getMessage("not_configured"));
        control.setTarget((ControlTarget) null);
    }

    @Override
    public void moveDocumentTab(final Document documentTabWidget, final int tabIndex) {
        // tabIndex is the gap to insert before. Staying at the old index or the next gap does
        // nothing. Example: a view at 1 with tabIndex 4 is removed and inserted at 3; with
        // tabIndex 0 it goes to 0.
        final DocumentHandle document = findDocument(documentTabWidget);
        assert document != null;
        if (document != null) {
            final int oldIndex = documentOrder.indexOf(document);
            if (tabIndex != oldIndex && tabIndex != oldIndex + 1) {
                documentOrder.remove(document);
                documentOrder.add(tabIndex < oldIndex ? tabIndex : tabIndex - 1,
                        document);
            }
        }
    }

    @Override
    public void openFiles(final Collection files) {
        // Before the application is ready, paths are queued for initializeApplication instead of
        // opened.
        if (ready) {
            super.openFiles(files);
        } else {
            if (args == null) {
                args = new ArrayList(files.size());
            }
            for (final Object arg : files) {
                args.add(((File) arg).getAbsolutePath());
            }
        }
    }

    public void closeDocuments(final List documents,
                               final BindingHost parentBinder,
                               final Runnable completed) {
        // An empty list runs completed immediately.
        if (documents.isEmpty()) {
            completed.run();
        } else {
            closeDocumentsFrom(documents, parentBinder, 0, completed);
        }
    }

    void closeDocumentsFrom(final List documents,
                            final BindingHost parentBinder,
                            final int fromIndex,
                            final Runnable completed) {
        // Closes one after another through CloseNextDocumentTask; only the last close gets
        // completed.
        final DocumentHandle info = (DocumentHandle) documents.get(fromIndex);
        if (fromIndex == documents.size() - 1) {
            closeDocumentThen(info, parentBinder, completed);
        } else {
            closeDocumentThen(info, parentBinder, new CloseNextDocumentTask(this,
                    documents, parentBinder, fromIndex, completed));
        }
    }

    @Override
    public final void closeDocument(final DocumentHandle document,
                                    final BindingHost parentBinder) {
        final Runnable completed;
        // While the engine status is 1, DeferredStartTask runs after closing; otherwise the closed
        // view's neighbor is activated.
        if (getEngineStatus().getState() == 1) {
            completed = new DeferredStartTask(this);
        } else {
            final int index = openDocuments.indexOf(document);
            assert index >= 0;
            completed = new ActivateNeighborTask(this, index);
        }

        closeDocumentThen(document, parentBinder, completed);
    }

    public void closeDocumentThen(final DocumentHandle document,
                                  final BindingHost parentBinder,
                                  final Runnable completed) {
        assert document != null;
        assert openDocuments.indexOf(document) != -1;

        assert isInitialized();

        // If window currently being dragged, cancel dragging first.
        final WindowDrag drag = (WindowDrag) WindowDrag.current()
                .getValue();
        // A drag of this document's window is cancelled first, and the close continues afterwards.
        if (drag != null && drag.getSource()
                .getDocument() == document.getDocument()) {
            WindowDrag.cancel(new CloseAfterDragTask(this,
                    document, parentBinder, completed));
        } else {
            tryCloseDocument(document, true, parentBinder, completed);
        }
    }

    public void tryCloseDocument(final DocumentHandle document,
                                 final boolean showWarning,
                                 final BindingHost parentBinder,
                                 final Runnable completed) {
        // A view no longer open just runs completed. Otherwise the close is requested and
        // completed queued, and a close already pending only adds the callback. Modified documents
        // prompt, connected documents are disconnected first and the close retried, and the rest
        // close directly.
        assert document != null;
        assert isInitialized();
        if (openDocuments.indexOf(document) < 0) {
            if (completed != null) {
                completed.run();
            }
            return;
        }
        final Project d = (Project) document.getDocument();

        // A document inside a modal task is not closed. Only the quitting flag is cleared, and
        // completed is neither run nor stored.
        if (d.isInModalTask()) {
            this.quitting = false;
        } else {
            d.setCloseRequested(true);

            if (completed != null) {
                document.addCloseCallback(completed);
            }

            if (document.isClosePending()) {
                return;
            }

            assert openDocuments.indexOf(document) != -1;

            if (showWarning && document.needsSavePrompt()
                    && d.isModified()) {
                promptToCloseDocument(document, parentBinder);
            } else if (d.isConnected()) {
                disconnectDocument(document, new RetryCloseTask(this,
                        document, showWarning, parentBinder));
            } else {
                closeDocumentUnchecked(document,
                        parentBinder);
            }
        }
    }

    private void closeDocumentUnchecked(final DocumentHandle document,
                                        final BindingHost parentBinder) {
        assert document != null;
        assert openDocuments.indexOf(document) != -1;
        assert document.getDocument()
                .isOpen();
        assert isInitialized();
        assert !((Project) document.getDocument())
                .isConnected();
        // All preconditions are asserted; removal does the actual work.
        removeDocument(document);
    }

    private void promptToCloseDocument(final DocumentHandle document,
                                       final BindingHost parentBinder) {
        // Marked pending first, so further requests only add callbacks. Savable documents get
        // save, discard and cancel; others only discard and cancel.
        assert document.getDocument()
                .isOpen();
        assert !document.isClosePending();
        document.setClosePending(true);
        windowManager.setActiveContent((WindowContent) document);
        final ScriptSettings discardAction = new ScriptSettings(this,
                document, parentBinder);
        final CancelCloseTask cancelAction = new CancelCloseTask(
                this, document);

        if (document.getDocument()
                .getCapabilities()
                .canSave()) {
            final SaveAndCloseTask saveAsAction = new SaveAndCloseTask(this,
                    document, parentBinder);

            MessageDialogs.show(parentBinder,
                    "save_modified_document_dialog",
                    new Object[]{document.getDocument()
                            .getName()}, saveAsAction, discardAction,
                    cancelAction);
        } else {
            MessageDialogs.show(parentBinder,
                    "close_document_that_exceeds_limitations",
                    new Object[]{document.getDocument()
                            .getName()}, discardAction, cancelAction);
        }
    }

    protected void removeDocument(final DocumentHandle document) {
        // Event thread only. Dialogs for the document are closed from a copy of the list, active
        // content is cleared, the controller host notified, the connector unregistered, the lists
        // updated, autosave stopped, and the document closed and disposed.
        assert document != null;
        assert document.getDocument()
                .isOpen();
        assert openDocuments.indexOf(document) != -1;
        assert isInitialized();
        assert !((Project) document.getDocument())
                .isConnected();

        final List dialogs = new ArrayList((Collection) getPendingDialogs().getList().getValue());
        for (final Iterator i = dialogs.iterator(); i.hasNext(); ) {
            final AppDialog eventDialog = (AppDialog) i.next();
            if (eventDialog instanceof DocumentDialog &&
                    (((DocumentDialog) eventDialog).getDocument()) == document
                            .getDocument()) {
                eventDialog.close();
            }
        }

        if (document == windowManager.getActiveContent()) {
            windowManager.setActiveContent((WindowContent) null);
        }

        if (appHost != null) {
            appHost.documentClosed(document);
        }

        final DocumentServiceConnector documentTab = findDocumentTab(document);
        assert documentTab != null;
        if (documentTab != null) {
            documentRegistry.unregister(documentTab);
        }

        openDocuments.remove(document);
        documentOrder.remove(document);
        updateMultiWindowFlag();
        final AutoSaver autoSaver = AutoSaver.getInstance();
        autoSaver.stopTracking(document.getDocument());
        final File autoSaveFile = document.getFile();
        writeDocumentFile(autoSaveFile);
        document.close();
        document.dispose();
        System.gc();
    }

    // Returns null if no document tab found
    public DocumentServiceConnector findDocumentTab(final DocumentHandle document) {

        // Identity comparison among all connectors of the server.
        final List tabs = documentRegistry.getConnectors();

        for (final Iterator i = tabs.iterator(); i.hasNext(); ) {
            final SocketServer tab = (SocketServer) i.next();
            if (tab instanceof DocumentServiceConnector) {
                final DocumentServiceConnector documentTab = (DocumentServiceConnector) tab;

                if (documentTab.getDocument() == document) {
                    return documentTab;
                }
            }
        }

        return null;
    }

    @Override
    public int getDocumentTabIndex(final DocumentHandle document) {
        // A view without a connector reports slot 0.
        final DocumentServiceConnector documentTab = findDocumentTab(document);
        return documentTab != null ? documentTab.getSlot() : 0;
    }

    /**
     * Serves message formatting and a library path through getSettings2.
     */
    private AudioEngine audioEngineSettings = new AudioEngine(EngineLocator.getEngineFile(false));

    @Override
    public BindingHost createEditor(Object obj) {
        // Beat-time values owned by a document get a beat-time editor capped at 999, with the
        // document's time signature and the preferred format, in offset mode for the offset type.
        // Indexed values get an indexed editor and component-chooser values a chooser; everything
        // else goes to the base editor.
        if (obj instanceof EditorSource && obj instanceof OwnedValue) {
            OwnedValue ownedValue = (OwnedValue) obj;
            String editorType = ownedValue.getType().getAttribute("editor_type");
            if (editorType != null && (editorType.equals("beat_time") || editorType.equals("beat_time_offset"))) {
                Document document;
                CoreBinding owner = ownedValue.getOwner();
                if (owner instanceof Document) {
                    document = (Document) owner;
                } else {
                    document = (Document) owner.getAdapter(Document.class);
                }
                if (document != null) {
                    BeatTimeEditor editor = BeatTimeEditor.create();
                    editor.bind(editor.getValueTarget(), (EditorSource) obj);
                    editor.setValueFactory(ValueFactory.getDefault());
                    editor.setMaximumValue(999.0d);
                    editor.setTimeSignature(document.getTransport().getTimeSignature());
                    editor.setOffsetMode(editorType.equals("beat_time_offset"));
                    editor.setDisplayFormat(getPreferenceModel(getDisplayContext()).getTimeSettings().getBeatTimeFormat());
                    return editor;
                }
            }
        }
        if (obj instanceof TypedValue) {
            TypedValue value = (TypedValue) obj;
            if (value.getType().getId().equals("float_core.indexed_value_type")) {
                IndexedValueEditor editor = IndexedValueEditor.create();
                BindingFactory.bind(editor.getModel(), value, false, false);
                return editor;
            }
            String editorType = value.getType().getAttribute("editor_type");
            if (editorType == null || !editorType.equals("component_chooser")) {
                return super.createEditor(obj);
            }
            return ComponentChooser.create(value, (ChooserOptions) null);
        }
        return super.createEditor(obj);
    }

    protected void stopAudioThread() {
        // Event thread only.
        assert isEventThread();
        audioThread.unlock();
    }

    /** Moves every "-Dname=value" argument into the system properties and removes it from the list. */
    private static void applySystemProperties(List list) {
        // Example: "-Dfoo=a=b" sets foo to "a=b", "-Dbar" sets bar to the empty string, and a bare
        // "-D" throws.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str.startsWith("-D")) {
                if (str.length() < 3) {
                    throw new IllegalArgumentException("-D option without empty string");
                }
                String substring = str.substring(2);
                int indexOf = substring.indexOf(61);
                if (indexOf == -1) {
                    System.setProperty(substring, "");
                } else {
                    System.setProperty(substring.substring(0, indexOf), substring.substring(indexOf + 1));
                }
                it.remove();
            }
        }
    }

    public static void main(String[] strArr) {
        // Properties are applied first, then package build or rollback runs and exits. Options are
        // parsed, and unknown ones exit with code 2. Modes are checked in the order test runner,
        // library test, script test, render, metadata, and otherwise the GUI. Example: with both a
        // test and a render option, the test runs. Only the test runner and the GUI set up the
        // environment.
        List<String> arrayList = new ArrayList<String>(Arrays.asList(strArr));
        applySystemProperties(arrayList);
        boolean remove = arrayList.remove("--build-packages");
        boolean remove2 = arrayList.remove("--rollback-built-package");

        String[] strArr2 = (String[]) arrayList.toArray(new String[arrayList.size()]);
        if (remove) {
            try {
                new PackageBuilder(strArr2).run();
                System.exit(0);
            } catch (Throwable th) {
                th.printStackTrace();
                System.exit(1);
            }
        } else if (remove2) {
            try {
                new RollbackApplication(strArr2).run();
                System.exit(0);
            } catch (Throwable th2) {
                th2.printStackTrace();
                System.exit(1);
            }
        }
        CmdLineParser parser = new CmdLineParser();
        final CmdLineParser.Option addBooleanOption = parser.addBooleanOption("test-library");
        final CmdLineParser.Option addStringOption = parser.addStringOption("test-runner");
        final CmdLineParser.Option addStringOption2 = parser.addStringOption('t', "test");
        final CmdLineParser.Option addStringOption3 = parser.addStringOption("test-script");
        final CmdLineParser.Option addStringOption4 = parser.addStringOption("render");
        final CmdLineParser.Option addStringOption5 = parser.addStringOption("render-out");
        final CmdLineParser.Option addStringOption6 = parser.addStringOption("read-metadata");
        final CmdLineParser.Option addBooleanOption2 = parser.addBooleanOption("headless");
        final CmdLineParser.Option addBooleanOption3 = parser.addBooleanOption("dont-test-engine");
        final CmdLineParser.Option addBooleanOption4 = parser.addBooleanOption("manual-engine-connect");
        final CmdLineParser.Option addBooleanOption5 = parser.addBooleanOption("no-timeouts");
        try {
            parser.parse(strArr2);
        } catch (CmdLineParser.OptionException e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }
        Boolean bool = (Boolean) parser.getOptionValue(addBooleanOption);
        final boolean testLibrary = bool == null ? false : bool.booleanValue();
        final String str = (String) parser.getOptionValue(addStringOption2);
        Boolean bool2 = (Boolean) parser.getOptionValue(addBooleanOption2);
        final boolean headless = bool2 == null ? false : bool2.booleanValue();
        final String str2 = (String) parser.getOptionValue(addStringOption4);
        final String str3 = (String) parser.getOptionValue(addStringOption5);
        final String str4 = (String) parser.getOptionValue(addStringOption6);
        final String str5 = (String) parser.getOptionValue(addStringOption);
        // The in-program tests join the test tree before any mode starts: the test runner runs it
        // and every mode's test socket server lists it.
        registerTests();
        if (str5 != null) {
            setUpEnvironment();
            setUpPlatform();
            try {
                new TestRunnerApplication(strArr2, str5).run();
                System.exit(0);
            } catch (Throwable th3) {
                th3.printStackTrace();
                System.exit(1);
            }
        } else if (testLibrary) {
            try {
                new LibraryTestApplication(strArr2, headless).run();
                System.exit(0);
            } catch (Throwable th4) {
                th4.printStackTrace();
                System.exit(1);
            }
        } else if (str != null) {
            File file = new File(str);
            String str6 = (String) parser.getOptionValue(addStringOption3);
            // Engine testing stays on unless dont-test-engine is given.
            boolean z = parser.getOptionValue(addBooleanOption3) == null;
            boolean z2 = parser.getOptionValue(addBooleanOption4) != null;
            boolean z3 = parser.getOptionValue(addBooleanOption5) != null;
            File file2 = null;
            // The script is resolved below "scripts" in the test folder.
            if (str6 != null) {
                File file3 = new File(file, "scripts");

                file2 = IoUtils.resolve(file3, str6);

            }
            try {
                TestApplications.create(strArr2, file, file2, headless, z, z2, z3).run();
                System.exit(0);
            } catch (TestScriptException e2) {
                System.out.println("Test " + file.getAbsolutePath() + " is blacklisted");
                System.exit(0);
            } catch (Throwable th5) {
                th5.printStackTrace();
                System.exit(1);
            }
        } else if (str2 != null) {
            try {
                new RenderCommand(strArr2, str2, str3).run();
                System.exit(0);
            } catch (Throwable th6) {
                th6.printStackTrace();
                System.exit(1);
            }
        } else if (str4 != null) {
            printMetadata(str4);
        } else {
            setUpEnvironment();
            setUpPlatform();
            // Startup errors are caught and turned into exit code 1 only when the launch options
            // ask for it; otherwise they escape main.
            if (unnamed.LaunchOptions.catchStartupErrors()) {
                try {
                    new FloatMainApplication(strArr2, parser.getRemainingArgs()).run();
                    System.exit(0);
                } catch (Throwable th7) {
                    th7.printStackTrace();
                    System.exit(1);
                }
            } else {
                new FloatMainApplication(strArr2, parser.getRemainingArgs()).run();
                System.exit(0);
            }
        }
    }

    private static void printMetadata(String str) {
        // Sets up the container, logging and readers, then prints the mime type, the metadata
        // class and one line per property before exiting with 0; any failure prints and exits with
        // 1.
        try {
            ContainerType container = new ContainerType();
            ContainerSetup.configure(container);
            LogMessage.initialize();
            ServiceLocator.initialize(IoUtils.getInstallDirectory(), container);
            DocumentPath path = DocumentPath.fromString(str);
            MasterMetadata metadata = (MasterMetadata) ServiceLocator.getMetadataReader().readMetadata(path);
            System.out.println("mime-type:" + metadata.getMimeType().getId());
            System.out.println("metadata-class:" + metadata.getMetadataClass().getName());
            for (PropertyEntry entry : (List<PropertyEntry>) metadata.getProperties()) {
                System.out.println(entry.getKey() + ":" + entry.getValue().toString());
            }
            System.exit(0);
        } catch (Throwable th) {
            th.printStackTrace();
            System.exit(1);
        }
    }

    @Override
    public void requestQuit() {
        // On the event thread the quit goes straight to the current session, passing null when
        // there is none or it is not open. Elsewhere a StartupPanel is passed instead.
        if (isEventThread()) {
            Session project = getCurrentSession();
            startQuit((BindingHost) (project == null || !project.isOpen() ? (Object) null : project));
            return;
        }
        startQuit(new StartupPanel(this));
    }

    @Override
    public void startQuit(BindingHost bindingHost) {
        assert isEventThread();
        // A quit already under way is not started again; isQuitting reports it.
        if (!quitting) {
            quitting = true;
            runQuitSequence(bindingHost);
        }
    }

    @Override
    public boolean isQuitting() {
        return quitting;
    }

    private void runQuitSequence(BindingHost bindingHost) {
        assert isEventThread();
        // The quit steps are copied into a new list, so starting them does not work on the
        // collection the value holds. When they finish, the app shuts down when idle.
        runQuitSteps(new ArrayList((Collection) getComponents().getValue()), bindingHost, this::shutdownWhenIdle);
    }

    private void shutdownWhenIdle() {
        assert isEventThread();
        // Waits for the controller host to close, when one exists, before shutting down.
        if (appHost == null) {
            shutdownOnEventThread();
        } else {
            appHost.setOnClosed(this::shutdownOnEventThread);
            appHost.close();
        }
    }

    private void shutdownOnEventThread() {
        // The close callback may arrive on another thread, so the work is moved to the event
        // thread.
        if (isEventThread()) {
            closeResources();
        } else {
            invokeLater(this::closeResources);
        }
    }

    private void closeResources() {
        assert isEventThread();
        // Preferences are saved and the activation listener stopped only when preferences were
        // loaded.
        if (preferences != null) {
            preferences.save();
            activationListener.stop();
        }
        // The quit sequence is done: the event loop ends and run() disposes the application.
        quit();
    }

    void quitApplication() {
        // Quits at once, without quit steps or saving preferences.
        assert isEventThread();
        quit();
    }

    @Override
    protected void configureEvaluator(ExpressionEvaluator evaluator) {
        // Adds the event dispatcher and the container to the scope and exposes the preferences as
        // "prefs".
        super.configureEvaluator(evaluator);
        assert preferences != null;
        evaluator.getScope().add(eventDispatcher);
        evaluator.getScope().add(getContainer());
        evaluator.setVariable("prefs", preferences);
    }

    public ClipSettings getMainWindow() {
        // The library object also serves as the main window.
        return fileOpenListener;
    }

    @Override
    public ObservableCollection getComponentSet() {
        return componentSet;
    }

    @Override
    public Component findComponent(String str) {
        return (Component) documentsByPath.get(str);
    }

    @Override
    public void registerComponent(Component component) {
        assert component != null;
        assert !componentSet.contains(component);
        assert documentsByPath.values().contains(component);
        componentSet.add(component);
    }

    @Override
    public synchronized void handleFatalError(Throwable th, ReportContributor contributor, String str) {
        // Synchronized, so one fatal error is written at a time. The report goes to the fixed
        // folder that reportCrash reads on the next start; the processed stack trace is printed
        // and the process exits with 1.
        writeCrashReport(th, str, contributor, crashReportFile());
        System.out.println(deobfuscateStackTrace(th));
        System.exit(1);
    }

    @Override
    public void appendFailure(String str, String str2, Throwable th, String str3, ReportContributor contributor) {
        writeErrorReport(getCurrentSession(), str, str2, th, str3, contributor, null);
    }

    @Override
    public void writeErrorReport(BindingHost host, String str, String str2, Throwable th, String str3, ReportContributor contributor, CrashReportAction action) {
        // The report goes to a temp folder and a dialog shows it; a failure is only printed and no
        // dialog appears.
        try {
            DocumentSource report = DocumentSource.createTempDirectory();
            writeCrashReport(th, str3, contributor, report);
            CrashReportDialog.create(str, str2, report, action).show(host);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportLibraryError(Throwable th) {
        reportError(th, "Library");
    }

    protected void writeCrashReport(Throwable th, String str, ReportContributor contributor, DocumentSource report) {
        // The thread dump comes first and handles its own errors. Build, OS, properties,
        // preferences, log and contributor follow, and the stack trace is written last, so an
        // earlier failure leaves it out.
        String stackTrace = StackTraces.capture(th);
        writeThreadDump(report);
        try {
            writeBuildInfo(report, str, contributor);
            writeOsInfo(report);
            writeSystemProperties(report);
            copyPreferences(report);
            copyLog(report);
            if (contributor != null) {
                contributor.contribute(report);
            }
            IoUtils.writeText(stackTrace, stackTraceFile(report).toFile(), "UTF8", WriteOption.DEFAULT);
        } catch (IOException e) {
            System.err.println("Could not generate crash report: " + e.getLocalizedMessage());
        }
    }

    private void writeThreadDump(DocumentSource report) {
        DocumentSource file = report.resolve("thread dump.txt");
        try {
            Writer outputStreamWriter = new OutputStreamWriter(file.openOutputStream(), "UTF8");
            StackTraces.dumpThreads(outputStreamWriter);
            outputStreamWriter.close();
        } catch (IOException e) {
        }
    }

    private void copyPreferences(DocumentSource report) {
        try {
            DocumentSource source = DocumentSource.open(prefsFile());
            if (source.exists()) {
                source.copyTo(report.resolve("preferences"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void copyLog(DocumentSource report) {
        try {
            DocumentSource source = DocumentSource.open(logDir);
            if (source.exists()) {
                source.copyTo(report.resolve("acme-daw.log"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private DocumentSource stackTraceFile(DocumentSource report) {
        return report.resolve("stack trace.txt");
    }

    private DocumentSource jvmCrashFile() {
        String fileName = "acme-daw-jvm-crash.log";
        // macOS and Windows look in the app data folder, other platforms in the working directory.
        if (ObjectUtils.isMac() || ObjectUtils.isWindows()) {
            return DocumentSource.open(getAppDataDir()).resolve(fileName);
        }
        return DocumentSource.workingDirectory().resolve(fileName);
    }

    protected void writeBuildInfo(DocumentSource report, String str, ReportContributor contributor) throws IOException {
        writeBuildInfoContents(buildInfoFile(report), str, contributor);
    }

    private DocumentSource buildInfoFile(DocumentSource report) {
        return report.resolve("build info.txt");
    }

    private DocumentSource lastRunInfoFile() {
        return DocumentSource.open(getAppDataDir()).resolve("last-run-info.txt");
    }

    private void writeBuildInfoContents(DocumentSource target, String str, ReportContributor contributor) throws IOException {
        // Fixed build lines, the subsystem, the current thread, contributor properties in HashMap
        // order, and the user only when one is set.
        StringWriter stringWriter = new StringWriter();
        stringWriter.write("Edition: studio\n");
        stringWriter.write("Version name: 2.1.2\n");
        stringWriter.write("Revision id: 6dddf7911f5894c1f6d8e4c68281e60f638f9799\n");
        stringWriter.write("Branch: releases\n");
        stringWriter.write("Revision no: 51850\n");
        stringWriter.write("Revision date: Thu Jul 13 17:50:12 CEST 2017\n");
        stringWriter.write("Build date: 2017-07-13\n");
        stringWriter.write("Build type: release\n");
        stringWriter.write("Sub-system: " + str + "\n");
        stringWriter.write("Current thread: " + Thread.currentThread().getName() + "\n");
        if (contributor != null) {
            HashMap hashMap = new HashMap();
            contributor.addProperties(hashMap);
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                String str2 = (String) entry.getKey();
                String str3 = (String) entry.getValue();
                stringWriter.write(str2 + ": " + str3 + "\n");
            }
        }
        if (System.getProperty("notObfuscated") != null) {
            stringWriter.write("Not obfuscated: true\n");
        }
        if (!((String) userName.getValue()).isEmpty()) {
            stringWriter.write("User: " + ((String) userName.getValue()) + "\n");
        }
        IoUtils.writeText(stringWriter.getBuffer().toString(), target.toFile(), "UTF8", WriteOption.DEFAULT);
    }

    @Override
    public String formatMessage(LogMessage message) {
        return getSettings2().resolve(message).getText();
    }

    @Override
    public AudioEngine getSettings2() {
        assert audioEngineSettings != null;
        return audioEngineSettings;
    }

    @Override
    public void writeOsInfoIfMissing(DocumentSource report) {
        if (!osInfoFile(report).exists()) {
            writeOsInfo(report);
        }
    }

    protected void writeOsInfo(DocumentSource report) {
        String osInfo = Platform.getOsVersion();
        if (osInfo != null) {
            DocumentSource osInfoFile = osInfoFile(report);
            try {
                IoUtils.writeText(osInfo, osInfoFile.toFile(), "UTF8", WriteOption.DEFAULT);
            } catch (IOException e) {
            }
        }
    }

    private DocumentSource osInfoFile(DocumentSource report) {
        return report.resolve("os info.txt");
    }

    protected void writeSystemProperties(DocumentSource report) throws IOException {
        DocumentSource file = report.resolve("system properties.txt");
        // Properties.store writes a timestamp comment line before the properties.
        Writer outputStreamWriter = new OutputStreamWriter(file.openOutputStream(), "UTF8");
        System.getProperties().store(outputStreamWriter, "");
        outputStreamWriter.close();
    }

    /** Runs the retrace tool on the stack trace when its jar and the matching mapping file are installed. */
    protected String deobfuscateStackTrace(Throwable th) {
        String str;
        String stackTrace = StackTraces.capture(th);
        try {
            // The tool folder is a hidden home folder named by the app id. The mapping file is
            // named from the revision, the OS name and the build type, with '@' replaced by '_'. A
            // missing file or jar, a failed run or a nonzero exit returns a failure message
            // followed by the original trace.
            File file2 = new File(System.getProperty("user.home"), "." + getApplicationId());
            if (ObjectUtils.isMac()) {
                str = "MacOSX";
            } else if (ObjectUtils.isWindows()) {
                str = "Windows";
            } else {
                str = "Linux";
            }
            File file3 = new File(file2, ("6dddf7911f5894c1f6d8e4c68281e60f638f9799-" + str + "-" + "release" + ".txt").replaceAll("@", "_"));
            File file4 = new File(file2, "retrace.jar");
            if (!file3.exists()) {
                return deobfuscationFailure(stackTrace, file3.getAbsolutePath() + " not found.");
            } else if (!file4.exists()) {
                return deobfuscationFailure(stackTrace, file4.getAbsolutePath() + " not found.");
            } else {
                try {
                    File createTempFile = File.createTempFile("stacktrace", ".txt");
                    createTempFile.createNewFile();
                    createTempFile.deleteOnExit();
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(createTempFile));
                    bufferedWriter.write(stackTrace);
                    bufferedWriter.close();
                    ProcessResult result = ProcessRunner.run(new String[] { "java", "-jar", file4.getAbsolutePath(), file3.getAbsolutePath(), createTempFile.getAbsolutePath() }, null);
                    if (result.getExitCode() == 0) {
                        return "UNOBFUSCATED OUTPUT:\n" + result.getOutput();
                    }
                    return deobfuscationFailure(stackTrace, "Proguard returned exit code " + result.getExitCode() + ":" + result.getErrorOutput() + "\n" + result.getOutput());
                } catch (ProcessException e) {
                    return throwableFailure(stackTrace, e);
                } catch (IOException e2) {
                    return throwableFailure(stackTrace, e2);
                }
            }
        } catch (Throwable th2) {
            return throwableFailure(stackTrace, th2);
        }
    }

    private static final String deobfuscationFailure(String str, String str2) {
        // Prints the reason to stderr and returns it followed by the untouched trace, so callers
        // always get a usable trace.
        String str3 = "Could not de-obfuscate stack trace: " + str2;
        System.err.println(str3);
        return str3 + "\n" + str;
    }

    private static final String throwableFailure(String str, Throwable th) {
        return deobfuscationFailure(str, th.getClass().getName() + ": " + th.getLocalizedMessage());
    }

    protected DocumentSource crashReportFile() {
        // The fatal-error handler writes here, and reportCrash looks here on the next start.
        return DocumentSource.open(getAppDataDir()).resolve("crash-report");
    }

    protected DocumentSource engineCrashReportFile() {
        return DocumentSource.open(getAppDataDir()).resolve("engine-crash-report");
    }

    @Override
    protected void reportGuiError(Throwable th) {

        // Each report helper passes its own subsystem label, which ends up in the report's build
        // info.
        reportError(th, "GUI Event Thread");
    }

    @Override
    public void reportBackgroundError(unnamed.BackgroundTask task, Throwable th) {
        reportError(th, "Background task - " + task.getName());
    }

    @Override
    protected void reportClipboardError(Throwable th) {
        reportError(th, "Clipboard analyzer");
    }

    @Override
    public void reportNativeEventError(Throwable th) {
        reportError(th, "Native event thread");
    }

    @Override
    public void reportOpenGlError(Throwable th, TopLevelWindowHandle topLevelWindowHandle) {
        reportError(th, "Open GL rendering");
    }

    protected void startStartupTask() {
        // No engine may be running yet; the report is posted to the event thread.
        assert engineProcess == null;
        invokeLater(this::reportEngineCrash);
    }

    @Override
    public void updateSettings(String str, Set set) {
        // Both settings calls go straight to the window manager, which must exist.
        windowManager.update(str, set);
    }

    @Override
    public void flushSettings() {
        windowManager.flush();
    }

    ProjectWindowList documentSet;

    @Override
    public ProjectWindow getFirstWindow() {
        // The first window, or null while no window list exists.
        return this.documentSet != null && this.documentSet.size() > 0 ? this.documentSet.get(0) : null;
    }

    @Override
    public ProjectWindow getActiveWindow() {
        // Event thread only. Returns the last active window if it is still active, otherwise the
        // first window, otherwise null.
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

    @Override
    public ItemManager findItemManager(BindingHost host, TemplateFactory factory) {
        // Non-window-scoped factories use the parent panel's manager and window-scoped ones the
        // window's; otherwise the shared empty manager.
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

    private ItemManager findPrimaryResult(BindingHost host, TemplateFactory factory) {
        // Returns the parent panel's manager, not the panel's own.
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

    private WindowItemManager findFallbackResult(BindingHost host, TemplateFactory factory) {
        // The active window is used only when the host gives neither a window nor a factory.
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

    @Override
    public void showConfirmDialog(String format, Object[] args, Runnable onAccept, Runnable onReject) {
        // The window is read on the calling thread; off the event thread the dialog is deferred.
        ProjectWindow window = this.getActiveWindow();

        if (this.isEventThread()) {
            ConfirmDialogs.show(window, format, args, onAccept, onReject);
        } else {
            this.invokeLater(new ShowDialogTask(this, window, format, args, onAccept, onReject));
        }

    }

    @Override
    public void onDocumentReady(Document document) {
        // Resets and hides the progress indicator.
        this.getProgressIndicator().setProgress(0);
        this.getProgressIndicator().setVisible(false);
    }

    @Override
    public void rememberDocument(Document document) {
        this.getSettings3().rememberDocument(document);
    }

    @Override
    public void openPath(String path) {
        // Posted to the event thread.
        this.invokeLater(() -> {
            openPathInActiveWindow(path);
        });
    }

    /**
     * Runs on the event thread through openPath: the file opens as a document of the active
     * window's session, as the files given at start do. It ignores the request during shutdown.
     * With assertions off, a missing active window silently drops the path.
     */
    private void openPathInActiveWindow(String path) {
        // Event thread only.
        assert isEventThread();
        assert path != null;
        assert !path.isEmpty();

        if (this.isQuitting()) {
            return;
        }

        ProjectWindow window = this.getActiveWindow();

        assert window != null;

        if (window != null) {
            openDocument(path, getDocumentDefaults().getPriority(), getCurrentSession());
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
    public ScanSchedule getScanTask() {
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

    @Override
    public File findDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId) {
        // Off the event thread. The user default comes first, then the factory default; null when
        // neither is a file.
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
    public File getUserDefaultPresetFile(com.drarovan.flt.device.DeviceId deviceId) {
        return new File(this.getUserDeviceSettingsDir(deviceId), "Default." + DevicePresetFileType.getInstance().getExtension());
    }

    @Override
    public boolean isInitialized() {
        return this.ready;
    }

    /**
     * Search order: the user default mapping, then the auto mapping under the Drarovan Studio
     * folder, then the factory default. The first one that exists as a regular file wins;
     * otherwise the result is null.
     */
    @Override
    public File findDefaultMappingFile(com.drarovan.flt.device.DeviceId deviceId) {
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

    private File getAutoMappingFile(com.drarovan.flt.device.DeviceId deviceId) {
        File file;
        if (ObjectUtils.isWindows()) {
            file = new File(this.drarovanStudioDir(), "Auto Mappings");
        } else {
            file = new File(this.drarovanStudioDir(), "Auto Mappings");
        }

        // The auto mapping lies below the studio folder, in a subfolder named by the device key.
        return new File(file, deviceId.getKey() + File.separator + "default.bwdevicemap");
    }

    public File getUserDefaultMappingFile(com.drarovan.flt.device.DeviceId deviceId) {
        return new File(this.getUserDeviceSettingsDir(deviceId), "Default." + DeviceMappingFileType.getInstance().getExtension());
    }

    public File getUserDeviceSettingsDir(com.drarovan.flt.device.DeviceId deviceId) {
        // A devices folder inside the hidden library settings folder, with one subfolder per
        // device key.
        return new File(this.settingsDir(), "devices" + File.separator + deviceId.getKey());
    }

    public File settingsDir() {
        // Hidden library subfolder, marked hidden on Windows by loadPreferences.
        return new File(this.getLibraryDirectory(), ".settings");
    }

    public File getFactoryDeviceSettingsDir(com.drarovan.flt.device.DeviceId deviceId) {
        // Factory settings below the resource folder, one subfolder per device key.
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

    @Override
    public SampleFormat getRecordingSampleFormat() {
        // 16 bits gives INT16, 24 gives INT24 and 32 gives FLOAT32; any other depth gives null.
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

    @Override
    public int getSampleRate() {
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();
        // Rounded to the nearest int, 44100 without an active device. Example: 48000.4 gives
        // 48000.
        return config != null ? (int) Math.round(config.getSampleRate()) : 44100;
    }

    @Override
    public int getInputChannelCount() {
        // 0 without an active device or input port.
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();

        if (config != null) {
            AudioPortConfig port = config.getInputPort();

            if (port != null) {
                return port.getChannelCount();
            }
        }

        return 0;
    }

    @Override
    public int getOutputLatency() {
        // 0 without an active device or output port.
        AudioDeviceConfig config = this.getSettings3().getAudioSettings().getActiveDevice();

        if (config != null) {
            AudioPortConfig port = config.getOutputPort();

            if (port != null) {
                return port.getLatency();
            }
        }

        return 0;
    }

    @Override
    public int getPreRollBars() {
        // Pre-roll in bars; NONE and any other value give 0.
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

    @Override
    public boolean isFileOpen(File file) {
        // Event thread only. Compares the file with every part file of every open document.
        assert this.isEventThread();
        for (DocumentHandle session : (List<DocumentHandle>) this.openDocuments.getAll()) {
            for (DocumentPart part : (List<DocumentPart>) session.getDocument().getPartList().getParts()) {
                if (file.equals(session.getPartFiles().get(part).getFile())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void loadMetadataAsync(DocumentFile documentFile, MetadataListener listener) {
        // Asynchronous load; MetadataLoadCallback delivers the result to the listener.
        MetadataLoadCallback callback = new MetadataLoadCallback(this, listener);
        this.metadataLoader.loadAsync(documentFile, callback);
    }

    @Override
    public FileMetadata loadMetadata(DocumentFile documentFile) throws IOException {
        // Off the event thread; blocks until the loader returns.
        assert !this.isEventThread();
        return (FileMetadata) this.metadataLoader.load(documentFile);
    }

    @Override
    public final ThemeColor getAccentColor() {
        // Each color getter returns a fixed theme constant.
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

    private boolean hasSingleTrack() {
        // True only when there is exactly one track and it is armed.
        List<unnamed.Track> tracks = this.getSettings3().getTracks();
        return tracks.size() == 1 && tracks.get(0).isArmed();
    }

    @Override
    public boolean isRecordArmFollowsSelection() {
        // A single armed track forces record arm to follow the selection.
        if (this.hasSingleTrack()) {
            return true;
        }

        return this.getSettings3().getPreferences().isRecordArmFollowsSelection();
    }

    @Override
    public boolean isMonitoringFollowsSelection() {
        // A single armed track forces monitoring to follow the selection.
        if (this.hasSingleTrack()) {
            return true;
        }

        return this.getSettings3().getPreferences().isMonitoringFollowsSelection();
    }

    @Override
    public boolean isAutoArmEnabled() {
        // Auto-arm needs the setting and a single armed track.
        if (this.getSettings3().isAutoArmEnabled()) {
            return this.hasSingleTrack();
        } else {
            return false;
        }
    }

    @Override
    public boolean openFileExternally(File file) {
        // Only when the preference asks for it; a failure to open returns false.
        if (this.getSettings3().getSettingsValue().isOpenFilesExternally()) {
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

    public File resourceDir() {
        // The resourceLocation property must be set.
        String property = System.getProperty("resourceLocation");
        // The property may list several locations separated by ';'; only the first is used.
        int i = property.indexOf(';');

        // Example: "/r;/x" gives "/r", and ";/x" gives the working directory, because the empty
        // first part becomes the current folder.
        return i >= 0 ? (new File(property.substring(0, i))).getAbsoluteFile() : (new File(property)).getAbsoluteFile();
    }

    @Override
    public int getCountInBars() {
        return this.getSettings3().getPreferences().getCountInBars();
    }

    @Override
    public double getMeterReferenceLevel() {
        // K20_RMS gives 20, every other mode 0.
        MeterMode mode = this.getSettings3().getPreferences().getMeterMode();

        switch(mode) {
            case K20_RMS:
                return 20.0D;
            default:
                return 0.0D;
        }
    }

    public File drarovanStudioDir() {
        // A folder named after the studio inside the user's documents folder, or the home folder
        // on Linux.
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

    @Override
    public void onSuspend() {
        // Suspending the application suspends documents, and resuming resumes them.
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

    public void reconnectDocuments() {
        // Only documents in the connected state are resumed.
        for(DocumentHandle session : (List<DocumentHandle>) getOpenDocuments().getValue()) {
            Document document = session.getDocument();
            if(document.getConnectionState() == ConnectionState.CONNECTED) {
                document.resume();
            }
        }
    }

    public void disconnectDocuments() {
        // Only documents in the connected state are suspended.
        for(DocumentHandle session : (List<DocumentHandle>) getOpenDocuments().getValue()) {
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

    @Override
    public FileLength readDocumentLength(DocumentFile documentFile) throws IOException {
        // Reads the default document format's metadata and wraps its errors as IOException.
        try {
            double duration = MetadataFields.getDuration(DocumentFileType.getDefault().getFormat().readMetadata(documentFile.getFile()));
            return new FileLength(documentFile, duration, false);
        } catch (MetaDataValueException ex) {
            throw new IOException(ex);
        } catch (SerializationException ex) {
            throw new IOException(ex);
        }

    }

    @Override
    public FileLength readClipFileLength(DocumentFile documentFile) throws IOException {
        // Identical to readDocumentLength.
        try {
            double duration = MetadataFields.getDuration(DocumentFileType.getDefault().getFormat().readMetadata(documentFile.getFile()));
            return new FileLength(documentFile, duration, false);
        } catch (MetaDataValueException ex) {
            throw new IOException(ex);
        } catch (SerializationException ex) {
            throw new IOException(ex);
        }
    }

    @Override
    public FileLength readAudioFileLength(DocumentFile documentFile) throws IOException {
        final FileMetadata metadata;
        try {
            // Only audio files; any other metadata is rejected.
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

    @Override
    public DeviceFileInfo readDeviceFileInfo(DocumentFile documentFile) throws IOException {
        // Off the event thread. The file type picks the reader, and the first matching plug-in
        // supplies name and category.
        assert !this.isEventThread();
        FileType fileType = documentFile.getType();
        if (fileType == FxpFileType.getInstance() || fileType == FxbFileType.getInstance()) {
            Vst2Preset preset;

            if (fileType == FxpFileType.getInstance()) {
                preset = FxpReader.read(documentFile.getFile());
            } else {
                preset = FxbReader.read(documentFile.getFile());
            }

            // FXP and FXB presets carry plug-in id and sub-id.
            int pluginId = preset.getPluginId();
            List plugins = this.findVst2Plugins(pluginId);

            if (!plugins.isEmpty()) {
                Vst2PluginInfo plugin = (Vst2PluginInfo) plugins.get(0);
                DeviceCategory category = plugin.getCategory();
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
            // The UheFileType branch looks the plug-in up by the device name stored in the preset.
            UhePresetReader uhePreset = UhePresetReader.read(documentFile.getFile());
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
                return new DeviceFileInfo(documentFile, plugin.getName(), category, new Vst2DeviceId(pluginId));
            } else {
                throw new IOException("No VST2 device known with device id");
            }
        } else {
            // Other types use the document format's metadata for name, device id and category.
            DocumentFileType documentFileType = DocumentFileType.forType(fileType);

            if (documentFileType == null) {
                throw new IOException("Unrecognized device or preset file type " + fileType.getName());
            } else {
                FloatFileFormat format = documentFileType.getFormat();

                try {
                    Map map = format.readMetadata(documentFile.getFile());
                    String name = MetadataFields.getName(map);
                    com.drarovan.flt.device.DeviceId deviceId = MetadataFields.getDeviceId(map);
                    DeviceCategory category = DeviceFileMetadata.getCategory(map);

                    return new DeviceFileInfo(documentFile, name, category, deviceId);
                } catch (SerializationException ex) {
                    throw new IOException(ex);
                }
            }
        }
    }


   private Maquinary machinery;

   private final ApplicationRegistry registry = new ApplicationRegistry();

   @Override
   public PluginInfo readPluginInfo(FileLocation file) throws IOException
   {
      try
      {
         // The device type must be known, or IOException is thrown.
         PluginMetadata md = (PluginMetadata) MetadataReaders.pluginMetadataReader().read(file);
         String name = md.getName();
         PluginFormat format;
         format = md.getFormat();
         DeviceType deviceType = md.getDeviceType();
         if (deviceType == null)
            throw new IOException("Could not determine device type for plugin " + file);
         return new PluginInfo(file, name, deviceType, format);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
   }

   @Override
   public int scanPlugin(File file)
   {
      // Off the event thread; blocks until the scan reports its wait time.
      assert !isEventThread();
      PluginScanWaitTask task = new PluginScanWaitTask(file);
      task.start();
      return task.awaitWaitTime();
   }

   @Override
   public void startPluginScan(File file)
   {
      assert !isEventThread();
      new PluginScanTask(file).start();
   }

   @Override
   public MidiFileInfo readMidiFileInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         // Only MIDI files are accepted.
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      if (!(md instanceof MidiFileMetadata))
         throw new IOException("Not a MIDI file");
      MidiFileMetadata mmd = (MidiFileMetadata) md;
      return new MidiFileInfo(file, mmd.getName(), true);
   }

   @Override
   public ModulatorInfo readModulatorInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         // Only modulator files are accepted.
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      if (!(md instanceof ModulatorMetadata))
         throw new IOException("Not a modulator file");
      ModulatorMetadata mmd = (ModulatorMetadata) md;
      return new ModulatorInfo(file, mmd.getFormat(), mmd.getCategory());
   }

   @Override
   public ModuleInfo readModuleInfo(FileLocation file) throws IOException
   {
      FileMetadata md;
      try
      {
         // Only module files are accepted.
         md = (FileMetadata) MetadataReaders.fileMetadataReader().read(file);
      }
      catch (CouldNotReadMetadataException e)
      {
         throw new IOException(e);
      }
      if (!(md instanceof ModuleMetadata))
         throw new IOException("Not a module file");
      ModuleMetadata mmd = (ModuleMetadata) md;
      return new ModuleFileInfo(file, mmd.getFormat(), mmd.getCategory());
   }

   @Override
   public void saveControllerMapping(ControllerInfo dvcil)
   {
      assert dvcil != null;
      assert isEventThread();
      // A write failure is printed, but the registry and the open documents are still updated.
      ControllerDocument dc = (ControllerDocument) dvcil;
      ControllerDevice dev = dc.getDevice();
      ControllerModel m = dev.getModel();
      ControllerSettings config = dc.getSettings();
      File mappingFile = getMappingFile(m);
      MappingDocument eToSave = MappingDocument.create(dc);
      try
      {
         DocumentWriter.getInstance().write(eToSave, mappingFile);
      }
      catch (IOException e)
      {
         e.printStackTrace();
      }
      ControllerConfigRegistry.getInstance().update(dc);
      // let every open document pick up the new controller settings
      for (DocumentHandle window : (List<DocumentHandle>) getOpenDocuments().getValue())
      {
         window.getDocument().applyControllerSettings(dev, config);
      }
   }

   @Override
   public Theme getTheme()
   {
      // The current theme from the appearance preferences.
      return getPreferences().getAppearance().getTheme();
   }

   @Override
   public void showDeviceProblem(DeviceProblem dew)
   {
      DeviceProblemDialog.create((DeviceProblemReport) dew).show(getActiveWindow());
   }

   @Override
   public void showDeviceConfigRequest(DeviceConfigRequest devconfig)
   {
      DeviceConfigDialog.create((DeviceConfigRequestData) devconfig).show(getActiveWindow());
   }

   @Override
   public void openDocument(ObjectDocument doc, SettingsApplier prefsApplyer)
   {
      // DocumentTitleResolver resolves titles for the opened document.
      DocumentOpener.open(doc, prefsApplyer, new DocumentTitleResolver(this));
   }

   private void reportEngineCrash()
   {
      // The old report folder is replaced. Without a dump file it stops early and leaves an empty
      // folder. Build, OS and properties info, the dump under a per-OS name, the app log, the
      // engine log and the info file are gathered, and the dialog is shown even after a failed
      // copy.
      DocumentSource dump = engineCrashReportFile();
      if (dump.exists())
      {
         try
         {
            dump.delete();
         }
         catch (IOException e)
         {
         }
      }
      try
      {
         dump.createDirectories();
      }
      catch (IOException e)
      {
         return;
      }
      File crashDump = crashDumpFile();
      if (crashDump == null)
         return;
      if (!crashDump.isFile())
         return;
      File engineLog = engineLogFile();
      File info = crashInfoFile();
      try
      {
         writeBuildInfo(dump, "Engine", null);
         writeOsInfo(dump);
         writeSystemProperties(dump);
         String dumpName;
         if (ObjectUtils.isWindows())
            dumpName = "EngineCrash.mdmp";
         else
            dumpName = "EngineCrash.dump";
         DocumentSource.open(crashDump).copyTo(dump.resolve(dumpName));
         copyLog(dump);
         if (engineLog.exists())
         {
            try
            {
               DocumentSource.open(engineLog).copyTo(dump.resolve(engineLog.getName()));
            }
            catch (IOException e)
            {
               e.printStackTrace();
            }
         }
         if (info.exists())
            DocumentSource.open(info).copyTo(dump.resolve(info.getName()));
      }
      catch (IOException e)
      {
         System.err.println("Could not generate crash report: " + e.getLocalizedMessage());
      }
      CrashReportDialog.create("Audio Engine Crashed", "engine_crash_dialog.message", dump, null).show(getActiveWindow());
   }

   @Override
   public long getMainWindowHandle()
   {
      // The active window's native handle, else the first window's; 0 without a window manager or
      // handle.
      if (windowManager != null)
      {
         ManagedWindow doc = windowManager.getActiveWindow();
         if (doc != null)
         {
            TitledWindowHandle window = doc.getWindowHandle();
            if (window != null)
               return window.getNativeHandle();
         }
         else
         {
            TitledWindowHandle window = windowManager.getWindow(0).getWindowHandle();
            if (window != null)
               return window.getNativeHandle();
         }
      }
      return 0;
   }

   @Override
   public boolean isOnGrid(double time)
   {
      return getPreferences().getGridSettings().isOnGrid(time);
   }

   @Override
   public boolean isSnapEnabled()
   {
      return getPreferences().getGridSettings().isSnapEnabled();
   }

   // grid resolution in beats
   @Override
   public double getGridResolution()
   {
      // Example: SIXTEENTH gives 0.25 beats, and OFF gives 0.
      switch (getPreferences().getGridSettings().getGridResolution())
      {
         case OFF:
            return 0;
         case THIRTYSECOND:
            return 1 / 8.0;
         case SIXTEENTH:
            return 1 / 4.0;
         case EIGHT:
            return 1 / 2.0;
         case QUARTER:
            return 1 / 1.0;
         default:
            return 0;
      }
   }

   @Override
   public boolean isGridAdaptive()
   {
      return getPreferences().getGridSettings().isAdaptive();
   }

   public FractionObject createFractionObject(Fraction frac)
   {
      // The fraction must be an ExactFraction.
      return FractionObject.of((ExactFraction) frac);
   }

   @Override
   protected void onActivated()
   {
      // Activation resumes connected documents and deactivation suspends them.
      super.onActivated();
      for (DocumentHandle window : (List<DocumentHandle>) getOpenDocuments().getValue())
      {
         Document pa = window.getDocument();
         if (pa.getConnectionState() == ConnectionState.CONNECTED)
         {
            pa.resume();
         }
      }
   }

   @Override
   protected void onDeactivated()
   {
      super.onDeactivated();
      for (DocumentHandle window : (List<DocumentHandle>) getOpenDocuments().getValue())
      {
         Document pa = window.getDocument();
         if (pa.getConnectionState() == ConnectionState.CONNECTED)
         {
            pa.suspend();
         }
      }
   }
   @Override
   public void openFile(File file)
   {
      // Ignored while the library object does not exist yet.
      assert file.exists();
      if (fileOpenListener != null)
         fileOpenListener.openFile(file);
   }

   @Override
   public Icon getApplicationIcon()
   {
      return ApplicationIcons.APPLICATION;
   }

   @Override
   public Icon getDocumentIcon()
   {
      return ApplicationIcons.DOCUMENT;
   }

   @Override
   public Icon getProjectIcon()
   {
      return ApplicationIcons.PROJECT;
   }
   @Override
   public String getKeyName(String keyName, boolean shiftDown, int usbKey)
   {
      // An unknown key name gives "unknown key"; otherwise the modifier bits are decoded, shift is
      // added when requested, and the layout names the key.
      KeyBinding key = KeyCode.forName(keyName);
      if (key == null)
         return "unknown key";
      InputAction modifier = InputAction.fromBits(usbKey);
      KeyboardLayout keys = getWindowingSystem().getKeyboard().getLayout();
      if (shiftDown)
         modifier = modifier.with(keys.getShiftModifier());
      return keys.getDisplayName(key, modifier);
   }

   public SharedState getSharedState()
   {
      // Reads the current shared state from its property.
      return (SharedState) SharedState.property().getValue();
   }

   @Override
   public byte[] toBytes(Object cloneElement)
   {
      // Returns null for anything that is not a model object.
      if (cloneElement instanceof ModelObject)
      {
         ModelObject bdo = (ModelObject) cloneElement;
         return getModel().getSerializer().serialize(bdo);
      }
      return null;
   }

   public ModelObject createAudioOutputObject(AudioOutputChannel audioOutputChannel)
   {
      assert audioOutputChannel != null;
      // The output channel must not be null.
      return (ModelObject) new AudioOutputObjectFactory(audioOutputChannel).create(getModel());
   }

   public ModelObject createNoteOutputObject(NoteOutputChannel noteOutputChannel)
   {
      assert noteOutputChannel != null;
      return (ModelObject) new NoteOutputObjectFactory(noteOutputChannel).create(getModel());
   }

   public ModelObject createEmptyObject()
   {
      return (ModelObject) ObjectFactory.create(ObjectTypes.EMPTY, getModel());
   }

   @Override
   public ClipboardObject fromBytes(byte[] clipboardBytes)
         throws CannotConvertTypeException,
            InvalidClassIdentifierException,
            InvalidDocumentException,
            InvalidPropertyIdentifierException,
            InvalidUUIDException,
            InvalidCharInStringException,
            UnknownStringEncodingException,
            UnknownTypeIdentifierException,
            DocumentConversionException,
            IncorrectMaginNumberException,
            InvalidDocumentVersionException,
            InvalidFileHeaderException,
            InvalidMetaDataClassNameException,
            InvalidMetaDataValueException,
            MissingMetaDataValueException,
            UnknownSerializationFormatException,
            UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException,
            ScannerException,
            UnexpectedIdentifierException,
            UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException,
            CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException,
            NullValueNotAllowedException,
            StringTooLongException,
            StringTooShortException,
            UnexpectedObjectTypeException,
            UnknownClassIDException,
            UnknownClassNameException,
            UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException
   {
      // Deserialized with the model's serializer.
      return (ClipboardObject) getModel().getSerializer().deserialize(clipboardBytes);

   }

   @Override
   public void replaceFromBytes(Object bdo, byte[] clipboardBytes)
         throws CannotConvertTypeException,
            InvalidClassIdentifierException,
            InvalidDocumentException,
            InvalidPropertyIdentifierException,
            InvalidUUIDException,
            InvalidCharInStringException,
            UnknownStringEncodingException,
            UnknownTypeIdentifierException,
            DocumentConversionException,
            IncorrectMaginNumberException,
            InvalidDocumentVersionException,
            InvalidFileHeaderException,
            InvalidMetaDataClassNameException,
            InvalidMetaDataValueException,
            MissingMetaDataValueException,
            UnknownSerializationFormatException,
            UnnamedMetaValueException,
            UnsupportedFileFormatVersionException,
            InvalidItemFoundInObjectListException,
            ScannerException,
            UnexpectedIdentifierException,
            UnexpectedTokenException,
            com.drarovan.base.serial.json.UnknownTypeIdentifierException,
            ValueOutOfRangeException,
            CannotReadAbstractObjectException,
            CouldNotReadRelationshipItemException,
            ExpectedStringToObjectMapForPerDisplayRelationshipException,
            InvalidNumberOfObjectsInOneToManyRelationshipException,
            MissingPropertyException,
            NullValueNotAllowedException,
            StringTooLongException,
            StringTooShortException,
            UnexpectedObjectTypeException,
            UnknownClassIDException,
            UnknownClassNameException,
            UnknownEnumValueException,
            com.drarovan.ramona.serial.ValueOutOfRangeException,
            IOException
   {
      assert bdo != null;
      assert bdo instanceof ModelObject;
      // The bytes are deserialized and copied into the existing object; a non-model object is
      // silently ignored when assertions are off.
      if (bdo instanceof ModelObject)
      {
         ModelObject newBdo = (ModelObject) getModel().getSerializer().deserialize(clipboardBytes);
         ((ModelObject) bdo).copyFrom((ModelElement) newBdo, true);
      }
   }

   @Override
   public void loadFromFile(Object bdo, FileLocation file, FileMetadata md)
   {
      assert bdo != null;     
      assert file != null;
      // Only model objects are loaded; anything else is ignored.
      if (bdo instanceof ModelObject)
      {
         ModelObject bd = (ModelObject) bdo;
         bd.loadFrom(file, md);
      }
   }

   @Override
   public ContainerType getEventDispatcher()
   {
      return eventDispatcher;
   }

   @Override
   public void showDocument(Document doc)
   {
      // The view must be open: its window is shown and its tab selected.
      DocumentHandle window = findDocument(doc);
      assert window != null;
      window.showWindow();
      getMainWindow().getTab(window).select();
   }

   @Override
   public NoteAction getNoteAction(NoteContainer noc, Note note, NoteListener l)
   {
      // These methods forward to the private factories and getters below.
      return createNoteAction(noc, note, l);
   }

   @Override
   public InstrumentHandle getInstrumentHandle(Instrument inst)
   {
      return createInstrumentHandle(inst);
   }

   @Override
   public Model getBaseModel()
   {
      return getModel();
   }

   @Override
   public Owner getOwner()
   {
      return getOwnerState();
   }

   @Override
   public MetaModelView getMetaModelView(MetaModel mms)
   {
      return createMetaModelView(mms);
   }

   @Override
   public MetaModelEditor getMetaModelEditor(MetaModel mms)
   {
      return createMetaModelEditor(mms);
   }

   @Override
   public FractionHandle createFractionHandle(Fraction frac)
   {
      return createFractionObject(frac);
   }

   @Override
   public ControllerService getControllerService()
   {
      return getControllerManager();
   }

   @Override
   public Library getLibrary()
   {
      return getLibraryManager();
   }

   @Override
   public Object newEmptyObject()
   {
      return createEmptyObject();
   }

   @Override
   public Object newNoteOutputObject(NoteOutputChannel noop)
   {
      return createNoteOutputObject(noop);
   }

   @Override
   public Object newAudioOutputObject(AudioOutputChannel noop)
   {
      return createAudioOutputObject(noop);
   }

   @Override
   public Object sharedState()
   {
      return getSharedState();
   }

   @Override
   public TrackHandle getTrack(int id)
   {
      return findTrack(id);
   }

   // The members below are called by the merged pieces under these names.

   private final BooleanValue activationPaused = new BooleanValue(false);
   /**
    * User sessions served to remote clients.
    */
   private final List<UserSession> userSessions = new ArrayList<>();
   /**
    * Endpoints attached by this application, without duplicates.
    */
   private final List<DocumentEndpoint> attachedEndpoints = new ArrayList<>();
   private final DialogList pendingDialogs = new DialogList();
   private final unnamed.ProgressState progressIndicator = new unnamed.ProgressState();
   private final ControllerService controllerManager = new ControllerService();
   private final Owner ownerState = new Owner();
   private final Model model = new unnamed.FileModel();

   /** Whether the temporary activation is paused; set on every temporary-activation state change. */
   BooleanValue getActivationPausedValue()
   {
      return activationPaused;
   }

   /** The projects of the open documents. */
   ObservableCollection getProjects()
   {
      // A fresh snapshot on every call; later changes to the open documents do not reach it.
      final ObservableCollection projects = new ObservableCollection();
      for (Object view : openDocuments)
      {
         projects.add(((DocumentHandle) view).getDocument());
      }
      return projects;
   }

   @Override
   public EngineProcess getEngine()
   {
      return engineProcess;
   }

   /** The engine process's state (1 while it runs); without a process, that of one never started. */
   EngineProcess getEngineStatus()
   {
      return engineProcess != null ? engineProcess : new EngineProcess();
   }

   /** The user sessions served to other machines (UserSessionHandler). */
   void addSession(UserSession session)
   {
      // The list only grows.
      userSessions.add(session);
   }

   /** Where new documents are placed among the open ones (their priority). */
   SaveQueue getDocumentDefaults()
   {
      // The save queue supplies the default priority.
      return saveQueue;
   }

   /**
    * Takes a section of the preferences (ui.*, user.*) as system properties, which the program
    * reads its settings from; a property given on the command line (-D) stays as given.
    */
   private void applySetting(final java.util.Properties section)
   {
      // Example: a key already given with -D on the command line stays as given.
      for (String key : section.stringPropertyNames())
      {
         if (System.getProperty(key) == null)
         {
            System.setProperty(key, section.getProperty(key));
         }
      }
   }

   /** The place requests without a window of their own come from: the current session. */
   WindowContext getRootNode()
   {
      // Null before the first session exists.
      return getCurrentSession();
   }

   /** The application serves the document's endpoint: views and controllers reach it there. */
   private void attach(DocumentEndpoint endpoint)
   {
      // An endpoint is added only once.
      if (!attachedEndpoints.contains(endpoint))
      {
         attachedEndpoints.add(endpoint);
      }
   }

   public MetadataLoader getMetadataLoader()
   {
      return metadataLoader;
   }

   ChannelLayout getChannelLayout(int channelCount)
   {
      // 1 gives MONO; every other count, including 0, gives STEREO.
      return channelCount == 1 ? ChannelLayout.MONO : ChannelLayout.STEREO;
   }

   /** Releases the document's engine connection, then runs then. */
   private void disconnectDocument(DocumentHandle document, Runnable then)
   {
      // Detached before the release; then runs after the release.
      attachedEndpoints.remove(document.getEndpoint());
      document.getDocument().releaseEngine(false, then);
   }

   /** The dialogs shown and not yet closed. */
   DialogList getPendingDialogs()
   {
      return pendingDialogs;
   }

   /** The dialogs the application shows, while they are open. */
   static final class DialogList
   {
      private final ObservableCollection list = new ObservableCollection();

      ObservableCollection getList()
      {
         return list;
      }
   }

   /**
    * Brings the on-disk undo history (the recovery data) of the open document saved as file up to
    * date; a document no longer open has nothing left to write.
    */
   void writeDocumentFile(File file)
   {
      // Found by file among the open documents.
      final DocumentHandle document = file == null ? null : findDocumentByFile(file);
      if (document != null)
      {
         final UndoManager undo = UndoManager.forObject(document.getDocument());
         if (undo != null)
         {
            undo.flushDeferred();
         }
      }
   }

   unnamed.ProgressState getProgressIndicator()
   {
      return progressIndicator;
   }

   /** The plug-ins of the library (scanned plug-in files) that are VST2 plug-ins with this id. */
   private List findVst2Plugins(int pluginId)
   {
      // All matches, in library order.
      final List result = new ArrayList();
      for (com.drarovan.flt.library.metadata.master.PluginMetadata plugin : findPlugins())
      {
         if (plugin instanceof Vst2PluginInfo && ((Vst2PluginInfo) plugin).getPluginId() == pluginId)
         {
            result.add(plugin);
         }
      }
      return result;
   }

   private List findVst3Plugins(String classId)
   {
      final List result = new ArrayList();
      // All matches, in library order.
      for (com.drarovan.flt.library.metadata.master.PluginMetadata plugin : findPlugins())
      {
         if (plugin instanceof Vst3PluginInfo && classId.equals(((Vst3PluginInfo) plugin).getClassId()))
         {
            result.add(plugin);
         }
      }
      return result;
   }

   private Vst2PluginInfo findPluginByName(String name)
   {
      // The first match, or null.
      for (com.drarovan.flt.library.metadata.master.PluginMetadata plugin : findPlugins())
      {
         if (plugin instanceof Vst2PluginInfo && name.equals(plugin.getName()))
         {
            return (Vst2PluginInfo) plugin;
         }
      }
      return null;
   }

   /** Reads the metadata of the plug-in files the library indexed; files that are no plug-ins are left out. */
   private List<com.drarovan.flt.library.metadata.master.PluginMetadata> findPlugins()
   {
      // Reads every indexed file again on each call; any exception counts as not a plug-in.
      final List<com.drarovan.flt.library.metadata.master.PluginMetadata> plugins = new ArrayList<>();
      for (com.drarovan.flt.library.metadata.master.MetadataSet set : LibraryIndexes.getSetIndex().getAll())
      {
         for (com.drarovan.flt.library.metadata.master.MetadataEntry entry : set.getEntries())
         {
            try
            {
               final Object metadata = MetadataReaders.pluginMetadataReader().read(() -> entry.getFile());
               if (metadata instanceof com.drarovan.flt.library.metadata.master.PluginMetadata)
               {
                  plugins.add((com.drarovan.flt.library.metadata.master.PluginMetadata) metadata);
               }
            }
            catch (Exception e)
            {
               // not a plug-in
            }
         }
      }
      return plugins;
   }

   /** The controller mapping file of the model, in the user's controller settings folder. */
   private File getMappingFile(ControllerModel controllerModel)
   {
      // The model key is turned into a safe file name.
      return new File(new File(settingsDir(), "Controller Mappings"), IoUtils.toSafeName(controllerModel.getKey()) + ".bwmapping");
   }

   Model getModel()
   {
      return model;
   }

   private NoteAction createNoteAction(NoteContainer container, Note note, NoteListener listener)
   {
      return new NoteAction(container, note, listener);
   }

   private InstrumentHandle createInstrumentHandle(Instrument instrument)
   {
      return new InstrumentHandle(instrument);
   }

   private Owner getOwnerState()
   {
      return ownerState;
   }

   private MetaModelView createMetaModelView(MetaModel metaModel)
   {
      return new MetaModelView(metaModel);
   }

   private MetaModelEditor createMetaModelEditor(MetaModel metaModel)
   {
      return new MetaModelEditor(metaModel);
   }

   private ControllerService getControllerManager()
   {
      return controllerManager;
   }

   private Library getLibraryManager()
   {
      return fileOpenListener;
   }

   /** The track with this channel number in the open documents, or null. */
   private TrackHandle findTrack(int id)
   {
      // The first matching track across open documents in opening order.
      for (Object view : openDocuments)
      {
         for (Object track : ((DocumentHandle) view).getDocument().getMainTrackGroup().getTracks())
         {
            if (track instanceof unnamed.Track && ((unnamed.Track) track).getChannel() == id)
            {
               return new TrackHandle((unnamed.Track) track);
            }
         }
      }
      return null;
   }
}
