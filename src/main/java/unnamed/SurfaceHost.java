package unnamed;

import com.drarovan.flt.control_surface.proxy.ControlSurface;
import com.drarovan.flt.document.core.iface.Document;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the control surface scripts: it follows the script scanner and keeps the scripts it found,
 * next to the extension manager the scripts' extensions come from. Each script runs as a control
 * surface on the active project; a reloaded script is stopped and started again.
 */
public class SurfaceHost implements ScriptListener {
   private final ExtensionManager extensionManager;
   private final List<ControllerScript> scripts = new ArrayList<>();
   private final EventThread documentThread;
   private final Map<ControllerScript, ControlSurface> surfaces = new HashMap<>();
   /**
    * This is volatile because the task that startSurface queues reads it later on the document
    * thread, outside this object's lock.
    */
   private volatile Document document;

   public SurfaceHost(ExtensionManager extensionManager, ScriptScanner scanner, EventThread documentThread) {
      this.extensionManager = extensionManager;
      this.documentThread = documentThread;
      scanner.addListener(this);
   }

   @Override
   public synchronized void onScriptAdded(ControllerScript script) {
      scripts.add(script);
      startSurface(script);
   }

   @Override
   public synchronized void onScriptRemoved(ControllerScript script) {
      scripts.remove(script);
      stopSurface(script);
   }

   @Override
   public synchronized void onScriptReloaded(ControllerScript oldScript, ControllerScript newScript) {
      // A reload of a script that was never added still records the new one.
      final int i = scripts.indexOf(oldScript);
      if (i >= 0) {
         scripts.set(i, newScript);
      } else {
         scripts.add(newScript);
      }
      // Stopping a script that has no surface does nothing, because stopSurface checks for null.
      stopSurface(oldScript);
      startSurface(newScript);
   }

   @Override
   public void onScriptError(ControllerScript script, Exception error) {
      // This is not synchronized because it only prints and touches no shared state.
      System.err.println("Error in controller script " + script.getName() + ": " + error.getLocalizedMessage());
   }

   /** The active project the scripts work on (null for none); called on the document thread. */
   public synchronized void setDocument(Document document) {
      // This runs under the lock, so no surface is added or removed while the loop runs.
      this.document = document;
      for (ControlSurface surface : surfaces.values()) {
         surface.setDocument(document);
      }
   }

   private void startSurface(ControllerScript script) {
      final ControlSurface surface = new ControlSurface(script, documentThread);
      surfaces.put(script, surface);
      // The field is read when the task runs, not now, so a later setDocument still reaches the
      // surface.
      documentThread.invokeLater(() -> surface.setDocument(document));
      surface.start();
   }

   private void stopSurface(ControllerScript script) {
      final ControlSurface surface = surfaces.remove(script);
      if (surface != null) {
         surface.stop();
      }
   }
}
