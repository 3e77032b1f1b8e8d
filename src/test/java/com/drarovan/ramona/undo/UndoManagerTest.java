/*
 * Builds a minimal model class, Song, with two int fields, a string and a boolean, registered in a
 * container so that an undo manager can record, undo and redo its property changes and rebuild the
 * document from its history files. Changes go through set, which records each change, applies it
 * and commits it, and transactions group several changes under one name. The manager writes
 * history on a writer thread, so the tests either drain its queue before reading files or dispose
 * the manager and join the thread before checking that the files are gone.
 */
package com.drarovan.ramona.undo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.Document;
import com.drarovan.ramona.core.MemberAccess;
import com.drarovan.ramona.core.Property;
import com.drarovan.ramona.core.RelationshipAccess;
import com.drarovan.ramona.core.SettingAccess;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.BaseValueType;
import unnamed.ClassContainer;
import unnamed.ContainerType;
import unnamed.ErrorHandler;
import unnamed.IntProperty;
import unnamed.ModelClass;
import unnamed.ObjectType;
import unnamed.ParamBase;
import unnamed.PropertyType;
import unnamed.StringProperty;

class UndoManagerTest {
    /**
     * beginChange always agrees and endChange does nothing, so the recorded changes need no other
     * setup.
     */
    static final class Song extends Document {
        int velocity;
        int pitch;
        String title;
        boolean muted;

        public ModelClass getModelClass() { return SONG; }
        public String getId() { return "song"; }
        public boolean beginChange(Set avoid) { return true; }
        public void endChange() {}
    }

    /**
     * One IntProperty subclass serves both int fields, with the flag choosing between velocity and
     * pitch.
     */
    static IntProperty field(String name, int id, boolean velocity) {
        return new IntProperty(name, id, true, 0, 0, 127) {
            public int readId(CoreBinding b) { return velocity ? ((Song) b).velocity : ((Song) b).pitch; }
            public void writeId(CoreBinding b, int v) { if (velocity) ((Song) b).velocity = v; else ((Song) b).pitch = v; }
            public PropertyType getValueType() { return null; }
            public RelationshipAccess asRelationship(CoreBinding b) { return null; }
            public SettingAccess asSetting(CoreBinding b) { return null; }
            public MemberAccess asMember(CoreBinding b) { return null; }
        };
    }

    static final IntProperty VELOCITY = field("note_velocity", 601, true);
    static final IntProperty PITCH = field("pitch", 602, false);
    static final StringProperty TITLE = new StringProperty("title", 603, false, null, null, 0, 100) {
        public String getStringValue(CoreBinding b) { return ((Song) b).title; }
        public void setNormalizedText(CoreBinding b, String v) { ((Song) b).title = v; }
        public PropertyType getValueType() { return null; }
        public RelationshipAccess asRelationship(CoreBinding b) { return null; }
        public SettingAccess asSetting(CoreBinding b) { return null; }
        public MemberAccess asMember(CoreBinding b) { return null; }
    };
    static final ParamBase MUTED = new ParamBase("muted", 604, false, false) {
        public boolean getValue(CoreBinding b) { return ((Song) b).muted; }
        public void applyValue(CoreBinding b, boolean v) { ((Song) b).muted = v; }
        public PropertyType getValueType() { return null; }
        public RelationshipAccess asRelationship(CoreBinding b) { return null; }
        public SettingAccess asSetting(CoreBinding b) { return null; }
        public MemberAccess asMember(CoreBinding b) { return null; }
    };
    static final ContainerType REGISTRY = new ContainerType();
    /**
     * The parent is set to the core object class, so super.declareProperties adds the inherited
     * properties before the four declared here.
     */
    static final ObjectType SONG = new ObjectType("song", 600) {
        { setParent(REGISTRY.getCorePackage().getObjectClass()); }
        public boolean isAbstract() { return false; }
        protected CoreBinding allocateInstance() { return new Song(); }
        protected void declareProperties(List members) {
            super.declareProperties(members);
            addProperty(VELOCITY, members);
            addProperty(PITCH, members);
            addProperty(TITLE, members);
            addProperty(MUTED, members);
        }
    };

    static {
        REGISTRY.addPackage(new ClassContainer("music") {
            { addClass(SONG); }
        });
        // Runs once when the test class loads, after SONG has been placed in a package of the
        // registry.
        SONG.initProperties();
    }

    static final ErrorHandler ERRORS = new ErrorHandler() { };

    /** A property change as the model makes it: recorded first, then applied. */
    static void set(Song song, BaseValueType property, Object value) {
        // Recording comes before applying; in the opposite order the recorder would be handed the
        // property after its field had already changed.
        ChangeRecorder recorder = ChangeRecorder.forOwner(song);
        recorder.record(new Property(song, property) { }, value);
        property.applyValue(song, value);
        recorder.commit();
    }

    static UndoManager start(File dir) {
        Song song = new Song();
        song.setObjectId(1);
        new UndoRootState(song, false, 1, 1, Thread.currentThread());
        // "v1" is the history version that verifyVersion checks during recovery.
        return new UndoManager(song, dir, "v1", ERRORS);
    }

    /** Waits until the writer thread has done everything queued so far. */
    static void drain(UndoManager manager) throws InterruptedException {
        Semaphore done = new Semaphore(0);
        manager.submitWrite(done::release);
        done.acquire();
    }

    /** Disposes the manager and waits until its writer thread has deleted the change files. */
    static void dispose(UndoManager manager) throws InterruptedException {
        manager.dispose();
        // The writer thread is found by scanning all live threads for an UndoThread bound to this
        // manager, and join waits until it ends.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof UndoThread && ((UndoThread) thread).manager == manager)
                thread.join();
        }
    }

    @Test
    void editsAreUndoneAndRedoneByStep(@TempDir File dir) throws Exception {
        UndoManager manager = start(dir);
        Song song = (Song) manager.getDocument();
        set(song, VELOCITY, 10);
        set(song, VELOCITY, 20);
        // The pitch 5 and velocity 30 changes become one step named Transpose.
        manager.startTransaction(song, "Transpose", Collections.EMPTY_SET, null, null);
        set(song, PITCH, 5);
        set(song, VELOCITY, 30);
        manager.endTransaction(song, Collections.EMPTY_SET);
        UndoSession session = manager.getCurrentState();
        assertEquals("Transpose", session.getName());

        // The first undo reverts the whole transaction, giving velocity 20 and pitch 0. The second
        // reverts velocity 20 to 10.
        manager.undo();
        manager.undo();
        assertEquals(10, song.velocity);
        assertEquals(0, song.pitch);
        // The session was fetched before the undos but now reports the current step, whose
        // automatic name is built from note_velocity.
        assertEquals("Change Note Velocity", session.getName());
        assertEquals("Change Note Velocity", session.getDisplayName());

        // One redo reapplies only the velocity 20 step, so the Transpose changes stay undone.
        manager.redo();
        assertEquals(20, song.velocity);
        assertEquals("Transpose", session.getDisplayName());
        dispose(manager);
    }

    @Test
    void stringAndBooleanEditsAreUndoneAndRedone(@TempDir File dir) throws Exception {
        UndoManager manager = start(dir);
        Song song = (Song) manager.getDocument();
        set(song, TITLE, "Intro");
        manager.startTransaction(song, "Mute", Collections.EMPTY_SET, null, null);
        set(song, MUTED, true);
        set(song, TITLE, "Verse");
        manager.endTransaction(song, Collections.EMPTY_SET);
        // The first undo reverts the Mute transaction, restoring both muted and the title Intro.
        // The second undo takes the title back to its initial null.
        manager.undo();
        assertEquals("Intro", song.title);
        assertFalse(song.muted);
        manager.undo();
        assertEquals(null, song.title);
        manager.redo();
        // Two redos reapply the Intro title and then the whole transaction.
        manager.redo();
        assertEquals("Verse", song.title);
        assertTrue(song.muted);
        dispose(manager);
    }

    @Test
    void documentIsRecoveredFromItsHistory(@TempDir File dir) throws Exception {
        UndoManager manager = start(dir);
        Song song = (Song) manager.getDocument();
        set(song, VELOCITY, 10);
        set(song, PITCH, 7);
        set(song, VELOCITY, 20);
        // The undo leaves velocity 10 and pitch 7. drain makes sure the writer has written this
        // state before the files are read.
        manager.undo();
        drain(manager);
        // The manager is dropped without dispose, as in a crash.

        UndoManager.verifyVersion(dir, "v1");
        assertTrue(UndoManager.historyFile(dir).isFile());
        // Recovery builds the document from the class rather than from an existing instance, and
        // it must reproduce the state after the undo along with the object id 1 set in start.
        Song recovered = (Song) new UndoManager(SONG, dir, "v1", ERRORS).getDocument();
        assertEquals(10, recovered.velocity);
        assertEquals(7, recovered.pitch);
        assertEquals(1, recovered.getObjectId());

        // A history written under "v1" must be refused for any other version string.
        assertThrows(CouldNotRecoverDocumentException.class, () -> UndoManager.verifyVersion(dir, "v2"));
        dispose(manager);
        // A disposed history is marked for deletion and never recovered.
        assertThrows(CouldNotRecoverDocumentException.class, () -> UndoManager.verifyVersion(dir, "v1"));
        // After dispose and the join, the writer has removed the whole history directory.
        assertFalse(dir.exists());
    }
}
