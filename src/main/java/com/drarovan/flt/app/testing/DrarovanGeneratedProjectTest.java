/*
 * Test helpers that build, open, edit and close a project through the running application. The
 * current project is kept in mDocument, which every editing helper reads. Work that touches the
 * document runs on the event thread through exec. Meanwhile the test thread waits on semaphores
 * for asynchronous steps such as loading, engine activation and device insertion, with time-outs
 * of 30 or 10 seconds. A project must be created or opened before the other helpers are used, and
 * closeProject clears it again.
 */
package com.drarovan.flt.app.testing;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.app.FloatMainApplication;
import com.drarovan.flt.device.DeviceInfo;
import com.drarovan.flt.document.core.iface.Document;
import com.drarovan.flt.document.core.master.device.Device;
import com.drarovan.flt.document.core.master.device.DeviceNotFoundException;
import com.drarovan.flt.document.core.master.device.DeviceChain;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import unnamed.BindingFactory;
import unnamed.DocumentHandle;
import unnamed.Project;
import unnamed.ProjectGraph;
import unnamed.GraphKey;
import unnamed.Track;
import unnamed.TrackContainer;
import unnamed.TrackGroup;
import unnamed.TrackSelection;
import unnamed.TrackType;
import unnamed.ValueListener;

public class DrarovanGeneratedProjectTest extends DrarovanApplicationTest {
    // Document creation and deletion

    protected Project createProject(final int numTracks, final int numScenes) {
        // On the event thread the project is built in place; from any other thread the build is
        // posted and waited for. Either way mDocument is set before it is returned.
        if (getApplication().isEventThread()) {
            doCreateProject(numTracks, numScenes);
        } else {
            exec(() -> doCreateProject(numTracks, numScenes));
        }
        return mDocument;
    }

    private void doCreateProject(final int numTracks, final int numScenes) {
        Project document = null;
        try {
            document = getApplication().createDocument(numTracks, numScenes, false);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mDocument = document;
    }

    protected Project openProject(final File file) {
        // Must be called off the event thread, because it blocks for up to 30 seconds waiting for
        // the load callback.
        check(getApplication().isEventThread() == false);
        final Semaphore opened = new Semaphore(0);

        try {
            // The callback stores the loaded document and releases the semaphore that the test
            // thread waits on below.
            getApplication().openProjectFile(file, 0, null, null, (tab) -> {
                mDocument = (Project) tab.getDocument();
                opened.release();
            });
        } catch (SerializationException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (!opened.tryAcquire(30, TimeUnit.SECONDS)) {
                fail("Could not load project within time-out");
            }
        } catch (InterruptedException error) {
            fail(error.getLocalizedMessage());
        }

        // Once loaded, the document is made the application's current project on the event thread.
        exec(() -> getApplication().setProject(getApplication().findDocument((Document) mDocument).getDocument()));

        return mDocument;
    }

    protected void activateEngine(final Project document) {
        final FloatMainApplication owner = getApplication();
        final Semaphore activated = new Semaphore(0);

        final ValueListener activationListener = (notification) -> activated.release();

        exec(() -> {
            // The listener is added in the same event-thread job that starts activation, and
            // before it, so an activation notification cannot arrive unobserved.
            document.addActivationListener(activationListener);

            owner.activateEngine(owner.findDocument((Document) document), false);
        });

        try {
            if (!activated.tryAcquire(30, TimeUnit.SECONDS)) {
                fail("Couldn't activate engine");
            }
        } catch (InterruptedException error) {
            fail(error.getLocalizedMessage());
            error.printStackTrace();
        }

        exec(() -> document.removeActivationListener(activationListener));
    }

    protected void validateGraph(final BindingFactory... nodes) {
        final Semaphore sync = new Semaphore(0);
        // Because invokeLater is posted from inside exec, the checks run after event work already
        // queued, and the test thread waits for them on sync.
        exec(() -> getApplication().invokeLater(() -> {
            try {
                if (mDocument == null) {
                    fail("No document");
                }
                final ProjectGraph graph = mDocument.getGraph(GraphKey.TEST_RUNNER);
                // The graph must contain no feedback loops and must have a vertex for each given
                // node.
                checkEquals("containFeedbackLoops", graph.hasFeedbackLoops(), false);

                for (final BindingFactory node : nodes) {
                    check("requiredVertex " + node.toString(), graph.containsVertex(node));
                }
            } catch (Exception e) {
                fail("validateGraph failed: " + e.getLocalizedMessage());
            }
            // The permit is released even after a caught failure, so the acquire below returns;
            // that acquire has no time-out.
            sync.release();
        }));

        try {
            sync.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
            fail(e.getLocalizedMessage());
        }
    }

    protected void closeProject() {
        if (mDocument == null) {
            return;
        }
        exec(() -> {
            final DocumentHandle desc = getApplication().findDocument((Document) mDocument);
            getApplication().tryCloseDocument(desc, false, null, null);
        });
        mDocument = null;
    }

    // Document manipulation

    protected Track createTrack(final TrackType type) {
        // A new track is added through the current selection, and the selection's track afterwards
        // is returned as the new one.
        if (getApplication().isEventThread()) {
            final TrackSelection selection = getTrackOrTrackGroupSelection();
            selection.add(type);
            return (Track) selection.getTrack();
        } else {
            final Track[] result = new Track[1];
            exec(() -> {
                final TrackSelection selection = getTrackOrTrackGroupSelection();
                selection.add(type);
                result[0] = (Track) selection.getTrack();
            });
            return result[0];
        }
    }

    protected Device insertDevice(final DeviceChain type, final int deviceIndex, final UUID uuid) {
        // The semaphore starts with one permit. The listener added with addListener takes it when
        // a document update begins, and the one added with addErrorListener gives it back.
        final Semaphore insertion = new Semaphore(1);
        final ValueListener docUpdateBegin = (ev) -> {
            try {
                insertion.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        };

        final ValueListener docUpdateEnd = (ev) -> insertion.release();

        exec(() -> {
            File deviceFile = null;
            try {
                deviceFile = getApplication().resolveDeviceFile(uuid);
                // The UUID must resolve to an existing file; a DeviceNotFoundException becomes a
                // test failure.
                check("fileForDeviceUUID exists", deviceFile.isFile());
            } catch (DeviceNotFoundException error) {
                fail(error.getLocalizedMessage());
            }
            mDocument.addListener(docUpdateBegin);
            mDocument.addErrorListener(docUpdateEnd);
            type.loadFile(deviceFile.getAbsolutePath(), deviceIndex);
        });

        try {
            // Waits at most 10 seconds for a permit, then removes both listeners.
            insertion.tryAcquire(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            fail("Timed out");
        }

        exec(() -> {
            mDocument.removeListener(docUpdateBegin);
            mDocument.removeErrorListener(docUpdateEnd);
        });

        // The device at deviceIndex must exist, and its info must carry the requested UUID, which
        // confirms the chain loaded the intended file.
        final Device holder = (Device) getRequired(() -> {
            return type.getDeviceAt(deviceIndex);
        });

        DeviceInfo deviceInfo = (DeviceInfo) getRequired(() -> (DeviceInfo) holder.getDevice());
        check(deviceInfo.getUuid().equals(uuid));

        return holder;
    }

    protected void addModulator(final Device host, final UUID uuid) {
        // Uses the same permit handshake as insertDevice, but the file is inserted into the host
        // device's file inserter, with both position arguments set to 0.
        final Semaphore insertion = new Semaphore(1);
        final ValueListener docUpdateBegin = (ev) -> {
            try {
                insertion.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        };

        final ValueListener docUpdateEnd = (ev) -> insertion.release();

        exec(() -> {
            File modulatorFile = null;
            try {
                modulatorFile = getApplication().resolveDeviceFile(uuid);
                check("fileForDeviceUUID exists", modulatorFile.isFile());
            } catch (DeviceNotFoundException error) {
                fail(error.getLocalizedMessage());
            }
            mDocument.addListener(docUpdateBegin);
            mDocument.addErrorListener(docUpdateEnd);
            host.getFileInserter().insertFiles(new String[] {modulatorFile.getAbsolutePath()}, 0, 0);
        });

        try {
            insertion.tryAcquire(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
            fail("Timed out");
        }

        exec(() -> {
            mDocument.removeListener(docUpdateBegin);
            mDocument.removeErrorListener(docUpdateEnd);
        });
    }

    protected TrackSelection getTrackOrTrackGroupSelection() {
        return mDocument.getSelection();
    }

    /**
     * Each index descends one level into a group, so getMainTrack(2, 0) returns child 0 of child 2
     * of the track list. With no indices it returns the list itself, and a non-group along the way
     * fails the cast.
     */
    public TrackContainer getMainTrack(final int... indices) {
        TrackContainer result = mDocument.getTrackList();

        for (final int index : indices) {
            result = ((TrackGroup) result).getChildTrack(index);
        }

        return result;
    }

    /**
     * The project every helper works on; createProject and openProject set it and closeProject
     * clears it.
     */
    private Project mDocument;
}
