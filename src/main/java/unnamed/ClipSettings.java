/*
 * Holds a content library's settings and builds the library index. create sets the factory and
 * user roots. start indexes them on a background thread and indexes again whenever the library
 * cache is invalidated; a new packs path or a preference path change starts another pass while the
 * library is started. Each pass reads the factory, user and packs folders, in that order, into one
 * set each, then groups every file by kind and replaces the contents of the shared set and group
 * indexes. The packs path is also a bindable string value whose descriptor routes reads, writes
 * and listeners through the setter and the listener list.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.ValueDescriptor;

import com.drarovan.flt.library.metadata.master.MetadataEntry;
import com.drarovan.flt.library.metadata.master.MetadataGroup;
import com.drarovan.flt.library.metadata.master.MetadataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An instance of library (ControllerSetup): the settings of a content library, the packaged
 * content root path among them. Changing the path tells the path listeners with an Event of the
 * new path.
 */
public class ClipSettings extends CoreBinding implements Library, PathChangeListener {
    /** The types of the library's folder sets (MetadataSet.getType). */
    public static final int FACTORY_SET = 0;
    public static final int USER_SET = 1;
    public static final int PACKS_SET = 2;

    /**
     * The application's library: the factory content root, the user's library folder and (once
     * set) the installed packs, indexed when started.
     */
    public static ClipSettings create(File dataRoot, ScriptErrorHandler libraryRoot, String rootConfigPath,
            String desktopPath, String userLibraryPath, File cacheDir) {
        // Only the root directory of libraryRoot and the user library path go into the library; a
        // null or empty user path leaves no user root, so index skips that folder.
        ClipSettings library = new ClipSettings();
        library.factoryRoot = libraryRoot.getRootDirectory();
        library.userRoot = userLibraryPath == null || userLibraryPath.isEmpty() ? null : new File(userLibraryPath);
        return library;
    }

    /** Indexes the library's folders now (on a background thread) and whenever the cache is invalidated. */
    public void start() {
        // Registers with the cache once, however often start is called, but each call still starts
        // a fresh indexing pass.
        if (!started) {
            started = true;
            LibraryCache.register(rebuild);
        }
        rebuild.run();
    }

    @Override
    public void dispose() {
        // Unregistering and clearing started stop both cache-driven and path-driven indexing; a
        // pass already running still finishes and writes the indexes.
        LibraryCache.unregister(rebuild);
        started = false;
        super.dispose();
    }

    public void setInstalledPacksPath(String path) {
        // The setter tells path listeners only when the path changes, but a started library is
        // indexed again even when the same path is set a second time.
        setPackagedContentRootPath(path);
        if (started) {
            rebuild.run();
        }
    }

    /** The preference paths changed: the library's folders are indexed again. */
    @Override
    public void pathsChanged(com.drarovan.flt.prefs.PreferencesPaths paths) {
        if (started) {
            rebuild.run();
        }
    }

    /** Shows a file the system asked the application to open in the library. */
    public void openFile(File file) {
        shownFile = file;
    }

    public File getShownFile() {
        return shownFile;
    }

    /** The tab of a document's window. */
    public Tab getTab(DocumentHandle document) {
        return new Tab(this, document);
    }

    public DocumentHandle getSelectedDocument() {
        return selectedDocument;
    }

    public static final class Tab {
        private final ClipSettings owner;
        private final DocumentHandle document;

        Tab(ClipSettings owner, DocumentHandle document) {
            this.owner = owner;
            this.document = document;
        }

        public void select() {
            // Selecting a tab only records its document as the owner's selected one, which
            // getSelectedDocument then returns.
            owner.selectedDocument = document;
        }
    }

    /**
     * Synchronized because each rebuild runs on a new thread: overlapping passes take turns, and
     * the last one to finish sets the indexes.
     */
    private synchronized void index() {
        List<MetadataSet> sets = new ArrayList<>();
        // A linked map keeps kinds in the order they are first met, so groups follow folder order
        // and then sorted file order.
        Map<String, List<MetadataEntry>> kinds = new LinkedHashMap<>();
        indexFolder(factoryRoot, FACTORY_SET, sets, kinds);
        indexFolder(userRoot, USER_SET, sets, kinds);
        String packs = getPackagedContentRootPath();
        // An unset or empty packs path counts as no folder, like a missing directory, and yields
        // no set.
        indexFolder(packs == null || packs.isEmpty() ? null : new File(packs), PACKS_SET, sets, kinds);
        List<MetadataGroup> groups = new ArrayList<>();
        for (Map.Entry<String, List<MetadataEntry>> kind : kinds.entrySet()) {
            groups.add(new MetadataGroup(kind.getKey(), kind.getValue()));
        }
        LibraryIndexes.getSetIndex().setAll(sets);
        LibraryIndexes.getGroupIndex().setAll(groups);
    }

    private static void indexFolder(File folder, int type, List<MetadataSet> sets, Map<String, List<MetadataEntry>> kinds) {
        // A missing folder or a plain file adds no set, so the sets list holds one set for each
        // existing root only.
        if (folder == null || !folder.isDirectory()) {
            return;
        }
        List<MetadataEntry> entries = new ArrayList<>();
        collect(folder, entries);
        sets.add(new MetadataSet(type, entries));
        for (MetadataEntry entry : entries) {
            String fileName = entry.getFile().getName();
            FileType fileType = FileTypes.forFileName(fileName);
            // Without a known file type the kind is the lowercase extension, so Loop.WAV gives
            // wav; with no dot, lastIndexOf gives -1 and the whole name is used, so README gives
            // readme.
            String kind = fileType != null ? fileType.getName() : fileName.substring(fileName.lastIndexOf('.') + 1).toLowerCase();
            kinds.computeIfAbsent(kind, k -> new ArrayList<>()).add(entry);
        }
    }

    private static void collect(File folder, List<MetadataEntry> entries) {
        // listFiles gives null when the folder can't be listed, which quietly ends this branch.
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        // Sorting by path keeps entry order the same from one pass to the next.
        java.util.Arrays.sort(files);
        for (File file : files) {
            // Directories are walked depth first, hidden ones included; only plain files that
            // aren't hidden become entries.
            if (file.isDirectory()) {
                collect(file, entries);
            } else if (file.isFile() && !file.isHidden()) {
                String name = file.getName();
                int dot = name.lastIndexOf('.');
                // The entry name drops the last extension, so a.b.wav gives a.b; a name whose only
                // dot is its first character stays whole.
                entries.add(new MetadataEntry(file, dot > 0 ? name.substring(0, dot) : name));
            }
        }
    }

    private File factoryRoot;
    private File userRoot;
    private boolean started;
    private File shownFile;
    private DocumentHandle selectedDocument;
    /**
     * Each run starts a separate daemon thread, so indexing does not block the caller or keep the
     * JVM running at exit.
     */
    private final Runnable rebuild = () -> {
        Thread indexer = new Thread(this::index, "Library indexer");
        indexer.setDaemon(true);
        indexer.start();
    };

    /** The path; the descriptor writes it directly when reading a document. */
    String packagedContentRootPath;

    public String getPackagedContentRootPath() {
        return packagedContentRootPath;
    }

    public void setPackagedContentRootPath(String value) {
        updatePackagedContentRootPath(value);
    }

    public void updatePackagedContentRootPath(String value) {
        String old = packagedContentRootPath;
        packagedContentRootPath = value;
        // Objects.equals handles null on either side, so going from null to null, or setting the
        // same text again, fires nothing.
        if (!Objects.equals(old, value)) {
            pathListeners.fireValueChanged(this, value, old);
        }
    }

    public StringValue getPackagedContentRootPathValue() {
        return pathValue;
    }

    public void setObservedPackagedContentRootPath(ValueListener listener) {
        pathListeners.addListener(listener);
    }

    /**
     * Observing and automating both add to the same list, so both kinds of listener hear every
     * change.
     */
    public void setAutomatedPackagedContentRootPath(ValueListener listener) {
        pathListeners.addListener(listener);
    }

    public void removePackagedContentRootPathListener(ValueListener listener) {
        pathListeners.removeListener(listener);
    }

    private final ListenerList pathListeners = new ListenerList();
    private final PathValue pathValue = new PathValue(this);

    private static final class PathValue extends com.drarovan.ramona.core.StringProperty implements StringValue {
        PathValue(ClipSettings owner) {
            super(owner, PATH);
        }
    }

    /**
     * Writes through this descriptor go through the setter, so they notify listeners; adding a
     * listener uses the observed registration.
     */
    private static final ValueDescriptor PATH = new ValueDescriptor() {
        @Override
        public Object getRawValue(CoreBinding owner) {
            return ((ClipSettings) owner).getPackagedContentRootPath();
        }

        @Override
        public void applyValue(CoreBinding owner, Object value) {
            ((ClipSettings) owner).setPackagedContentRootPath((String) value);
        }

        @Override
        public void addListener(CoreBinding owner, ValueListener listener) {
            ((ClipSettings) owner).setObservedPackagedContentRootPath(listener);
        }

        @Override
        public void removeListener(CoreBinding owner, ValueListener listener) {
            ((ClipSettings) owner).removePackagedContentRootPathListener(listener);
        }
    };

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getControllerSetup();
    }
}
