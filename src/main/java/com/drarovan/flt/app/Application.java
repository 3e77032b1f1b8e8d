package com.drarovan.flt.app;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesPaths;
import com.drarovan.flt.widget.theme.FloatWidgetTheme;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.win32_windowing_system.Win32WindowingSystem;
import com.drarovan.windowing_system.DeviceProperties;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.WindowHandle;
import com.drarovan.windowing_system.WindowingSystem;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import unnamed.Alerts;
import unnamed.AppEvent;
import unnamed.BackgroundTask;
import unnamed.BindingHost;
import unnamed.ContainerType;
import unnamed.DocumentSource;
import unnamed.ContentCache;
import unnamed.ContainerType;
import unnamed.DocumentSource;
import unnamed.DefaultTextureUploader;
import unnamed.DisplayContext;
import unnamed.DocumentHandle;
import unnamed.EventThread;
import unnamed.LabelRegistry;
import unnamed.ManagedWindow;
import unnamed.MessageDialogs;
import unnamed.ObservableCollection;
import unnamed.ProviderBase;
import unnamed.ResourceRegistry;
import unnamed.ScriptErrorHandler;
import unnamed.ViewRegistry;
import unnamed.WindowManager;
import unnamed.ServiceRegistry;
import unnamed.ValueNames;

/**
 * The base of every application (the main program and the test modes). run() makes the display,
 * whose thread is the event thread, runs init, initSingleInstance and start on it, then dispatches
 * posted tasks and window events until quit() is called; dispose and shutdown follow.
 */
public abstract class Application implements EventThread, DefaultTextureUploader {

   /**
    * The most recently constructed application; set in the constructor and never cleared.
    */
   private static Application instance;
   private static WindowingSystem windowingSystem;

   private final List<String> args;
   private Display display;
   private volatile boolean quitRequested;
   /** The user's preferences; the application sets them when it brings up its single instance. */
   protected Preferences preferences;
   /** The top-level windows; set by the application where its session opens them. */
   protected WindowManager windowManager;
   private final LabelRegistry labelRegistry = new LabelRegistry();
   private final ObservableCollection noDocuments = new ObservableCollection();
   private final List<File> pendingDeletions = new ArrayList<>();
   private Locale uiLocale = Locale.getDefault();
   private ContainerType container;
   private ViewRegistry viewRegistry;
   private ProviderBase theme;
   private Timer timer;
   private final ObservableCollection components = new ObservableCollection();

   /**
    * A part of the application with work to do when the application quits (closing its documents,
    * its connections): it gets the parent for its prompts and goes on with next when done, or
    * never, when the user cancels.
    */
   public interface QuitStep {
      void start(BindingHost host, Runnable next);
   }

   protected Application(final String[] args) {
      // A copy, so later changes to the caller's array do not show; the list is read-only.
      this.args = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(args)));
      instance = this;
   }

   public static Application getInstance() {
      return instance;
   }

   /**
    * Process-wide settings that must be in place before any application is constructed. Java2D
    * runs headless: the program draws into its own surfaces and the window layer shows them.
    */
   public static void setUpEnvironment() {
      // Must be set before any AWT toolkit is created, because Java reads it only then.
      System.setProperty("java.awt.headless", "true");
      System.setProperty("file.encoding", "UTF-8");
   }

   /** Picks the windowing system: the Windows one, through its stand-in library on other hosts. */
   public static void setUpPlatform() {
      windowingSystem = Win32WindowingSystem.getInstance();
   }

   public static WindowingSystem getWindowingSystem() {
      // Checked only with assertions enabled; without them this returns null before setUpPlatform
      // has run.
      assert windowingSystem != null : "setUpPlatform() has not run";
      return windowingSystem;
   }

   public List<String> getArgs() {
      return args;
   }

   public String getApplicationName() {
      return "Drarovan Studio";
   }

   public String getApplicationId() {
      return "com.drarovan.studio";
   }

   public abstract File getAppDataDir();

   public File getTempDir() {
      return new File(getAppDataDir(), "temp");
   }

   public Preferences getPreferences() {
      return preferences;
   }

   public Display getDisplay() {
      return display;
   }

   public void run() {
      // The display's thread becomes the event thread. Errors on its native threads go to
      // reportNativeEventError.
      display = getWindowingSystem().createDisplay(getApplicationName(), getApplicationId(),
            new DeviceProperties(false), this::reportNativeEventError);
      // Registered before init so that init, initSingleInstance and start run with this as the
      // current event thread; shutdown clears it.
      EventThread.setCurrent(this);
      init();
      initSingleInstance();
      start();
      // quitRequested is volatile, so a quit() from another thread is seen. The loop rechecks it
      // at least every getTimeoutMillis. A quit() during init or start means nothing is dispatched
      // at all.
      while (!quitRequested) {
         try {
            display.getEventLoop().dispatch(getTimeoutMillis());
         } catch (InterruptedException e) {
            // An interrupt ends the loop like quit(), and the shutdown steps below still run.
            break;
         } catch (RuntimeException | Error e) {
            // A failing task or event is reported, and the loop goes on.
            reportGuiError(e);
         }
      }
      // The display is disposed last, so onShutdown, dispose and shutdown can still use it.
      onShutdown();
      dispose();
      shutdown();
      display.dispose();
   }

   /** How long, in milliseconds, the event loop waits for work before it looks at quit() again. */
   protected int getTimeoutMillis() {
      return 1000;
   }

   /** Work done before anything else; the subclass's licence and machine checks run here. */
   protected void init() {
   }

   /** Brings up what a single running instance owns: directories, preferences, servers. */
   protected void initSingleInstance() {
   }

   protected void start() {
   }

   protected void dispose() {
   }

   protected void shutdown() {
      // Pending folder deletions run only after the event thread has been cleared.
      EventThread.setCurrent(null);
      deletePendingDirectories();
   }

   /** Runs first when the event loop has ended, before dispose(). */
   public void onShutdown() {
   }

   /** Ends the event loop; run() then disposes the application. */
   public void quit() {
      // The flag is set first; the empty task wakes a dispatch that is waiting, so the loop ends
      // without sitting out the timeout. Before run() has made the display, only the flag is set.
      quitRequested = true;
      if (display != null) {
         display.getEventLoop().post(() -> { });
      }
   }

   public boolean isQuitRequested() {
      return quitRequested;
   }

   @Override
   public boolean isEventThread() {
      // False before run() has created the display.
      return display != null && display.isEventThread();
   }

   @Override
   public void invokeLater(final Runnable task) {
      // Valid only once run() has created the display.
      display.getEventLoop().post(task);
   }

   @Override
   public void invokeAndWait(final Runnable task) {
      // On the event thread the task runs at once, since waiting for its own posted task would
      // never end.
      if (isEventThread()) {
         task.run();
         return;
      }
      final CountDownLatch done = new CountDownLatch(1);
      // Carries the task's failure to the waiting thread; the latch makes it visible there.
      final Throwable[] failure = new Throwable[1];
      invokeLater(() -> {
         try {
            task.run();
         } catch (Throwable t) {
            failure[0] = t;
         } finally {
            done.countDown();
         }
      });
      try {
         done.await();
      } catch (InterruptedException e) {
         // An interrupt stops the wait and restores the interrupt flag. The task may still run
         // later, and its failure is then not rethrown.
         Thread.currentThread().interrupt();
      }
      // A Runnable can throw only a RuntimeException or an Error, so these two cases cover every
      // failure. It is rethrown on the calling thread.
      if (failure[0] instanceof RuntimeException) {
         throw (RuntimeException) failure[0];
      }
      if (failure[0] instanceof Error) {
         throw (Error) failure[0];
      }
   }

   /**
    * Runs a background task (a scan, an analysis) on the executor, or at once without one; a task
    * that throws is reported under its title.
    */
   @Override
   public void runTask(final String title, final Runnable task, final Executor executor) {
      // Catching here keeps a failing task from escaping into the executor's thread. Without an
      // executor, the task runs on the caller's thread.
      final Runnable reported = () -> {
         try {
            task.run();
         } catch (RuntimeException | Error e) {
            reportError(e, "Background task - " + title);
         }
      };
      if (executor == null) {
         reported.run();
      } else {
         executor.execute(reported);
      }
   }

   /** Every error report ends here, with the place it came from. */
   protected void reportError(final Throwable error, final String source) {
      System.err.println("Error in " + source + ":");
      error.printStackTrace();
   }

   /** A task on the event thread threw. */
   protected void reportGuiError(final Throwable error) {
      reportError(error, "GUI Event Thread");
   }

   protected void reportClipboardError(final Throwable error) {
      reportError(error, "Clipboard analyzer");
   }

   /** A task on one of the display's native threads threw. */
   public void reportNativeEventError(final Throwable error) {
      reportError(error, "Native event thread");
   }

   public void reportLibraryError(final Throwable error) {
      reportError(error, "Library");
   }

   public void openFiles(final Collection files) {
   }

   protected void applyLocale() {
   }

   protected void configureEvaluator(final ExpressionEvaluator evaluator) {
   }

   protected void onSuspend() {
   }

   protected void onResume() {
   }

   protected void onActivate() {
   }

   protected void onDeactivate() {
   }

   protected void onActivated() {
   }

   protected void onDeactivated() {
   }

   /** Posts an event; dispatchEvent handles it on the event thread. */
   public void postEvent(final AppEvent event) {
      invokeLater(() -> dispatchEvent(event));
   }

   /** Handles a posted event; the base knows no kind of event, so one reaching it is an error. */
   protected void dispatchEvent(final AppEvent event) {
      reportError(new IllegalArgumentException("No handler for " + event.getClass().getName()), "Event dispatch");
   }

   /** Applies changed display settings to the windows of the context; the base has none. */
   protected void onSettingsChanged(final DisplayContext context) {
   }

   /** The display with the application's top-level windows as they are now. */
   public DisplayContext getDisplayContext() {
      // Only open windows are listed; with no window manager the list is empty.
      final List<WindowHandle> windows = new ArrayList<>();
      if (windowManager != null) {
         for (ManagedWindow window : windowManager.getWindows()) {
            if (window.isOpen()) {
               windows.add(window.getWindowHandle());
            }
         }
      }
      return new DisplayContext(display, windows);
   }

   public WindowManager getWindowManager() {
      return windowManager;
   }

   /** The container of the model types: made by createContainerType on first use, with registerTypes. */
   public ContainerType getContainer() {
      // The field is set only after registerTypes returns, so if registerTypes throws, the next
      // call builds the container again.
      if (container == null) {
         final ContainerType created = createContainerType();
         registerTypes(created);
         container = created;
      }
      return container;
   }

   public ContainerType createContainerType() {
      return new ContainerType();
   }

   /** Registers the model types of the application; the base has none of its own. */
   protected void registerTypes(final ContainerType container) {
   }

   public ViewRegistry getViewRegistry() {
      if (viewRegistry == null) {
         viewRegistry = new ViewRegistry();
      }
      return viewRegistry;
   }

   /** The widget theme, made by createTheme on first use; the widgets' services come from it then. */
   public FloatWidgetTheme getWidgetTheme() {
      if (theme == null) {
         theme = createTheme();
         // On first use the theme also becomes the global provider that getProvider returns.
         unnamed.Services.instance().setProvider(theme);
      }
      // The double cast requires createTheme to return a FloatWidgetTheme; any other provider
      // throws ClassCastException here.
      return (FloatWidgetTheme) (Object) theme;
   }

   protected ProviderBase createTheme() {
      return new ProviderBase();
   }

   /** The editor of a value the user edits (a beat time, an indexed value); the base has none, null. */
   public BindingHost createEditor(final Object value) {
      return null;
   }

   /** The timer of the application's recurring work. */
   public synchronized Timer getTimer() {
      if (timer == null) {
         // A lazily made daemon timer, shared by all recurring work; synchronized so only one is
         // ever created.
         timer = new Timer("Application timer", true);
      }
      return timer;
   }

   /**
    * Runs a task on the event thread after delayMillis and then every periodMillis, on the
    * application's timer; cancelling the returned timer task stops it.
    */
   public TimerTask scheduleRepeating(final Runnable task, final long delayMillis, final long periodMillis) {
      final TimerTask timerTask = new TimerTask() {
         @Override
         public void run() {
            // The timer thread only posts the task, so it runs on the event thread. A slow task
            // delays nothing here, but posts can pile up (delay 0, period 500: one post every half
            // second).
            invokeLater(task);
         }
      };
      getTimer().schedule(timerTask, delayMillis, periodMillis);
      return timerTask;
   }

   /** Adds a part whose quit step runs, in the order added, when the application quits. */
   public void addComponent(final QuitStep component) {
      components.add(component);
   }

   /** The parts added with addComponent. */
   public ObservableCollection getComponents() {
      return components;
   }

   /** Runs the quit steps one after the other, each when the one before has gone on; then done. */
   protected void runQuitSteps(final List steps, final BindingHost host, final Runnable done) {
      // An empty list runs done at once.
      if (steps.isEmpty()) {
         done.run();
         return;
      }
      final QuitStep first = (QuitStep) steps.get(0);
      // subList is a view of the caller's list, which must not change structurally while the steps
      // run. A step that never calls next ends the chain, and done never runs.
      first.start(host, () -> runQuitSteps(steps.subList(1, steps.size()), host, done));
   }

   /** Re-attaches the application's documents when it comes to the front; false when there is nothing to do. */
   public boolean tryInitialize() {
      return false;
   }

   public void toggleStart() {
   }

   /** The window event being handled now (e.g. the click that led to this call), or null. */
   public Object getCurrentInput() {
      // Null before run() has created the display.
      return display != null ? display.getCurrentEvent() : null;
   }

   /** The folders the library shows: those the program brings and those the user added. */
   public LibraryRoots getLibraryRoots() {
      return libraryRoots;
   }

   /** The library's root folders, each marked whether the user added it. */
   public static final class LibraryRoots {
      /**
       * Insertion order is kept. Adding a root that is already present updates its flag but keeps
       * its place.
       */
      private final Map<DocumentSource, Boolean> roots = new LinkedHashMap<>();

      public synchronized void add(final DocumentSource root, final boolean user) {
         roots.put(root, user);
      }

      public synchronized List<DocumentSource> getRoots() {
         // A copy, so callers can iterate it without holding the lock.
         return new ArrayList<>(roots.keySet());
      }

      public synchronized boolean isUserRoot(final DocumentSource root) {
         // A root that was never added counts as not the user's.
         return Boolean.TRUE.equals(roots.get(root));
      }
   }

   private final LibraryRoots libraryRoots = new LibraryRoots();

   /** The root theme of the user interface, as the preferences' appearance gives it. */
   public com.drarovan.flt.widget.theme.Theme getTheme() {
      // Requires preferences to be set.
      return getPreferences().getAppearance().getTheme();
   }

   /** The audio engine process the application runs; the base runs none. */
   public EngineProcess getEngine() {
      return null;
   }

   /** Stops the audio engine the application runs, if any; the base runs none. */
   public void stopEngine() {
   }

   /** Whether the application runs without a display of its own (headless). */
   public boolean isRunningInBackground() {
      return display == null;
   }

   /** The documents the application has open (their handles); the base opens none. */
   public ObservableCollection getOpenDocuments() {
      return noDocuments;
   }

   /** The handle of an open document, null when the document is not open here. */
   public DocumentHandle findDocument(final Document document) {
      // The match is by identity, not equals, over every open handle.
      for (Object item : getOpenDocuments()) {
         final DocumentHandle handle = (DocumentHandle) item;
         if (handle.getDocument() == document) {
            return handle;
         }
      }
      return null;
   }

   public LabelRegistry getLabelRegistry() {
      return labelRegistry;
   }

   public ResourceRegistry getResources() {
      return ResourceRegistry.getInstance();
   }

   public ContentCache getDocumentCache() {
      return ContentCache.getInstance();
   }

   /**
    * A folder of the program's installed resources: below the resource location (system property
    * "resourceLocation"; of several ';'-separated paths the first).
    */
   public File getResourceDir(final String name) {
      // The property must be set, since firstPath does not accept null.
      return new File(firstPath(System.getProperty("resourceLocation")), name);
   }

   /** The content root of the core content (the factory library) at the first of the given paths. */
   protected ScriptErrorHandler createCoreContentFileSystem(final String locations) {
      return new ScriptErrorHandler(firstPath(locations));
   }

   /** The content root of the program's documentation, registered as "doc". */
   protected ScriptErrorHandler createDocResource() {
      return new ScriptErrorHandler(getResourceDir("doc"));
   }

   private static File firstPath(final String paths) {
      // Only a ';' after the first character splits the string: "C:\\res;D:\\more" gives
      // "C:\\res", while ";x" is used whole. The result is made absolute against the working
      // directory.
      final int separator = paths.indexOf(';');
      return new File(separator > 0 ? paths.substring(0, separator) : paths).getAbsoluteFile();
   }

   /** The user's desktop folder. */
   public File getDesktopDirectory() {
      return new File(System.getProperty("user.home"), "Desktop");
   }

   public File getThemesDir() {
      return new File(getAppDataDir(), "themes");
   }

   public String getProductName() {
      return getApplicationName();
   }

   /** The name of the preferences file (without ".prefs"). */
   public String getPrefsName() {
      return getProductName();
   }

   public PreferencesPaths getPathSettings() {
      // Requires preferences to be set, or this throws NullPointerException.
      return preferences.getPaths();
   }

   public Locale getUiLocale() {
      return uiLocale;
   }

   /** Sets the language of the user interface; applyLocale then takes it over. */
   public void setLocale(final Locale locale) {
      uiLocale = locale;
      // applyLocale runs on the caller's thread.
      applyLocale();
   }

   /**
    * The text of a message key in the user-interface language (resource bundle "messages"); the
    * key itself when the bundle has no text for it.
    */
   public String getMessage(final String key) {
      try {
         // If the bundle itself is missing, getBundle also throws MissingResourceException, so the
         // key is returned then as well.
         return ResourceBundle.getBundle("messages", uiLocale).getString(key);
      } catch (MissingResourceException e) {
         return key;
      }
   }

   public static Application getNotifications() {
      return instance;
   }

   /** Tells the user a message (a message key with its arguments) in a message box over the context. */
   public void showMessage(final Object context, final String key, final Object[] args) {
      Alerts.showMessage(context, key, args, null);
   }

   public void showError(final Object context, final String key, final Object... args) {
      MessageDialogs.showError(context, key, args, null);
   }

   /** Makes a folder and the folders above it; a folder that cannot be made is reported. */
   public void createDirectory(final File directory) {
      // An existing folder is accepted. mkdirs also fails when a file of that name is in the way,
      // and that is reported.
      if (!directory.isDirectory() && !directory.mkdirs()) {
         reportError(new IllegalStateException("Could not create " + directory), "File system");
      }
   }

   /** A folder that could not be deleted now is deleted when the application shuts down. */
   public synchronized void scheduleDeletion(final File directory) {
      pendingDeletions.add(directory);
   }

   private synchronized void deletePendingDirectories() {
      // A folder that fails is printed and the others are still tried. The list is cleared either
      // way, so nothing is retried.
      for (File directory : pendingDeletions) {
         try {
            IoUtils.deleteDirectory(directory);
         } catch (CouldNotDeleteDirectoryException e) {
            System.err.println("Could not delete " + directory);
         }
      }
      pendingDeletions.clear();
   }

   /**
    * Restores the documents of the given undo-history folders and deletes the stale ones (a crash
    * recovery, run by Slot off the event thread); the base keeps no documents.
    */
   public void recoverDocuments(final List documents, final List staleFiles) {
   }

   public void reportBackgroundError(final BackgroundTask task, final Throwable error) {
      reportError(error, "Background task - " + task.getName());
   }
   /** The model's enumerated field types; an enum attribute finds its definition here first. */
   public ContainerType getFieldTypes() {
      return ServiceRegistry.getSchema();
   }

   /** The program's own enumerations outside the model (transport and preference settings). */
   public ContainerType getEnumFieldTypes() {
      return ServiceRegistry.getEnumFieldTypes();
   }

   /** The names of values, e.g. the choices of indexed parameters. */
   public ValueNames getValueNames() {
      return valueNames;
   }

   private final ValueNames valueNames = new ValueNames();

    /** The cursor over what a vertical drag adjusts (an automation event's interpolation amount). */
    public static final com.drarovan.windowing_system.MouseCursor ADJUST_CURSOR = com.drarovan.windowing_system.StandardMouseCursor.SIZE_VERTICAL;

   /**
    * The styles, metrics and theme the program's views are drawn with.
    */
   public unnamed.ProviderBase getProvider() {
      return unnamed.Services.instance().getProvider();
   }
}
