/*
 * Checks that a PackageManager installs packages offered by a directory-backed repository and
 * indexes their files. It also checks that it refuses packages the host does not authorize. Each
 * test builds package folders into a source, creates the manager over a local store and a cache
 * folder, and adds and updates a repository. It then waits through await, which calls refresh. The
 * host stub reads the authorized flag and records each package it is told was refused.
 */
package com.drarovan.flt.packaging.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.flt.app.LocalPackageStore;
import com.drarovan.flt.packaging.core.PackageId;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.PackageManagerProvider;

class PackageManagerTest {

    @TempDir
    Path dir;

    /**
     * Instance fields, so each test starts with an empty list and authorization on.
     */
    final List<ManagedPackage> refused = new ArrayList<>();
    boolean authorized = true;

    final PackageManagerProvider host = new PackageManagerProvider() {
        @Override
        public PackageManager getPackageManager() {
            return null;
        }

        @Override
        public boolean isAuthorized(ManagedPackage pkg) {
            return authorized;
        }

        @Override
        public void reportUnauthorizedPackage(ManagedPackage pkg) {
            refused.add(pkg);
        }
    };

    /**
     * Creates dir/src/name holding a package.json and one file at the given relative path. The
     * file's content is the package name.
     */
    private File folder(String name, String json, String file) throws Exception {
        Path folder = dir.resolve("src").resolve(name);
        Files.createDirectories(folder.resolve(file).getParent());
        Files.writeString(folder.resolve("package.json"), json);
        Files.writeString(folder.resolve(file), name);
        return folder.toFile();
    }

    private static void await(PackageManager manager) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        // The callback only signals that refresh got to it, so the busy loop below waits for the
        // rest.
        manager.refresh(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        // done runs inside the task, just before the manager counts it finished
        for (int i = 0; i < 1000 && manager.isBusy(); i++) {
            Thread.sleep(5);
        }
    }

    /** Packages offered by a repository install into the packs directory; the index finds their files. */
    @Test
    void installsFromRepository() throws Exception {
        UUID device = UUID.randomUUID();
        DirectoryPackageSource source = new DirectoryPackageSource(dir.resolve("repo").toFile());
        DirectoryPackageSource.Build build = source.beginBuild();
        // The device file is named by its UUID, which is what lets the index find it with
        // findLocation later.
        build.add(folder("Synths", "{\"vendor\": \"Drarovan\", \"name\": \"Synths\", \"version\": 2}", "presets/" + device + ".bwdevice"));
        // Essentials lists Synths version 2 in its bundles, which getBundledPackages should
        // resolve after the install.
        build.add(folder("Essentials", "{\"vendor\": \"Drarovan\", \"name\": \"Essentials Collection\", \"version\": 1,"
                + " \"bundles\": [{\"vendor\": \"Drarovan\", \"name\": \"Synths\", \"version\": 2}]}", "samples/kick.wav"));

        File installDir = dir.resolve("installed/1.0").toFile();
        File cache = dir.resolve("cache").toFile();
        // The cache folder is prepared before the manager is created, and the test expects it to
        // be empty after the install.
        PackageManager.prepareCacheDir(cache);
        PackageManager manager = PackageManager.create(new LocalPackageStore(installDir), cache, host);
        assertTrue(manager.isReady());
        PackageRepository repository = PackageRepository.create("Local", source);
        manager.addRepository(repository);
        manager.updateRepository(repository);
        await(manager);

        // The lookup uses version 0 though the package declares version 1, and the test expects it
        // to return the package.
        ManagedPackage essentials = manager.findPackage(new PackageId("Drarovan", "Essentials Collection", 0));
        assertFalse(essentials.isInstalled());
        // Before the install, the repository offers the package but it has no info yet.
        assertNull(essentials.getInfo());
        for (ManagedPackage pkg : manager.getPackages()) {
            // Installs every package the repository offers, which includes Synths.
            manager.install(pkg);
        }
        await(manager);

        // The package is looked up again after the install.
        essentials = manager.findPackage(new PackageId("Drarovan", "Essentials Collection", 0));
        ManagedPackage synths = manager.findPackage(new PackageId("Drarovan", "Synths", 2));
        assertTrue(synths.isInstalled());
        assertEquals(List.of(synths), essentials.getBundledPackages());
        // Maps the device UUID to an installed file and then maps that file back to the package
        // that holds it, which must be Synths.
        File deviceFile = manager.getIndex().findLocation(device).toFile();
        assertTrue(deviceFile.isFile());
        assertEquals(synths.getId(), manager.getIndex().findByFile(deviceFile).getInfo().getId());
        assertTrue(PackDirectories.containsPack(installDir));
        assertEquals(0, cache.listFiles().length);
        assertFalse(manager.isBusy());
    }

    /** A package the licence does not cover is reported, not installed; an update makes the manager busy until it ends. */
    @Test
    void refusesUnauthorizedPackage() throws Exception {
        DirectoryPackageSource source = new DirectoryPackageSource(dir.resolve("repo").toFile());
        source.beginBuild().add(folder("Kit", "{\"vendor\": \"X\", \"name\": \"Kit\", \"version\": 1}", "samples/a.wav"));
        PackageManager manager = PackageManager.create(new LocalPackageStore(dir.resolve("i/1.0").toFile()), dir.resolve("c").toFile(), host);
        PackageRepository repository = PackageRepository.create("Local", source);
        manager.addRepository(repository);
        manager.updateRepository(repository);
        await(manager);

        // Authorization is turned off only after the repository update, so only the install is
        // refused.
        authorized = false;
        ManagedPackage kit = manager.findPackage(new PackageId("X", "Kit", 1));
        manager.install(kit);
        await(manager);
        // The refusal is reported once, for the Kit package.
        assertEquals(List.of(kit), refused);
        assertFalse(manager.findPackage(kit.getId()).isInstalled());

        manager.beginUpdate();
        // The manager stays busy from beginUpdate until endUpdate and the refresh after it.
        assertTrue(manager.isBusy());
        manager.endUpdate();
        await(manager);
        assertFalse(manager.isBusy());
        assertSame(repository, kit.getRepository());
    }
}
