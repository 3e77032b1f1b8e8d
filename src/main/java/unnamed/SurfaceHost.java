package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the control surface scripts: it follows the script scanner and keeps the scripts it found,
 * next to the extension manager the scripts' extensions come from.
 */
public class SurfaceHost implements ScriptListener {
   private final ExtensionManager extensionManager;
   private final List<ControllerScript> scripts = new ArrayList<>();

   public SurfaceHost(ExtensionManager extensionManager, ScriptScanner scanner) {
      this.extensionManager = extensionManager;
      scanner.addListener(this);
   }

   @Override
   public synchronized void onScriptAdded(ControllerScript script) {
      scripts.add(script);
   }

   @Override
   public synchronized void onScriptRemoved(ControllerScript script) {
      scripts.remove(script);
   }

   @Override
   public synchronized void onScriptReloaded(ControllerScript oldScript, ControllerScript newScript) {
      final int i = scripts.indexOf(oldScript);
      if (i >= 0) {
         scripts.set(i, newScript);
      } else {
         scripts.add(newScript);
      }
   }

   @Override
   public void onScriptError(ControllerScript script, Exception error) {
      System.err.println("Error in controller script " + script.getName() + ": " + error.getLocalizedMessage());
   }
}
