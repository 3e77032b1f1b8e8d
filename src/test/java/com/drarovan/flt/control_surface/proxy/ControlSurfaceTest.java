/*
 * Runs controller scripts written to temporary files in ControlSurface instances that all use the
 * document thread's EventThread. Each test checks both what the script reports back and what
 * changed in the documents. Scripts call back into this class through Java.type, so the static
 * lists, latches and browser session are shared between the script's thread and the test thread. A
 * latch releases the test once a script has produced its last expected event. The tests cover
 * scanning, driving a transport, a cursor over filter columns, a held touch that follows a
 * document change, and stopping after a failing exit(); eventually runs its polled checks on the
 * document thread.
 */
package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.prefs.Preferences;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.AutomationWriteMode;
import unnamed.BrowserFilterItem;
import unnamed.BrowserSearchSession;
import unnamed.ControllerScript;
import unnamed.DocumentSource;
import unnamed.EventThread;
import unnamed.Project;
import unnamed.ScriptErrorHandler;
import unnamed.ScriptListener;
import unnamed.ScriptScanner;
import unnamed.TransportEngine;

/**
 * A controller script found by the scanner runs on its own thread and drives the document's
 * transport through the proxies the host makes for it.
 */
public class ControlSurfaceTest
{
  /** The document the script works on, with its transport and tempo. */
  static final Project project = Project.createNew("me");
  /**
   * Appended to from the script's thread and read by the test after the latch, hence a concurrent
   * list.
   */
  static final List<String> seenByScript = new CopyOnWriteArrayList<>();
  /**
   * Opened by seen() on the "mode write" entry, the last step of the first script's chain.
   */
  static final CountDownLatch done = new CountDownLatch(1);

  /**
   * Every surface and every invokeLater call in these tests uses this one event thread.
   */
  static final EventThread eventThread = DocumentThread.eventThread;

  /**
   * Called from the scripts through Java.type; only text starting "mode write" releases the test.
   */
  public static void seen(String text)
  {
    seenByScript.add(text);
    if (text.startsWith("mode write"))
    {
      done.countDown();
    }
  }

  @Test
  void scannedScriptStartsTransportAndObservesValues(@TempDir Path dir) throws Exception
  {
    // The application object is not kept; it is built with default preferences and with the
    // temporary folder as its data directory before any script is scanned or run.
    new Application(new String[0])
    {
      { preferences = Preferences.createDefault(); }
      @Override public File getAppDataDir() { return dir.toFile(); }
    };
    // The chain runs like this: the tempo observer sees 120 and calls play; the playing observer
    // then touches the tempo, sets its indication, raises it to 140 and switches automation write
    // mode to write, whose observer reports "mode write".
    Files.writeString(dir.resolve("Surface.control.js"), String.join("\n",
        "loadAPI(2);",
        "host.defineController('Acme', 'Test Surface', '1.0', 'a1b2', 'me');",
        "var Test = Java.type('com.drarovan.flt.control_surface.proxy.ControlSurfaceTest');",
        "var transport;",
        "function init() {",
        "  transport = host.createTransport();",
        "  transport.isPlaying().addValueObserver(function (on) {",
        "    Test.seen('playing ' + on);",
        "    if (on) {",
        "      transport.tempo().touch(true);",
        "      transport.tempo().setIndication(true);",
        "      transport.tempo().value().setRaw(140);",
        "      transport.automationWriteMode().set('write');",
        "    }",
        "  });",
        "  transport.automationWriteMode().addValueObserver(function (mode) { Test.seen('mode ' + mode); });",
        "  transport.getPosition().addTimeObserver('.', 1, 1, 1, 2, function (time) { Test.seen('position ' + time); });",
        "  transport.tempo().value().addRawValueObserver(function (bpm) {",
        "    Test.seen('tempo ' + bpm);",
        "    if (bpm == 120) transport.play();",
        "  });",
        "}"));
    // A second script that declares API 4; only one script is expected to be found.
    Files.writeString(dir.resolve("Later.control.js"), "loadAPI(4); host.defineController('Acme', 'Later', '1.0', 'c3', 'me');");

    List<ControllerScript> found = new CopyOnWriteArrayList<>();
    // The task runner passed to the scanner runs each task on its executor and counts down
    // afterwards, so this latch opens once the scan task has finished.
    CountDownLatch scanned = new CountDownLatch(1);
    ScriptErrorHandler root = new ScriptErrorHandler(dir.toFile());
    // The scanner's cache lives in a "cache" subfolder of the temporary folder, and the same error
    // handler fills both handler parameters.
    ScriptScanner scanner = new ScriptScanner(new File(dir.toFile(), "cache"), root, root, "2.1.2",
        (title, task, executor) -> executor.execute(() -> { task.run(); scanned.countDown(); }), new Timer(true));
    // Only additions are recorded; removals, reloads and errors are ignored.
    scanner.addListener(new ScriptListener()
    {
      public void onScriptAdded(ControllerScript script) { found.add(script); }
      public void onScriptRemoved(ControllerScript script) { }
      public void onScriptReloaded(ControllerScript oldScript, ControllerScript newScript) { }
      public void onScriptError(ControllerScript script, Exception error) { }
    });
    scanner.addFolder(new DocumentSource(dir.toFile()));
    scanner.scan();
    assertTrue(scanned.await(20, TimeUnit.SECONDS));

    // The script that needs API 4 is refused; the other one is found with what it declared.
    assertEquals(1, found.size());
    ControllerScript script = found.get(0);
    assertEquals("Test Surface", script.getName());
    // The version comes from the script's loadAPI(2) call.
    assertEquals(2, script.getApiVersion());

    ControlSurface surface = new ControlSurface(script, eventThread);
    // The document is set through the event thread before start, so the transport the script
    // creates in init belongs to this project.
    eventThread.invokeLater(() -> surface.setDocument(project));
    surface.start();
    // On timeout the message shows every entry the script reported so far.
    assertTrue(done.await(20, TimeUnit.SECONDS), seenByScript.toString());

    // The script saw the document's values and its writes reached the document.
    assertEquals(List.of("playing false", "mode latch", "position 1.1.1.00", "tempo 120", "playing true", "tempo 140", "mode write"), seenByScript);
    // The document's transport must hold the script's writes: playing, 140 BPM, write mode, and a
    // tempo that is both touched and indicated.
    TransportEngine transport = project.getTransport();
    assertTrue(transport.isPlaying());
    assertEquals(140, transport.getTempo(), 1e-9);
    assertEquals(AutomationWriteMode.WRITE, transport.getAutomationWriteMode());
    assertTrue(transport.tempoValue().isTouched() && transport.tempoValue().isIndicated());
    // The surface's notification value shows the last tempo change, formatted as "140 BPM".
    assertEquals("140 BPM", surface.notificationValue().getValue());
    surface.stop();
  }

  /**
   * A search session with three filter columns; the cursor script is connected to it through
   * connect().
   */
  static final BrowserSearchSession session = new BrowserSearchSession(List.of(new BrowserFilterItem("Location"), new BrowserFilterItem("Category"), new BrowserFilterItem("Creator")));
  static final List<String> seenByCursor = new CopyOnWriteArrayList<>();
  /**
   * Opened by seenByCursor on the eighth entry.
   */
  static final CountDownLatch cursorDone = new CountDownLatch(1);

  /**
   * Called from the script; the connection to the session is queued on the event thread instead of
   * made on the script's thread.
   */
  public static void connect(CursorBrowserFilterColumnProxy cursor)
  {
    eventThread.invokeLater(() -> cursor.connectToSearchSession(session));
  }

  public static void seenByCursor(String text)
  {
    seenByCursor.add(text);
    // At the fifth entry the cursor sits on the last of three columns. A fourth column is then
    // appended, so hasNext becomes true again.
    if (seenByCursor.size() == 5)
    {
      // A column is added after the cursor's: it can move on again.
      eventThread.invokeLater(() -> session.setColumns(List.of(session.getItemAt(0), session.getItemAt(1), session.getItemAt(2), new BrowserFilterItem("Tags"))));
    }
    // Eight entries complete the expected sequence, so the test is released.
    if (seenByCursor.size() == 8)
    {
      cursorDone.countDown();
    }
  }

  /** A cursor over the browser's filter columns moves within the session and tells where it is. */
  @Test
  void cursorWalksTheFilterColumnsOfASession(@TempDir Path dir) throws Exception
  {
    Path file = dir.resolve("Cursor.control.js");
    // The script calls selectLast once, the first time hasNext turns true, and the moved flag
    // keeps it from doing so again.
    Files.writeString(file, String.join("\n",
        "loadAPI(2);",
        "var Test = Java.type('com.drarovan.flt.control_surface.proxy.ControlSurfaceTest');",
        "var moved = false;",
        "function init() {",
        "  var cursor = new (Java.type('com.drarovan.flt.control_surface.proxy.CursorBrowserFilterColumnProxy'))(host);",
        "  cursor.hasNext().addValueObserver(function (on) { Test.seenByCursor('next ' + on); if (on && !moved) { moved = true; cursor.selectLast(); } });",
        "  cursor.hasPrevious().addValueObserver(function (on) { Test.seenByCursor('previous ' + on); });",
        "  Test.connect(cursor);",
        "}"));
    // Built directly from the file, not scanned; defineController supplies the identity the script
    // itself does not declare.
    ControllerScript script = new ControllerScript(new DocumentSource(file.toFile()));
    script.defineController("Acme", "Cursor", "1.0", "c4", "me");
    ControlSurface surface = new ControlSurface(script, eventThread);
    surface.start();
    assertTrue(cursorDone.await(20, TimeUnit.SECONDS), seenByCursor.toString());
    // The trace: both flags start false, and connecting at the first of three columns makes next
    // true. selectLast then gives next false and previous true. After the fourth column is added,
    // previous is reported false, next true, and previous true.
    assertEquals(List.of("next false", "previous false", "next true", "next false", "previous true",
        "previous false", "next true", "previous true"), seenByCursor);
    surface.stop();
  }

  /** A control held touched keeps its gesture on the tempo of whichever document it is connected to. */
  @Test
  void heldTouchMovesToTheNewDocument(@TempDir Path dir) throws Exception
  {
    new Application(new String[0])
    {
      { preferences = Preferences.createDefault(); }
      @Override public File getAppDataDir() { return dir.toFile(); }
    };
    Path file = dir.resolve("Touch.control.js");
    // The script touches the tempo in init and never releases it.
    Files.writeString(file, "loadAPI(2); function init() { host.createTransport().tempo().touch(true); }");
    ControllerScript script = new ControllerScript(new DocumentSource(file.toFile()));
    script.defineController("Acme", "Touch", "1.0", "t6", "me");
    Project first = Project.createNew("me");
    Project second = Project.createNew("me");
    ControlSurface surface = new ControlSurface(script, eventThread);
    // The first document is queued before start, so the touch lands on its tempo.
    eventThread.invokeLater(() -> surface.setDocument(first));
    surface.start();
    assertTrue(eventually(() -> first.getTransport().tempoValue().isTouched()));
    // Switching documents must carry the held touch over to the second tempo.
    eventThread.invokeLater(() -> surface.setDocument(second));
    assertTrue(eventually(() -> second.getTransport().tempoValue().isTouched()));
    // Read once on the document thread's executor instead of through eventually, which would wait
    // for true; the first tempo must no longer be touched.
    assertFalse(DocumentThread.executor.submit(() -> first.getTransport().tempoValue().isTouched()).get());
    surface.stop();
  }

  /** A script whose exit() fails is still stopped. */
  @Test
  void failingExitStillStopsTheScript(@TempDir Path dir) throws Exception
  {
    Path file = dir.resolve("Exit.control.js");
    // exit() throws, yet stop must still end the script.
    Files.writeString(file, "loadAPI(2); function init() { } function exit() { throw new Error('exit failed'); }");
    ControllerScript script = new ControllerScript(new DocumentSource(file.toFile()));
    script.defineController("Acme", "Exit", "1.0", "e7", "me");
    ControlSurface surface = new ControlSurface(script, eventThread);
    surface.start();
    // stop is called only after the surface reports it is running.
    assertTrue(eventually(surface::isRunning));
    surface.stop();
    assertTrue(eventually(() -> !surface.isRunning()));
  }

  /** Whether the check, run on the document thread, turns true within a few seconds. */
  static boolean eventually(Callable<Boolean> check) throws Exception
  {
    // Allows ten seconds in total before giving up.
    long deadline = System.currentTimeMillis() + 10000;
    // Each check is submitted to DocumentThread.executor and waited for, so it reads document
    // state on that thread; a check that throws surfaces from get as an exception.
    while (!DocumentThread.executor.submit(check).get())
    {
      if (System.currentTimeMillis() > deadline)
      {
        // Returns false instead of throwing, so the caller's assertTrue fails.
        return false;
      }
      // Polls every 10 ms between attempts.
      Thread.sleep(10);
    }
    return true;
  }
}
