package com.drarovan.flt.app;
import com.drarovan.base.io.IoUtils;
import com.drarovan.base.io.ProcessException;
import com.drarovan.base.io.ProcessResult;
import com.drarovan.base.io.ProcessRunner;
import com.drarovan.base.io.WriteOption;
import com.drarovan.base.platform.Platform;
import com.drarovan.base.platform.SharedMemoryPool2;
import com.drarovan.flt.app.testing.LibraryTestApplication;
import com.drarovan.flt.app.testing.TestApplications;
import com.drarovan.flt.app.testing.TestRunnerApplication;
import com.drarovan.flt.app.testing.TestScriptException;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.file.DocumentPath;
import com.drarovan.flt.library.metadata.master.MasterMetadata;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.OwnedValue;
import com.drarovan.ramona.core.PropertyEntry;
import com.drarovan.ramona.core.TypedValue;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.windowing_system.TopLevelWindowHandle;

import jargs.gnu.CmdLineParser;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import unnamed.EditorSource;
import unnamed.LogMessage;
import unnamed.ObjectUtils;
import unnamed.ServiceLocator;
import unnamed.Component;
import unnamed.StringHolder;
import unnamed.StackTraces;
import unnamed.IndexedValueEditor;
import unnamed.StringValue;
import unnamed.ComponentChooser;
import unnamed.BeatTimeEditor;
import unnamed.DocumentRegistry;
import unnamed.ErrorReporter;
import unnamed.WindowManager;
import unnamed.Project;
import unnamed.DocumentSource;
import unnamed.ReportContributor;
import unnamed.FloatHost;
import unnamed.ContainerType;
import unnamed.AudioEngine;
import unnamed.BindingFactory;
import unnamed.BindingHost;
import unnamed.ComponentRegistry;
import unnamed.AppHost;
import unnamed.RenderCommand;
import unnamed.ChooserOptions;
import unnamed.ClipSettings;
import unnamed.ContainerSetup;
import unnamed.ComponentSet;
import unnamed.ValueFactory;
import unnamed.ShutdownHost;
import unnamed.ApplicationListener;

public class FloatMainApplication
        extends com.drarovan.flt.app.Application
        implements FloatHost, ShutdownHost, ApplicationListener {

    private static File logDir;
    private DocumentRegistry documentRegistry;

    private ContainerType eventDispatcher;
    StringHolder userName = new StringValue("");
    EngineProcess engineProcess;
    Preferences preferences;
    WindowManager windowManager;
    private AppHost appHost;

    private final Map documentsByPath = new HashMap();
    private final ComponentSet componentSet = new ComponentSet();
    private final ActivationListener activationListener = new ActivationListener(this);
    private static final Timer timer;
    private final SharedMemoryPool2 audioThread =
            new SharedMemoryPool2("acme-daw", 16384, 16);
    boolean closeAborted;
    private ClipSettings fileOpenListener;
    private AudioEngine audioEngine;

    @Override
    public BindingHost createEditor(Object obj) {
        // A beat-time editor is built only when the object is both an EditorSource and an
        // OwnedValue with a matching editor_type, and its document can be found. Otherwise it
        // falls through to the typed-value checks.
        if (obj instanceof EditorSource && obj instanceof OwnedValue) {
            OwnedValue ownedValue = (OwnedValue) obj;
            String editorType = ownedValue.getType().getAttribute("editor_type");
            if (editorType != null && (editorType.equals("beat_time") || editorType.equals("beat_time_offset"))) {
                Document document;
                CoreBinding owner = ownedValue.getOwner();
                // The owner itself may be the document. If not, the document is looked up through
                // its adapter, and a null result skips the beat-time editor.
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
                    // Both "beat_time" and "beat_time_offset" use the same editor; only the offset
                    // variant turns offset mode on.
                    editor.setOffsetMode(editorType.equals("beat_time_offset"));
                    editor.setDisplayFormat(getSettingsModel().getTimeSettings().getBeatTimeFormat());
                    return editor;
                }
            }
        }
        if (obj instanceof TypedValue) {
            TypedValue value = (TypedValue) obj;
            // The indexed-value type is checked by id before any editor_type attribute, so it
            // takes precedence over a component_chooser attribute.
            if (value.getType().getId().equals("float_core.indexed_value_type")) {
                IndexedValueEditor editor = IndexedValueEditor.create();
                BindingFactory.bind(editor.getModel(), value, false, false);
                return editor;
            }
            String editorType = value.getType().getAttribute("editor_type");
            // A null or different editor_type leaves the choice to the superclass.
            if (editorType == null || !editorType.equals("component_chooser")) {
                return super.createEditor(obj);
            }
            return ComponentChooser.create(value, (ChooserOptions) null);
        }
        return super.createEditor(obj);
    }

    protected void stopAudioThread() {
        assert isEventThread();
        audioThread.unlock();
    }

    /** Moves every "-Dname=value" argument into the system properties and removes it from the list. */
    private static void applySystemProperties(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str.startsWith("-D")) {
                // A bare "-D" has no name to set and is rejected, which aborts startup before any
                // option parsing.
                if (str.length() < 3) {
                    throw new IllegalArgumentException("-D option without empty string");
                }
                String substring = str.substring(2);
                // Splits at the first '=' (char code 61), so "-Dkey=a=b" sets key to "a=b".
                // "-Dkey" with no '=' sets key to the empty string.
                int indexOf = substring.indexOf(61);
                if (indexOf == -1) {
                    System.setProperty(substring, "");
                } else {
                    System.setProperty(substring.substring(0, indexOf), substring.substring(indexOf + 1));
                }
                // Matched entries are removed through the iterator so the later option parser
                // never sees them and cannot reject them as unknown.
                it.remove();
            }
        }
    }

    public static void main(String[] strArr) {
        List<String> arrayList = new ArrayList<String>(Arrays.asList(strArr));
        // System properties are applied before any mode is chosen, so every mode below sees them.
        applySystemProperties(arrayList);
        // Both flags are removed from the list before it is copied into strArr2, so the chosen
        // application never receives its own selector flag. If both are given, only the first
        // branch runs.
        boolean remove = arrayList.remove("--build-packages");
        boolean remove2 = arrayList.remove("--rollback-built-package");

        // strArr2 holds the arguments without "-D" entries or the two selector flags. Every
        // application constructed below gets this reduced array.
        String[] strArr2 = (String[]) arrayList.toArray(new String[arrayList.size()]);
        if (remove) {
            try {
                new WindowSurface(strArr2).run();
                // Each mode ends the JVM itself: exit code 0 on success, 1 on any Throwable, and 2
                // for an option parse error. Later branches therefore never run after an earlier
                // one.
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
        // The selector options are tested in a fixed order: test-runner, test-library, test,
        // render, read-metadata, then the normal application. With several given, only the first
        // match runs.
        try {
            parser.parse(strArr2);
        } catch (CmdLineParser.OptionException e) {
            System.err.println(e.getMessage());
            System.exit(2);
        }
        Boolean bool = (Boolean) parser.getOptionValue(addBooleanOption);
        // getOptionValue returns null when a boolean option is absent, so null counts as false.
        final boolean testLibrary = bool == null ? false : bool.booleanValue();
        final String str = (String) parser.getOptionValue(addStringOption2);
        Boolean bool2 = (Boolean) parser.getOptionValue(addBooleanOption2);
        final boolean headless = bool2 == null ? false : bool2.booleanValue();
        final String str2 = (String) parser.getOptionValue(addStringOption4);
        final String str3 = (String) parser.getOptionValue(addStringOption5);
        final String str4 = (String) parser.getOptionValue(addStringOption6);
        final String str5 = (String) parser.getOptionValue(addStringOption);
        // Only the test-runner mode and the normal application set up the environment and platform
        // first. The other modes start without these calls.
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
            // z is true unless "dont-test-engine" is given, so engine testing is on by default. z2
            // and z3 are on only when their flags are present.
            boolean z = parser.getOptionValue(addBooleanOption3) == null;
            boolean z2 = parser.getOptionValue(addBooleanOption4) != null;
            boolean z3 = parser.getOptionValue(addBooleanOption5) != null;
            File file2 = null;
            // A test script name is resolved against the "scripts" folder under the test
            // directory. For "-t tests/a --test-script b.js" that is tests/a/scripts resolved with
            // b.js.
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
            // printMetadata exits the JVM itself, so this branch needs no exit call here.
            printMetadata(str4);
        } else {
            setUpEnvironment();
            setUpPlatform();
            // When startup errors are not caught, a Throwable from run() propagates out of main
            // and exit(0) is skipped.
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
        try {
            ContainerType container = new ContainerType();
            ContainerSetup.configure(container);
            LogMessage.initialize();
            // The container must be configured and logging initialized before the locator, because
            // the metadata reader is obtained from the locator.
            ServiceLocator.initialize(IoUtils.getInstallDirectory(), container);
            DocumentPath path = DocumentPath.fromString(str);
            // The cast assumes the reader returns MasterMetadata for every path. Any other type
            // throws, which the catch below turns into exit code 1.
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
    public void onStartup() {
        // On the event thread startup goes straight to the current session, passing null when
        // there is none or it is not open. Elsewhere a StartupPanel is passed instead.
        if (isEventThread()) {
            Project project = getCurrentSession();
            startApplication((BindingHost) (project == null || !project.isOpen() ? (Object) null : project));
            return;
        }
        startApplication(new StartupPanel(this));
    }

    @Override
    public void startApplication(BindingHost bindingHost) {
        assert isEventThread();
        // closeAborted doubles as the started flag, so the startup sequence runs at most once and
        // isStarted reports it.
        if (!closeAborted) {
            closeAborted = true;
            runStartupSequence(bindingHost);
        }
    }

    @Override
    public boolean isStarted() {
        return closeAborted;
    }

    private void runStartupSequence(BindingHost bindingHost) {
        assert isEventThread();
        // The startup tasks are copied into a new list, so starting them does not work on the
        // collection the value holds. When they finish, the app shuts down when idle.
        startComponents(new ArrayList((Collection) getStartupTasks().getValue()), bindingHost, this::shutdownWhenIdle);
    }

    private void shutdownWhenIdle() {
        assert isEventThread();
        // Without an app host, shutdown runs at once. Otherwise it is deferred until the host
        // reports it has closed.
        if (appHost == null) {
            shutdown();
        } else {
            appHost.setOnClosed(this::shutdown);
            appHost.close();
        }
    }

    private void shutdown() {
        // Resources are closed only on the event thread, so calls from other threads are posted
        // there.
        if (isEventThread()) {
            closeResources();
        } else {
            runOnEventThread(this::closeResources);
        }
    }

    private void closeResources() {
        assert isEventThread();
        // Nothing is saved or stopped when preferences were never loaded.
        if (preferences != null) {
            preferences.save();
            activationListener.stop();
        }
    }

    void quitApplication() {
        assert isEventThread();
        quit();
    }

    @Override
    protected void configureEvaluator(ExpressionEvaluator evaluator) {
        super.configureEvaluator(evaluator);
        // The preferences must already be loaded, since the evaluator exposes them under the name
        // "prefs".
        assert preferences != null;
        evaluator.getScope().add(eventDispatcher);
        evaluator.getScope().add(getContainer());
        evaluator.setVariable("prefs", preferences);
    }

    public ClipSettings getMainWindow() {
        return fileOpenListener;
    }

    @Override
    public ComponentRegistry getComponentSet() {
        return componentSet;
    }

    @Override
    public Component findComponent(String str) {
        return (Component) documentsByPath.get(str);
    }

    @Override
    public void registerComponent(Component component) {
        assert component != null;
        // Registration expects a component that is not yet in the set but is already stored in
        // documentsByPath. Assertions only check this when they are enabled.
        assert !componentSet.contains(component);
        assert documentsByPath.values().contains(component);
        componentSet.add(component);
    }

    @Override
    public synchronized void handleFatalError(Throwable th, ReportContributor contributor, String str) {
        // The crash report is written before the JVM exits with code 1. The method is synchronized
        // so concurrent fatal errors do not write the same report at once.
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
        try {
            DocumentSource report = DocumentSource.createTemporary();
            writeCrashReport(th, str3, contributor, report);
            ErrorReporter.create(str, str2, report, action).show(host);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void reportLibraryError(Throwable th) {
        reportError(th, "Library");
    }

    protected void writeCrashReport(Throwable th, String str, ReportContributor contributor, DocumentSource report) {
        // The stack trace is formatted first but written last, after all other report parts.
        String stackTrace = StackTraces.format(th);
        // A failed thread dump is ignored so the rest of the report is still written.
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
            IoUtils.writeText(stackTrace, stackTraceFile(report), "UTF8", WriteOption.DEFAULT);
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
            DocumentSource source = DocumentSource.forFile(getPreferencesFile());
            if (source.exists()) {
                source.copyTo(report.resolve("preferences"));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void copyLog(DocumentSource report) {
        try {
            DocumentSource source = DocumentSource.forFile(logDir);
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
        if (ObjectUtils.isMac() || ObjectUtils.isWindows()) {
            return DocumentSource.inDirectory(getAppDataDir()).resolve(fileName);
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
        return DocumentSource.inDirectory(getAppDataDir()).resolve("last-run-info.txt");
    }

    private void writeBuildInfoContents(DocumentSource target, String str, ReportContributor contributor) throws IOException {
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
            // Contributor properties come from a HashMap, so their order in the file is not fixed.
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
        // The user line is written only when a user name has been set, since the initial value is
        // an empty string.
        if (!((String) userName.getValue()).isEmpty()) {
            stringWriter.write("User: " + ((String) userName.getValue()) + "\n");
        }
        IoUtils.writeText(stringWriter.getBuffer().toString(), target, "UTF8", WriteOption.DEFAULT);
    }

    @Override
    public String formatMessage(LogMessage message) {
        return getSettings2().resolve(message).getText();
    }

    @Override
    public AudioEngine getSettings2() {
        assert audioEngine != null;
        return audioEngine;
    }

    @Override
    public void writeOsInfoIfMissing(DocumentSource report) {
        // OS info is written only when the report has none yet, so an existing file is kept.
        if (!osInfoFile(report).exists()) {
            writeOsInfo(report);
        }
    }

    protected void writeOsInfo(DocumentSource report) {
        String osInfo = Platform.getOsVersion();
        // No file is created when the platform reports no OS info. Write errors are ignored.
        if (osInfo != null) {
            DocumentSource osInfoFile = osInfoFile(report);
            try {
                IoUtils.writeText(osInfo, osInfoFile, "UTF8", WriteOption.DEFAULT);
            } catch (IOException e) {
            }
        }
    }

    private DocumentSource osInfoFile(DocumentSource report) {
        return report.resolve("os info.txt");
    }

    protected void writeSystemProperties(DocumentSource report) throws IOException {
        DocumentSource file = report.resolve("system properties.txt");
        Writer outputStreamWriter = new OutputStreamWriter(file.openOutputStream(), "UTF8");
        // The comment argument is an empty string, so store writes an empty comment line, followed
        // by a timestamp line.
        System.getProperties().store(outputStreamWriter, "");
        outputStreamWriter.close();
    }

    /** Runs the retrace tool on the stack trace when its jar and the matching mapping file are installed. */
    protected String deobfuscateStackTrace(Throwable th) {
        String str;
        String stackTrace = StackTraces.format(th);
        try {
            // The mapping file and retrace.jar are looked up in a hidden folder named after the
            // application id under the user's home directory.
            File file2 = new File(System.getProperty("user.home"), "." + getApplicationId());
            if (ObjectUtils.isMac()) {
                str = "MacOSX";
            } else if (ObjectUtils.isWindows()) {
                str = "Windows";
            } else {
                str = "Linux";
            }
            // The mapping file name joins the revision id, OS name and build type, with any '@'
            // replaced by '_'.
            File file3 = new File(file2, ("6dddf7911f5894c1f6d8e4c68281e60f638f9799-" + str + "-" + "release" + ".txt").replaceAll("@", "_"));
            File file4 = new File(file2, "retrace.jar");
            if (!file3.exists()) {
                return deobfuscationFailure(stackTrace, file3.getAbsolutePath() + " not found.");
            } else if (!file4.exists()) {
                return deobfuscationFailure(stackTrace, file4.getAbsolutePath() + " not found.");
            } else {
                try {
                    File createTempFile = File.createTempFile("stacktrace", ".txt");
                    // createTempFile has already created the file, so createNewFile here finds it
                    // existing. deleteOnExit removes it when the JVM ends.
                    createTempFile.createNewFile();
                    createTempFile.deleteOnExit();
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(createTempFile));
                    bufferedWriter.write(stackTrace);
                    bufferedWriter.close();
                    ProcessResult result = ProcessRunner.run(new String[] { "java", "-jar", file4.getAbsolutePath(), file3.getAbsolutePath(), createTempFile.getAbsolutePath() }, null);
                    // Only a zero exit code yields retraced output. Any failure returns the
                    // original trace with the reason put in front.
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
            // Any other Throwable still yields the plain trace, so reporting a fatal error never
            // fails here.
            return throwableFailure(stackTrace, th2);
        }
    }

    private static final String deobfuscationFailure(String str, String str2) {
        String str3 = "Could not de-obfuscate stack trace: " + str2;
        System.err.println(str3);
        // The reason is printed to stderr and also placed above the trace in the returned text.
        return str3 + "\n" + str;
    }

    private static final String throwableFailure(String str, Throwable th) {
        return deobfuscationFailure(str, th.getClass().getName() + ": " + th.getLocalizedMessage());
    }

    protected DocumentSource crashReportFile() {
        return DocumentSource.inDirectory(getAppDataDir()).resolve("crash-report");
    }

    protected DocumentSource engineCrashReportFile() {
        return DocumentSource.inDirectory(getAppDataDir()).resolve("engine-crash-report");
    }

    @Override
    protected void reportGuiError(Throwable th) {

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
        // The engine process must not exist yet. The crash check is posted to the event thread.
        assert engineProcess == null;
        runOnEventThread(this::reportEngineCrash);
    }

    @Override
    public void updateSettings(String str, Set set) {
        windowManager.update(str, set);
    }

    @Override
    public void flushSettings() {
        windowManager.flush();
    }

}
