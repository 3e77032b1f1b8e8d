/*
 * Runs a control-surface script end to end. An anonymous Application subclass points the data
 * folder at a temporary directory, and a single-thread executor serves as the document thread
 * behind an EventThread. A ScriptScanner watching one user folder feeds the SurfaceHost. The
 * script reports through the static seen method into a queue that the test polls with a timeout.
 * The project is set on the document thread before scan is called; the test then rewrites the file
 * and waits for both the old script's exit and the new script's report.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.prefs.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The surface host runs each script the scanner finds on the active project, and runs a changed
 * script again in place of the old one.
 */
public class SurfaceHostTest
{
  /**
   * A blocking queue, so each poll below can wait up to 20 seconds for a message from the script
   * instead of failing at once.
   */
  static final BlockingQueue<String> seen = new LinkedBlockingQueue<>();

  public static void seen(String text)
  {
    seen.add(text);
  }

  /**
   * The observer sets the loop flag to true whenever it reads false and reports only once it reads
   * true, so the message "tag loop on" shows that the script's write took effect; the tag tells
   * the first script's messages from the second's.
   */
  static String script(String tag)
  {
    return String.join("\n",
        "loadAPI(2);",
        "host.defineController('Acme', 'Loop', '1.0', 'l1', 'me');",
        "var Test = Java.type('unnamed.SurfaceHostTest');",
        "function init() {",
        "  var loop = host.createTransport().isArrangerLoopEnabled();",
        "  loop.addValueObserver(function (on) { if (on) Test.seen('" + tag + " loop on'); else loop.set(true); });",
        "}",
        "function exit() { Test.seen('" + tag + " exit'); }");
  }

  @Test
  void scannedScriptRunsOnTheActiveProjectAndRestartsWhenChanged(@TempDir Path dir) throws Exception
  {
    // The instance is not stored: its initializer sets preferences, and getAppDataDir answers with
    // the temporary directory.
    new Application(new String[0])
    {
      { preferences = Preferences.createDefault(); }
      @Override public File getAppDataDir() { return dir.toFile(); }
    };
    ExecutorService documentExecutor = Executors.newSingleThreadExecutor();
    // Submitting Thread::currentThread and waiting for it captures the executor's single worker,
    // which isEventThread below compares against.
    Thread documentThread = documentExecutor.submit(Thread::currentThread).get();
    EventThread eventThread = new EventThread()
    {
      public boolean isEventThread() { return Thread.currentThread() == documentThread; }
      public void invokeLater(Runnable task) { documentExecutor.execute(task); }
      // invokeAndWait throws, so this test passes only if nothing on its path calls it.
      public void invokeAndWait(Runnable task) { throw new UnsupportedOperationException(); }
    };
    Path folder = Files.createDirectories(dir.resolve("Control Surfaces"));
    Path file = folder.resolve("Loop.control.js");
    Files.writeString(file, script("one"));

    ScriptErrorHandler root = new ScriptErrorHandler(dir.toFile());
    // The task runner ignores the title and hands each task to the executor it is given; the Timer
    // is a daemon, so it does not keep the JVM running after the test.
    ScriptScanner scanner = new ScriptScanner(new File(dir.toFile(), "cache"), root, root, "2.1.2",
        (title, task, executor) -> executor.execute(task), new Timer(true));
    scanner.addUserFolder(new DocumentSource(folder.toFile()), true);
    SurfaceHost host = new SurfaceHost(null, scanner, eventThread);
    Project project = Project.createNew("me");
    // The call runs on the document thread and is awaited before scan, so the project is already
    // set on the host when the scanner finds the script.
    documentExecutor.submit(() -> host.setDocument(project)).get();
    scanner.scan();

    // The script's write reached the active project.
    assertEquals("one loop on", seen.poll(20, TimeUnit.SECONDS));
    // The flag the script wrote through the transport is read back from the project's cue marker
    // timeline.
    assertTrue(project.arranger().timelines().cueMarkerTimeline().loopEnabled().get());

    // The changed file is reloaded: the old script exits and the new one runs on the same project.
    Files.writeString(file, script("two"));
    // The two messages are compared as a set because the test leaves open whether the old script's
    // exit or the new script's report arrives first.
    assertEquals(Set.of("one exit", "two loop on"), Set.of(seen.poll(20, TimeUnit.SECONDS), seen.poll(20, TimeUnit.SECONDS)));
  }
}
