package com.drarovan.flt.control_surface.proxy;

import com.drarovan.ramona.core.Asserts;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptException;

import com.drarovan.flt.document.core.iface.Document;

import unnamed.ControllerScript;
import unnamed.EventThread;
import unnamed.StateValue;
import unnamed.ScriptEnvironment;

/**
 * A running controller script. The script has a thread of its own: its top level, init(), exit()
 * and every callback run there, one after the other. Its writes go to the document thread (the
 * program's event thread); notifications come back to the script thread. After init and after
 * each callback, the script's flush() is called if it has one.
 */
public class ControlSurface
{
  public ControlSurface(ControllerScript script, EventThread documentThread)
  {
    mScript = script;
    mDocumentThread = documentThread;
    // The factory records each thread it makes. isControlSurfaceThread compares against the thread
    // recorded last.
    mScriptExecutor = Executors.newSingleThreadExecutor(r ->
    {
      Thread thread = new Thread(r, "Control surface: " + script.getName());
      // A daemon thread, so a running script does not keep the program from exiting.
      thread.setDaemon(true);
      mScriptThread = thread;
      return thread;
    });
  }

  /** Runs the script's top level and init() on the script thread. */
  public void start()
  {
    mScriptExecutor.execute(this::runScript);
  }

  /** Calls the script's exit() and ends the script thread. */
  public void stop()
  {
    // exit() is queued behind every callback already waiting. A script whose load or init failed
    // never gets exit() called.
    mScriptExecutor.execute(() ->
    {
      if (mIsRunning)
      {
        try
        {
          callScriptFunction("exit");
        }
        catch (RuntimeException e)
        {
          reportError(e);
        }
        mIsRunning = false;
        final DrarovanStudioHost host = mHost;
        // The host is disposed on the document thread, where its values live.
        exec(host::disposeOnEventThread);
      }
    });
    // After shutdown, queued work still runs but new work is rejected. queueCallback drops such
    // work silently.
    mScriptExecutor.shutdown();
  }

  private void runScript()
  {
    assert Asserts.check(isControlSurfaceThread());
    mHost = new DrarovanStudioHost(this);
    mEngine = ScriptEnvironment.getDefault().createEngine();
    mEngine.put("host", mHost);
    mEngine.put("controlSurface", this);
    try (Reader reader = Files.newBufferedReader(mScript.getFile().toPath(), StandardCharsets.UTF_8))
    {
      // loadAPI is defined before the script is evaluated, so a top-level loadAPI(version) call
      // sets the API level before init runs.
      mEngine.eval("function loadAPI(version) { controlSurface.setApiLevel(version); }");
      mEngine.eval(reader);
      // Both flags are set before init, so callbacks queued during init are not dropped.
      mIsRunning = true;
      mIsInitializingDriver = true;
      try
      {
        callScriptFunction("init");
      }
      finally
      {
        // Reset even when init throws, so observers can never be declared after init.
        mIsInitializingDriver = false;
      }
      // Reached only if init succeeded. A failing init skips flush and initOnEventThread and
      // leaves the script marked as not running.
      callScriptFunction("flush");
      final DrarovanStudioHost host = mHost;
      exec(host::initOnEventThread);
    }
    catch (IOException | ScriptException | RuntimeException e)
    {
      mIsRunning = false;
      reportError(e);
    }
  }

  private void callScriptFunction(String name)
  {
    try
    {
      // A function the script does not define is skipped silently. The name is pasted into script
      // source, so it must be a plain identifier.
      if (!Boolean.TRUE.equals(mEngine.eval("typeof " + name + " === 'function'")))
      {
        return;
      }
      ((Invocable)mEngine).invokeFunction(name);
    }
    catch (ScriptException | NoSuchMethodException e)
    {
      // Wrapped as a RuntimeException, which the callers on the script thread catch and report.
      throw new IllegalStateException("Error in " + name + "() of " + mScript, e);
    }
  }

  /**
   * The document the script works on (the active project, null for none); set on the document
   * thread whenever it changes.
   */
  public void setDocument(Document document)
  {
    assert Asserts.check(isDocumentThread());
    mDocument = document;
    final DrarovanStudioHost host = mHost;
    // mHost is null until runScript sets it. A change before that only updates mDocument.
    if (host != null)
    {
      host.documentChanged(document);
    }
  }

  public Document getDocument()
  {
    assert Asserts.check(isDocumentThread());
    return mDocument;
  }

  /** Called by the script's loadAPI(version) before init. */
  public void setApiLevel(int apiLevel)
  {
    assert Asserts.check(isControlSurfaceThread());
    mApiLevel = apiLevel;
  }

  public int getApiLevel()
  {
    return mApiLevel;
  }

  public ControllerScript getScript()
  {
    return mScript;
  }

  public DrarovanStudioHost getHost()
  {
    return mHost;
  }

  public boolean isRunning()
  {
    return mIsRunning;
  }

  public boolean isInitializingDriver()
  {
    // Also false off the script thread, so a document-thread call made during init does not count
    // as initializing.
    return mIsInitializingDriver && isControlSurfaceThread();
  }

  public boolean isControlSurfaceThread()
  {
    return Thread.currentThread() == mScriptThread;
  }

  public boolean isDocumentThread()
  {
    return mDocumentThread.isEventThread();
  }

  /** Runs the work on the document thread. */
  public void exec(Runnable runnable)
  {
    mDocumentThread.invokeLater(runnable);
  }

  /**
   * Runs the callback on the script thread while the script runs; a failing callback is reported
   * and the script goes on. Once the script has stopped, callbacks are dropped.
   */
  public void queueCallback(Object owner, Runnable callback)
  {
    try
    {
      mScriptExecutor.execute(() ->
      {
        // The flags are checked when the callback runs, not when it was queued, so callbacks still
        // in the queue after exit() are dropped.
        if (!mIsRunning && !mIsInitializingDriver)
        {
          return;
        }
        try
        {
          callback.run();
          // Runs after each callback that did not throw; a throwing callback skips flush.
          callScriptFunction("flush");
        }
        catch (RuntimeException e)
        {
          reportError(e);
        }
      });
    }
    catch (RejectedExecutionException e)
    {
      // The script has stopped; nothing is told any more.
    }
  }

  /**
   * Shows a notification in the program, e.g. the value a script just changed; the last one is
   * kept in notificationValue() for the program to show.
   */
  public void showNotification(String text)
  {
    mNotification.setValue(text);
  }

  public StateValue<String> notificationValue()
  {
    return mNotification;
  }

  public void logWarning(String message)
  {
    System.err.println(mScript.getName() + ": " + message);
  }

  public void reportError(Throwable error)
  {
    System.err.println("Error in controller script " + mScript + ": " + error.getMessage());
    error.printStackTrace();
  }

  private final ControllerScript mScript;
  private final EventThread mDocumentThread;
  private final ExecutorService mScriptExecutor;
  /**
   * Volatile: written on the factory's thread and read from any thread.
   */
  private volatile Thread mScriptThread;
  private volatile DrarovanStudioHost mHost;
  private Document mDocument;
  private ScriptEngine mEngine;
  /**
   * Stays 1 unless the script calls loadAPI.
   */
  private volatile int mApiLevel = 1;
  private volatile boolean mIsInitializingDriver;
  private volatile boolean mIsRunning;
  private final StateValue<String> mNotification = new StateValue<>(null);
}
