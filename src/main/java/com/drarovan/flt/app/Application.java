package com.drarovan.flt.app;

import com.drarovan.flt.prefs.Preferences;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;
import com.drarovan.win32_windowing_system.Win32WindowingSystem;
import com.drarovan.windowing_system.DeviceProperties;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.WindowingSystem;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import unnamed.ContainerType;
import unnamed.DefaultTextureUploader;
import unnamed.EventThread;
import unnamed.ServiceRegistry;
import unnamed.ValueNames;

/**
 * The base of every application (the main program and the test modes). run() makes the display,
 * whose thread is the event thread, runs init, initSingleInstance and start on it, then dispatches
 * posted tasks and window events until quit() is called; dispose and shutdown follow.
 */
public abstract class Application implements EventThread, DefaultTextureUploader {

   private static Application instance;
   private static WindowingSystem windowingSystem;

   private final List<String> args;
   private Display display;
   private volatile boolean quitRequested;
   /** The user's preferences; the application sets them when it brings up its single instance. */
   protected Preferences preferences;

   protected Application(final String[] args) {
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
      System.setProperty("java.awt.headless", "true");
      System.setProperty("file.encoding", "UTF-8");
   }

   /** Picks the windowing system: the Windows one, through its stand-in library on other hosts. */
   public static void setUpPlatform() {
      windowingSystem = Win32WindowingSystem.getInstance();
   }

   public static WindowingSystem getWindowingSystem() {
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
      display = getWindowingSystem().createDisplay(getApplicationName(), getApplicationId(),
            new DeviceProperties(false), this::reportNativeEventError);
      EventThread.setCurrent(this);
      init();
      initSingleInstance();
      start();
      while (!quitRequested) {
         try {
            display.getEventLoop().dispatch(1000);
         } catch (InterruptedException e) {
            break;
         } catch (RuntimeException | Error e) {
            reportGuiError(e);
         }
      }
      dispose();
      shutdown();
      display.dispose();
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
      EventThread.setCurrent(null);
   }

   /** Ends the event loop; run() then disposes the application. */
   public void quit() {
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
      return display != null && display.isEventThread();
   }

   @Override
   public void invokeLater(final Runnable task) {
      display.getEventLoop().post(task);
   }

   @Override
   public void invokeAndWait(final Runnable task) {
      if (isEventThread()) {
         task.run();
         return;
      }
      final CountDownLatch done = new CountDownLatch(1);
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
         Thread.currentThread().interrupt();
      }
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
}
