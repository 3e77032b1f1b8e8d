/*
 * Gathers ExtensionDefinition objects from the built-ins and from extension jars under the
 * registered folders. Each jar is read through its own URLClassLoader and the ServiceLoader, and a
 * definition that needs a newer API than API_VERSION is reported on stderr and left out. Scans go
 * to the host's runTask with a single daemon-thread executor. When a scan ends, the new list and
 * its loaders are swapped under the object lock, and the loaders of the previous scan are then
 * closed. A watched folder gets a timer task that rescans when its file fingerprint changes.
 */
package unnamed;

import com.drarovan.extension.ExtensionDefinition;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Finds the extensions: the built-in ones and those in the extension files (".bwextension", a jar
 * naming its ExtensionDefinition classes as services) under the registered folders. A watched
 * folder is checked every 2 seconds and scanned again when its extension files change.
 */
public class ExtensionManager {

    public static final String FILE_EXTENSION = ".bwextension";

    /** The newest extension API the program offers, as for controller scripts. */
    public static final int API_VERSION = 3;

    public ExtensionManager(DefaultTextureUploader host, Timer timer) {
        this.host = host;
        this.timer = timer;
    }

    public void addUserFolder(DocumentSource folder, boolean watched) {
        assert folder != null;
        // Watching needs the timer, so a manager built without one may only take unwatched
        // folders. This is checked only when assertions are enabled.
        assert !watched || timer != null;
        folders.add(folder);
        if (watched) {
            final File dir = folder.toFile();
            timer.schedule(new TimerTask() {
                // The snapshot is taken when the task is created, so only later changes trigger a
                // scan. The first check runs after 2000 ms and then every 2000 ms.
                private String state = describe(dir);

                @Override
                public void run() {
                    String now = describe(dir);
                    if (!now.equals(state)) {
                        state = now;
                        scan();
                    }
                }
            }, 2000L, 2000L);
        }
    }

    public void addBuiltIn(ExtensionDefinition definition) {
        builtIn.add(definition);
    }

    /** Scans the folders again, as a background task of the host. */
    public void scan() {
        // Returns without waiting. getExtensions shows the new list only once scanNow has finished
        // on the executor's thread.
        host.runTask("Scanning for extensions", this::scanNow, executor);
    }

    public synchronized List<ExtensionDefinition> getExtensions() {
        return extensions;
    }

    private void scanNow() {
        // Built-ins come first, then folder extensions in folder registration order and, within a
        // folder, in listing order.
        List<ExtensionDefinition> found = new ArrayList<>(builtIn);
        List<URLClassLoader> loaders = new ArrayList<>();
        for (DocumentSource folder : folders) {
            List<File> files = new ArrayList<>();
            collect(folder.toFile(), files);
            for (File file : files) {
                try {
                    // The parent is the loader of ExtensionDefinition, so classes in the jar share
                    // that interface type with this manager.
                    URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, ExtensionDefinition.class.getClassLoader());
                    // The loader is kept even when the jar yields nothing, so that the next scan
                    // closes it.
                    loaders.add(loader);
                    for (ExtensionDefinition definition : ServiceLoader.load(ExtensionDefinition.class, loader)) {
                        // For example, a definition requiring version 4 is skipped, while one
                        // requiring 3 or lower is accepted.
                        if (definition.getRequiredAPIVersion() > API_VERSION) {
                            System.err.println(file + " requires a later API version than we support: " + definition.getRequiredAPIVersion());
                        } else {
                            found.add(definition);
                        }
                    }
                } catch (IOException | ServiceConfigurationError e) {
                    // A failure ends loading for this file only. Later files and folders are still
                    // scanned.
                    System.err.println("Error loading extension " + file + ": " + e.getMessage());
                }
            }
        }
        List<URLClassLoader> old;
        // getExtensions takes the same lock, so a reader sees either the old list or the complete
        // new one.
        synchronized (this) {
            extensions = Collections.unmodifiableList(found);
            old = this.loaders;
            this.loaders = loaders;
        }
        // The previous loaders are closed outside the lock, and a failure to close one is ignored.
        for (URLClassLoader loader : old) {
            try {
                loader.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The extension files below the folder; hidden folders are skipped. */
    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        // listFiles gives null when the path is not a readable directory, so such a folder
        // contributes nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                if (!child.getName().startsWith(".")) {
                    collect(child, files);
                }
            } else if (child.getName().endsWith(FILE_EXTENSION)) {
                files.add(child);
            }
        }
    }

    /**
     * Builds a fingerprint with one line per extension file in the form path:lastModified:length.
     * Adding, removing, modifying or resizing a file changes the string.
     */
    private static String describe(File dir) {
        List<File> files = new ArrayList<>();
        collect(dir, files);
        StringBuilder state = new StringBuilder();
        for (File file : files) {
            state.append(file.getPath()).append(':').append(file.lastModified()).append(':').append(file.length()).append('\n');
        }
        return state.toString();
    }

    private final DefaultTextureUploader host;
    private final Timer timer;
    /**
     * A single thread runs scans one after another. Being a daemon thread, it does not keep the
     * JVM alive.
     */
    private final Executor executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Extension scanner");
        thread.setDaemon(true);
        return thread;
    });
    private final List<DocumentSource> folders = new ArrayList<>();
    private final List<ExtensionDefinition> builtIn = new ArrayList<>();
    /**
     * This stays empty until the first scan completes. It is then replaced as a whole by an
     * unmodifiable list and never changed in place.
     */
    private List<ExtensionDefinition> extensions = Collections.emptyList();
    private List<URLClassLoader> loaders = new ArrayList<>();
}
