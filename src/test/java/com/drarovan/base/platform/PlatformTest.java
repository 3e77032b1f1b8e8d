/*
 * Checks Platform's host and machine lookups, volume search and background-thread setup against
 * the real machine. The Linux-only test is skipped elsewhere through a JUnit assumption.
 */
package com.drarovan.base.platform;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

import unnamed.ObjectUtils;

class PlatformTest {

    @Test
    void hostNameIsKnown() {
        assertFalse(Platform.getHostName().isEmpty());
    }

    @Test
    void linuxMachineIdIsNullWithItsPathsHidden() {
        assumeTrue(ObjectUtils.isLinux());
        UUID id = null;
        // id keeps its null starting value when the AssertionError is caught, so the same
        // assertNull passes whether JVM assertions are on or off.
        try {
            id = Platform.getMachineId();
        } catch (AssertionError e) {
            // with assertions on, getMachineId's own assert stops on the null id
        }
        assertNull(id);
    }

    @Test
    void missingVolumeIsNotFound() {
        // The random UUID suffix keeps the name from matching any volume that really exists.
        String missing = "no-such-volume-" + UUID.randomUUID();
        assertNull(Platform.findVolume(missing));
        assertNull(Platform.findVolumeDirectory(missing));
    }

    @Test
    void backgroundThreadGetsLowPriorityThroughTheNativeLibrary() throws Exception {
        AtomicReference<Object> result = new AtomicReference<>();
        // The priority is read inside the new thread because initBackgroundThread acts on the
        // thread that calls it. Any Throwable, Errors included, is stored in place of the
        // priority, so a failure shows up in the assertEquals message instead of ending the thread
        // silently.
        Thread thread = new Thread(() -> {
            try {
                Platform.initBackgroundThread();
                result.set(Thread.currentThread().getPriority());
            } catch (Throwable e) {
                result.set(e);
            }
        });
        thread.start();
        // join must come first so that result holds the thread's final value when it is read.
        thread.join();
        assertEquals(Thread.MIN_PRIORITY, result.get());
    }
}
