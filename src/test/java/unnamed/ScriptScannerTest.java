/*
 * Checks that a script scanner watching a user folder reports new controller scripts as added and
 * edited ones as reloaded. Listener callbacks and the ends of background tasks are all pushed as
 * strings onto one queue, which the test reads in order. The task runner wraps each task so that a
 * "done" entry follows it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Timer;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScriptScannerTest
{
  /** The next script event; the ends of the background checks are skipped. */
  private static String next(BlockingQueue<String> events) throws InterruptedException
  {
    String event;
    do
    {
      // Each poll waits at most 20 seconds; on timeout it returns null and the loop ends, so a
      // missing event fails the assertion instead of hanging.
      event = events.poll(20, TimeUnit.SECONDS);
    }
    while (event != null && event.startsWith("done "));
    return event;
  }

  @Test
  void watchedUserFolderLoadsNewAndReloadsChangedScripts(@TempDir Path dir) throws Exception
  {
    Files.writeString(dir.resolve("One.control.js"), "loadAPI(1); host.defineController('Acme', 'One', '1.0', 'u1', 'me');");
    BlockingQueue<String> events = new LinkedBlockingQueue<>();
    ScriptErrorHandler root = new ScriptErrorHandler(dir.toFile());
    ScriptScanner scanner = new ScriptScanner(new File(dir.toFile(), ".cache"), root, root, "2.1.2",
        (title, task, executor) -> executor.execute(() -> { task.run(); events.add("done " + title); }), new Timer(true));
    scanner.addListener(new ScriptListener()
    {
      public void onScriptAdded(ControllerScript script) { events.add("added " + script.getName() + " " + script.getVersion()); }
      public void onScriptRemoved(ControllerScript script) { events.add("removed " + script.getName()); }
      public void onScriptReloaded(ControllerScript oldScript, ControllerScript newScript) { events.add("reloaded " + newScript.getName() + " " + newScript.getVersion()); }
      public void onScriptError(ControllerScript script, Exception error) { events.add("error " + script.getName()); }
    });
    scanner.addUserFolder(new DocumentSource(dir.toFile()), true);
    scanner.scan();
    // The first two entries are read directly, without skipping, so the added event must arrive
    // before the scan task's done entry.
    assertEquals("added One 1.0", events.poll(20, TimeUnit.SECONDS));
    // The folder is watched once the scan is done.
    assertEquals("done Scanning for controller scripts", events.poll(20, TimeUnit.SECONDS));

    Files.writeString(dir.resolve("Two.control.js"), "loadAPI(3); host.defineController('Acme', 'Two', '1.0', 'u2', 'me');");
    assertEquals("added Two 1.0", next(events));

    // Rewriting One with a new version must reload the script of that name, not add a second one.
    Files.writeString(dir.resolve("One.control.js"), "loadAPI(1); host.defineController('Acme', 'One', '1.1', 'u1', 'me');");
    assertEquals("reloaded One 1.1", next(events));
  }
}
