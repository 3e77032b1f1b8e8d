/*
 * Discovers controller scripts under registered folders, loads them through a ScriptLoader and
 * keeps the loaded ControllerScript objects in pendingFiles, telling each ScriptListener when a
 * script is added, removed, reloaded or fails to reload. Folders enter through addFolder or
 * addUserFolder; scanPending walks every folder and puts a file watcher on relative ones, and
 * watcher results reach checkChanges through access$1800. checkChanges removes deleted scripts at
 * once and passes new names and modified scripts to a ChangeCheckTask; applyChanges loads added
 * names and reloads changed scripts. The pendingFiles monitor guards both the script list and the
 * listener list.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ScriptScanner
{
    private final ScriptLoader loader;
    /**
     * Each entry is a ParamBinding holding a folder, its relative flag and, once installed, its
     * watcher handle.
     */
    private final List watchedFiles = new ArrayList(2);
    /**
     * Loaded scripts; this list's monitor also guards listeners, so every add, remove and
     * notification happens under one lock.
     */
    private final List pendingFiles = new ArrayList();
    private final List listeners = new ArrayList();
    private final DefaultTextureUploader watchService;
    private final java.util.Timer timer;
    /**
     * Single-thread executor when a watch service is given, otherwise null; it is only handed on
     * to the scan and change-check tasks.
     */
    private final Executor executor;

    public ScriptScanner(ScriptLoader loader, DefaultTextureUploader watchService, Timer timer)
    {
        this.loader = loader;
        this.watchService = watchService;
        this.timer = timer;

        if (this.watchService != null)
            executor = Executors.newSingleThreadExecutor();
        else
            executor = null;
    }

    public ScriptScanner(File camera, ScriptErrorHandler midiManager, ScriptErrorHandler settings, String apiVersion, DefaultTextureUploader watchService, Timer timer)
    {
        // The asserts run after the loader is built because this(...) must come first in a
        // constructor.
        this(new FileScriptLoader(camera, settings, apiVersion, midiManager, ScriptEnvironment.getDefault()), watchService, timer);
        assert midiManager != null;
        assert settings != null;
        assert apiVersion != null;
    }

    public final void addFolder(DocumentSource directory)
    {
        addUserFolder(directory, false);
    }

    public void addUserFolder(DocumentSource directory, boolean relative)
    {
        assert (directory != null);
        // A relative folder is watched later by scanPending, whose WatchListener takes the timer,
        // so relative folders need a timer and a watch service.
        assert (!relative || watchService != null);
        assert (!relative || timer != null);
        watchedFiles.add(new ParamBinding(directory, relative));
    }

    public void scan()
    {
        // The scan runs as a ScanTask given this scanner, the watch service and the executor,
        // which is null without a watch service.
        new ScanTask(this, watchService, "Scanning for controller scripts", executor).execute();
    }

    public void scanPending() {
        Iterator it = watchedFiles.iterator();
        while(it.hasNext()) {
            ParamBinding root = (ParamBinding)it.next();
            DocumentSource file = root.target;
            // Every folder is walked again on each call, while a watcher is installed only for
            // relative folders with no handler yet, so repeated calls never stack watchers.
            registerDirectory(file);
            if(root.relative && root.handler == null) {
                File directoryFile = file.toFile();

                assert directoryFile != null;
                    if(directoryFile != null) {
                        try {
                            root.handler = FileWatcher.watch(directoryFile, 27, true, new WatchListener(this, this.timer, 2000L, file));
                        } catch (IOException e) {
                            System.err.println("Error adding file system watcher for " + file);
                            e.printStackTrace();
                        }
                    }
            }
        }
    }

    private void checkChanges(DocumentSource root, PendingPathChanges result)
    {
        assert root != null;
        assert result != null;

        Set deleted = result.getDeleted();
        Set added = result.getAdded();
        Set modified = result.getModified();

        List changedScripts = null;
        Set affectedFiles = null;

        synchronized (pendingFiles) {
            // Iterates a copy because removeScript takes the same monitor, which is reentrant, and
            // removes from pendingFiles during the loop.
            Iterator iter = new ArrayList(pendingFiles).iterator();
            while (iter.hasNext()) {
                ControllerScript script = (ControllerScript) iter.next();
                final DocumentSource scriptSource = script.getDocumentSource();
                assert scriptSource != null;

                if (scriptSource.isInside(root)) {
                    final ScriptPath relativePath = scriptSource.getRoot().relativeTo(root.getRoot());
                    // Deletion wins over modification: a script matched by both is removed, not
                    // reloaded.
                    if (isInsideAny(relativePath, deleted)) {
                        removeScript(script);
                    } else if (isUnderAny(relativePath, modified)) {
                        if (changedScripts == null) {
                            changedScripts = new ArrayList(3);
                            affectedFiles = new HashSet(3);
                        }

                        assert changedScripts != null;
                        assert !changedScripts.contains(scriptSource);
                        changedScripts.add(script);
                        affectedFiles.add(relativePath);
                    }
                }
            }
        }

        if (modified != null) {
            Iterator iter = modified.iterator();
            while (iter.hasNext()) {
                final String fileName = (String) iter.next();
                // A modified script name not already claimed as a reload is moved into added, so
                // it is loaded as a new script rather than reloaded.
                if (ControllerScript.isScriptName(fileName) && (affectedFiles == null || !affectedFiles.contains(ScriptPath.of(fileName)))) {
                    if (added == null) {
                        // Created only when the result had no added set, with capacity equal to
                        // the modified count capped at five.
                        added = new HashSet(Math.min(5, modified.size()));
                    }

                    added.add(fileName);
                }
            }
        }

        if (added != null || changedScripts != null) {
            new ChangeCheckTask(this, this.watchService, "Checking for new and modified controller scripts...", this.executor, root, added, changedScripts).execute();
        }
    }

    /**
     * Processes the output of a change check: added names are resolved against root, then changed
     * scripts are reloaded one by one; either argument may be null.
     */
    final void applyChanges(DocumentSource root, Set added, List changedScripts) {
        Iterator it;
        if(added != null) {
            it = added.iterator();

            while(it.hasNext()) {
                String loadedScript = (String)it.next();
                // Names starting with a dot are ignored, so an entry such as .cache is neither
                // walked nor loaded.
                if(!loadedScript.startsWith(".")) {
                    DocumentSource p = root.resolve(loadedScript);
                    if(p.isDirectory()) {
                        registerDirectory(p);
                    } else if(p.isRegularFile() && ControllerScript.isScriptName(p.getName())) {
                        scanFile(p);
                    }
                }
            }
        }

        if(changedScripts != null) {
            it = changedScripts.iterator();

            while(it.hasNext()) {
                ControllerScript script = (ControllerScript)it.next();
                final DocumentSource src = script.getDocumentSource();
                assert src != null;

                try {
                    final ControllerScript reloaded = loadScript(src);
                    // The old script is swapped for the reloaded one and listeners are told under
                    // one lock, so addListener never sees the list between the two steps.
                    synchronized (pendingFiles) {
                        pendingFiles.remove(script);
                        pendingFiles.add(reloaded);
                        for (final Iterator listenerIter = listeners.iterator(); listenerIter.hasNext(); ) {
                            final ScriptListener listener = (ScriptListener) listenerIter.next();
                            listener.onScriptReloaded(script, reloaded);
                        }
                    }
                } catch (IOException exc) {
                    System.err.println("Error reloading modified controller script file: " + src.toString());
                    exc.printStackTrace();

                    synchronized (pendingFiles) {
                        for (final Iterator listenerIter = listeners.iterator(); listenerIter.hasNext(); ) {
                            final ScriptListener listener = (ScriptListener) listenerIter.next();
                            listener.onScriptError(script, exc);
                        }
                    }
                }
            }
        }
    }

    /**
     * True if the path's name is listed directly or its parent lies inside any listed path; a null
     * set matches nothing. Checking the parent lets an entry for a folder match scripts anywhere
     * below it.
     */
    private static boolean isUnderAny(ScriptPath of, Set rootPaths) {
        if(rootPaths == null) {
            return false;
        } else if(rootPaths.contains(of.getName())) {
            return true;
        } else {
            ScriptPath parent = of.getParent();
            Iterator it = rootPaths.iterator();

            String rootPath;
            do {
                if(!it.hasNext()) {
                    return false;
                }

                rootPath = (String)it.next();
            } while(!parent.isInside(ScriptPath.of(rootPath)));

            return true;
        }
    }

    /**
     * True if the name appears directly or the path lies inside any deleted entry; a null set
     * means no match.
     */
    private static boolean isInsideAny(ScriptPath of, Set deleted) {
        if(deleted == null) {
            return false;
        } else if(deleted.contains(of.getName())) {
            return true;
        } else {
            Iterator it = deleted.iterator();

            String deletedPath;
            do {
                if(!it.hasNext()) {
                    return false;
                }

                deletedPath = (String)it.next();
            } while(!of.isInside(ScriptPath.of(deletedPath)));

            return true;
        }
    }

    private void registerDirectory(DocumentSource root) {
        try {
            // The walk follows symbolic links and hands each entry to a ScriptFileVisitor tied to
            // this scanner and root.
            root.walk(EnumSet.of(WalkOption.FOLLOW_SYMLINKS), EnumSet.noneOf(WalkFlag.class), new ScriptFileVisitor(this, root));

        } catch (IOException e) {
            e.printStackTrace();
            System.err.println("Error registering scripts below directory " + root);
        }
    }

    public void scanFile(DocumentSource src)
    {
        // Either failure is logged and the script is not added, so listeners hear nothing about a
        // file that did not load.
        try
        {
            final ControllerScript script = loadScript(src);
            assert script != null;

            assert script.getName() != null;

            addScript(script);
        }
        catch(final ValueRangeException exc)
        {
            System.err.println("Error scanning file " + src.getName() + ": " + exc.getLocalizedMessage());
            exc.printStackTrace();
        }
        catch(final IOException exc)
        {
            System.err.println("Error scanning file " + src.getName() + ": " + exc.getLocalizedMessage());
            exc.printStackTrace();
        }
    }

    private ControllerScript loadScript(DocumentSource file) throws IOException {
        assert file != null;
        File camera = file.getFile();
        assert camera != null;
        ControllerScript dst = (ControllerScript)this.loader.load(camera);
        // Scripts above API version 3 become an IOException so callers treat them like unreadable
        // files; for example version 4 is rejected and version 3 is returned.
        if(dst.getApiVersion() > 3) {
            throw new IOException(file.toString() + " requires a later API version that we support: " + dst.getApiVersion());
        } else {
            return dst;
        }
    }

    private void addScript(ControllerScript script)
    {
        assert script != null;

        assert script.getName() != null;

        assert script.getApiVersion() <= 3;

        // Adding and notifying share one lock, so listeners receive onScriptAdded in the same
        // order as scripts enter the list.
        synchronized (pendingFiles)
        {
            pendingFiles.add(script);

            for (final Iterator it = listeners.iterator(); it.hasNext(); )
            {
                final ScriptListener l = (ScriptListener) it.next();
                l.onScriptAdded(script);
            }
        }
    }

    private void removeScript(ControllerScript cls)
    {
        assert cls != null;

        assert cls.getName() != null;

        synchronized (pendingFiles)
        {
            assert pendingFiles.contains(cls);

            pendingFiles.remove(cls);

            for (final Iterator it = listeners.iterator(); it.hasNext(); )
            {
                final ScriptListener l = (ScriptListener) it.next();
                l.onScriptRemoved(cls);
            }
        }
    }

    public void addListener(ScriptListener l)
    {
        assert l != null;

        // Registering and replaying under the same lock gives a new listener onScriptAdded once
        // for each loaded script, with no concurrent add or removal missed or reported twice.
        synchronized (pendingFiles)
        {
            assert !listeners.contains(l);
            listeners.add(l);

            for (final Iterator it = pendingFiles.iterator(); it.hasNext(); )
            {
                final ControllerScript scr = (ControllerScript) it.next();
                l.onScriptAdded(scr);
            }
        }
    }

    /**
     * Static entry point that lets other code in the package run checkChanges for a root and its
     * change result.
     */
    static void access$1800(ScriptScanner scanner, DocumentSource root, PendingPathChanges result)
    {
        scanner.checkChanges(root, result);
    }
}
