package com.drarovan.flt.control_surface.proxy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.control_surface.values.RangedValueProxy;
import com.drarovan.flt.control_surface.values.SettableBooleanValueProxy;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.ControllerScript;
import unnamed.DocumentSource;
import unnamed.DoubleValue2;
import unnamed.EventThread;
import unnamed.ScriptErrorHandler;
import unnamed.ScriptListener;
import unnamed.ScriptScanner;
import unnamed.TransportEngine;

/**
 * A controller script found by the scanner runs on its own thread and drives the document's
 * transport through the value proxies.
 */
public class ControlSurfaceTest
{
  /** The document side: its transport and a ranged attribute (0..2) such as the metronome volume. */
  static final TransportEngine transport = new TransportEngine();
  static final DoubleValue2 volume = new DoubleValue2(1.0)
  {
    @Override
    public Object getMinValue()
    {
      return 0.0;
    }

    @Override
    public Object getMaxValue()
    {
      return 2.0;
    }
  };
  static final List<String> seenByScript = new CopyOnWriteArrayList<>();
  static final CountDownLatch done = new CountDownLatch(1);

  /** The document thread: one thread that runs what is handed to it. */
  static final ExecutorService documentExecutor = Executors.newSingleThreadExecutor();
  static volatile Thread documentThread;
  static final EventThread eventThread = new EventThread()
  {
    public boolean isEventThread()
    {
      return Thread.currentThread() == documentThread;
    }

    public void invokeLater(Runnable task)
    {
      documentExecutor.execute(task);
    }

    public void invokeAndWait(Runnable task)
    {
      throw new UnsupportedOperationException();
    }
  };

  /** Called by the script: the document binds the script's proxies to its values. */
  public static void connect(SettableBooleanValueProxy playing, RangedValueProxy level)
  {
    eventThread.invokeLater(() ->
    {
      playing.setTarget(transport.playingValue());
      level.setTarget(volume);
    });
  }

  public static void seen(String text)
  {
    seenByScript.add(text);
    if (text.startsWith("volume"))
    {
      done.countDown();
    }
  }

  @Test
  void scannedScriptStartsTransportAndObservesValues(@TempDir Path dir) throws Exception
  {
    documentExecutor.execute(() -> documentThread = Thread.currentThread());
    Files.writeString(dir.resolve("Surface.control.js"), String.join("\n",
        "loadAPI(2);",
        "host.defineController('Acme', 'Test Surface', '1.0', 'a1b2', 'me');",
        "var Test = Java.type('com.drarovan.flt.control_surface.proxy.ControlSurfaceTest');",
        "var playing, volume;",
        "function init() {",
        "  playing = new (Java.type('com.drarovan.flt.control_surface.values.SettableBooleanValueProxy'))(host);",
        "  volume = new (Java.type('com.drarovan.flt.control_surface.values.RangedValueProxy'))(host);",
        "  playing.addValueObserver(function (on) {",
        "    Test.seen('playing ' + on);",
        "    if (on) volume.set(0.25);",
        "  });",
        "  volume.addRawValueObserver(function (v) { if (v != 1.0) Test.seen('volume ' + v + ' ' + volume.get()); });",
        "  Test.connect(playing, volume);",
        "  playing.set(true);",
        "}"));
    Files.writeString(dir.resolve("Later.control.js"), "loadAPI(4); host.defineController('Acme', 'Later', '1.0', 'c3', 'me');");

    List<ControllerScript> found = new CopyOnWriteArrayList<>();
    CountDownLatch scanned = new CountDownLatch(1);
    ScriptErrorHandler root = new ScriptErrorHandler(dir.toFile());
    ScriptScanner scanner = new ScriptScanner(new File(dir.toFile(), "cache"), root, root, "2.1.2",
        (title, task, executor) -> executor.execute(() -> { task.run(); scanned.countDown(); }), new Timer(true));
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
    assertEquals(2, script.getApiVersion());

    ControlSurface surface = new ControlSurface(script, eventThread);
    surface.start();
    assertTrue(done.await(20, TimeUnit.SECONDS), seenByScript.toString());
    surface.stop();

    assertTrue(transport.isPlaying());
    assertEquals(0.5, volume.getDoubleValue(), 1e-9);
    assertEquals(List.of("playing true", "volume 0.5 0.25"), seenByScript.subList(1, seenByScript.size()));
  }
}
