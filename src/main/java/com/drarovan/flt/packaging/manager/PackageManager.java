package com.drarovan.flt.packaging.manager;

import com.drarovan.base.io.CouldNotDeleteDirectoryException;
import com.drarovan.base.io.IoUtils;
import com.drarovan.flt.app.LocalPackageStore;
import com.drarovan.flt.packaging.core.PackageFile;
import com.drarovan.flt.packaging.core.PackageId;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PackageManagerProvider;

/**
 * Installs packages from repositories into the installed packs directory and keeps the list of
 * installed packages and their files. Reading repositories and installing run one at a time on the
 * manager's own thread; the change listeners run there after each change.
 */
public class PackageManager {

    /**
     * Marks a download or an extraction that is not finished, so an interrupted one never carries
     * the final name.
     */
    static final String PARTIAL_SUFFIX = ".part";

    /** Makes the download cache and removes the downloads an earlier run left unfinished. */
    public static void prepareCacheDir(File cacheDir) {
        // The results of mkdirs and delete are ignored. If the directory cannot be made, listFiles
        // gives null and nothing is deleted.
        cacheDir.mkdirs();
        File[] files = cacheDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(PARTIAL_SUFFIX)) {
                    file.delete();
                }
            }
        }
    }

    /** A manager of the packages installed in the store; it reads them before it returns. */
    public static PackageManager create(LocalPackageStore store, File cacheDir, PackageManagerProvider host) {
        PackageManager manager = new PackageManager(store, cacheDir, host);
        // Runs on the caller's thread before the manager is returned, so the returned manager is
        // already ready.
        manager.loadInstalled();
        return manager;
    }

    private PackageManager(LocalPackageStore store, File cacheDir, PackageManagerProvider host) {
        this.store = store;
        this.cacheDir = cacheDir;
        this.host = host;
    }

    public synchronized LocalPackageStore getInstalledPacks() {
        return store;
    }

    /** Moves the manager to another installed packs directory; the packages are read from it at the next refresh. */
    public synchronized void setInstalledPacks(LocalPackageStore store) {
        // Nothing is read here; the installed list and the index go on describing the old
        // directory until refresh.
        this.store = store;
    }

    public void addRepository(PackageRepository repository) {
        repositories.add(repository);
    }

    public List<PackageRepository> getRepositories() {
        return Collections.unmodifiableList(repositories);
    }

    /** Reads the repository's index again, in the background; the listeners are told when it is read. */
    public void updateRepository(final PackageRepository repository) {
        submit(() -> {
            try {
                // A failed read keeps the repository's previous list, and the listeners are not
                // told.
                repository.update();
            } catch (IOException e) {
                System.err.println("Could not update package repository " + repository + ": " + e.getMessage());
                return;
            }
            fireChanged();
        });
    }

    /** Reads the installed packages again, in the background, then runs done (if given) and tells the listeners. */
    public void refresh(final Runnable done) {
        submit(() -> {
            loadInstalled();
            if (done != null) {
                // Runs on the manager's thread, before the listeners.
                done.run();
            }
            fireChanged();
        });
    }

    /**
     * Downloads the package from its repository and installs it, replacing an installed version.
     * A package the licence does not cover is not installed; the host tells the user.
     */
    public void install(final ManagedPackage pkg) {
        // The licence is checked on the caller's thread; a refused package is never queued.
        if (!host.isAuthorized(pkg)) {
            host.reportUnauthorizedPackage(pkg);
            return;
        }
        submit(() -> {
            try {
                installNow(pkg);
            } catch (IOException e) {
                System.err.println("Could not install " + pkg + ": " + e.getMessage());
            }
            // Read again even after a failure, since a failed install may already have removed the
            // old folder.
            loadInstalled();
            fireChanged();
        });
    }

    private void installNow(ManagedPackage pkg) throws IOException {
        PackageRepository repository = pkg.getRepository();
        if (repository == null) {
            throw new IOException("No repository offers " + pkg);
        }
        String name = folderName(pkg.getId());
        File download = new File(cacheDir, name + PackageFile.EXTENSION + PARTIAL_SUFFIX);
        File packageFile = new File(cacheDir, name + PackageFile.EXTENSION);
        cacheDir.mkdirs();
        // The fetch writes to the .part file, so a cut-off download never has the final name.
        repository.getSource().fetch(pkg.getId(), download);
        // renameTo can fail while the target exists; then the old file is deleted and the rename
        // is tried once more.
        if (!download.renameTo(packageFile) && !(packageFile.delete() && download.renameTo(packageFile))) {
            throw new IOException("Cannot store the download " + packageFile);
        }
        File installDir = getInstalledPacks().getDirectory();
        File folder = new File(installDir, name);
        // Extracting into a side folder means the old version is removed only after the new one
        // extracted. If the final rename fails, neither version is installed.
        File temp = new File(installDir, name + PARTIAL_SUFFIX);
        try {
            if (temp.exists()) {
                // Left by an earlier install that failed.
                IoUtils.deleteDirectory(temp);
            }
            PackageFile.open(packageFile).extractTo(temp);
            // Looked up by vendor and name, any version, because the folder name holds the version
            // and differs between versions.
            ManagedPackage old = findInstalled(pkg.getId().getVendor(), pkg.getId().getName());
            if (old != null) {
                IoUtils.deleteDirectory(old.getInstalled().getFile());
            }
            if (!temp.renameTo(folder)) {
                throw new IOException("Cannot install into " + folder);
            }
        } catch (CouldNotDeleteDirectoryException e) {
            throw new IOException(e.getMessage(), e);
        } finally {
            // The package file is deleted whether the install succeeds or fails.
            packageFile.delete();
        }
    }

    static String folderName(PackageId id) {
        // The vendor and name go through toSafeName and the version follows a dash; version 3 ends
        // the name in "-3".
        return IoUtils.toSafeName(id.getVendor() + " - " + id.getName()) + "-" + id.getVersion();
    }

    /** Opens an update of the installed packs directory; the manager is busy until endUpdate. */
    public synchronized void beginUpdate() {
        // Updates nest: every beginUpdate needs one endUpdate.
        updates++;
    }

    /** Closes an update; when the last one closes, the installed packages are read again. */
    public void endUpdate() {
        boolean last;
        synchronized (this) {
            assert updates > 0;
            last = --updates == 0;
        }
        if (last) {
            // Called outside the lock. Only the closing of the last open update reads the packages
            // again.
            refresh(null);
        }
    }

    public synchronized boolean isBusy() {
        // Busy while an update is open or a task is queued or running.
        return updates > 0 || pendingTasks > 0;
    }

    /** True once the installed packages have been read. */
    public synchronized boolean isReady() {
        return index != null;
    }

    public List<Runnable> getChangeListeners() {
        return changeListeners;
    }

    /** The files of the installed packages. */
    public synchronized PackageIndex getIndex() {
        return index;
    }

    /** The installed packages, then those the repositories offer that are not installed. */
    public synchronized List<ManagedPackage> getPackages() {
        // The insertion order puts installed packages first, then offered ones in repository
        // order. The first repository listing an id wins.
        Map<PackageId, ManagedPackage> packages = new LinkedHashMap<>();
        for (ManagedPackage pkg : installed) {
            packages.put(pkg.getId(), pkg);
        }
        for (PackageRepository repository : repositories) {
            for (PackageId id : repository.getPackageIds()) {
                if (!packages.containsKey(id)) {
                    packages.put(id, new ManagedPackage(this, id, null, repository));
                }
            }
        }
        return new ArrayList<>(packages.values());
    }

    /**
     * The package with the id, installed or offered. Version 0 asks for any version: the installed
     * one first, else the newest offered.
     */
    public synchronized ManagedPackage findPackage(PackageId id) {
        ManagedPackage found = null;
        for (ManagedPackage pkg : getPackages()) {
            PackageId other = pkg.getId();
            // An exact match is returned at once.
            if (other.equals(id)) {
                return pkg;
            }
            // For version 0, an installed match is kept once found. Otherwise a higher version
            // replaces a lower one. Offered 2 and 5 give 5; installed 3 with offered 5 gives 3.
            if (id.getVersion() == 0 && other.getVendor().equals(id.getVendor()) && other.getName().equals(id.getName())
                    && (found == null || (!found.isInstalled() && (pkg.isInstalled() || other.getVersion() > found.getId().getVersion())))) {
                found = pkg;
            }
        }
        return found;
    }

    /**
     * Gives the first match when several versions are installed.
     */
    private synchronized ManagedPackage findInstalled(String vendor, String name) {
        for (ManagedPackage pkg : installed) {
            if (pkg.getId().getVendor().equals(vendor) && pkg.getId().getName().equals(name)) {
                return pkg;
            }
        }
        return null;
    }

    private void loadInstalled() {
        // The folders are read outside the lock. The list and the index are swapped together under
        // it, so readers never see them from different reads. Unreadable packages are skipped.
        File directory = getInstalledPacks().getDirectory();
        List<PackageFile> files = new ArrayList<>();
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                if (PackDirectories.isPackage(child)) {
                    try {
                        files.add(PackageFile.installed(child));
                    } catch (IOException e) {
                        System.err.println("Skipping installed package " + child + ": " + e.getMessage());
                    }
                }
            }
        }
        List<ManagedPackage> packages = new ArrayList<>();
        for (PackageFile file : files) {
            PackageId id = file.getInfo().getId();
            // Set only when a repository lists this exact id, version included; otherwise null.
            packages.add(new ManagedPackage(this, id, file, findRepository(id)));
        }
        synchronized (this) {
            installed = packages;
            index = new PackageIndex(files);
        }
    }

    private PackageRepository findRepository(PackageId id) {
        for (PackageRepository repository : repositories) {
            if (repository.getPackageIds().contains(id)) {
                return repository;
            }
        }
        return null;
    }

    private void fireChanged() {
        // Runs on the manager's thread. The copy-on-write list lets listeners be added meanwhile.
        for (Runnable listener : changeListeners) {
            listener.run();
        }
    }

    private void submit(final Runnable task) {
        synchronized (this) {
            // Counted before queuing, so isBusy is true as soon as submit returns.
            pendingTasks++;
        }
        executor.execute(() -> {
            // Read once, so the start and the end of a task go to the same monitor.
            final unnamed.ProgressState monitor = progressMonitor;
            if (monitor != null) {
                monitor.changeProgress(0);
            }
            try {
                task.run();
            } finally {
                final boolean idle;
                synchronized (PackageManager.this) {
                    // Decremented in finally, so a task that throws does not leave the manager
                    // busy for good.
                    idle = --pendingTasks == 0;
                }
                // 1 is reported only when no other task is left.
                if (idle && monitor != null) {
                    monitor.changeProgress(1);
                }
            }
        });
    }

    /** Shows the manager's work: 0 when a task starts, 1 when no task is left. */
    public void setProgressMonitor(final unnamed.ProgressState monitor) {
        progressMonitor = monitor;
    }

    private volatile unnamed.ProgressState progressMonitor;

    private LocalPackageStore store;
    private final File cacheDir;
    private final PackageManagerProvider host;
    private final List<PackageRepository> repositories = new CopyOnWriteArrayList<>();
    private final List<Runnable> changeListeners = new CopyOnWriteArrayList<>();
    private List<ManagedPackage> installed = Collections.emptyList();
    private PackageIndex index;
    private int updates;
    private int pendingTasks;
    /**
     * One thread runs the tasks one at a time, in the order they were submitted. It is a daemon,
     * so it does not keep the JVM running.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "Package manager");
        thread.setDaemon(true);
        return thread;
    });
}
