/*
 * Checks the lane of keys beside a note editor. Pointer presses and drags send preview notes to
 * the selected device's note output, the device's note activity lights keys, and a preference
 * turns previews off. The fixture records every note message in sent and puts one device behind
 * the selected slot.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.prefs.PreferencesLoader;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NoteActivityLaneTest {

    final List<String> sent = new ArrayList<>();
    final NoteActivity activity = new NoteActivity();
    /**
     * The preview velocity 63.5 is 0.5 of 127, the velocity the note-on messages in the first test
     * carry.
     */
    final Device device = new Device() {
        @Override public NoteActivity getNoteActivity() { return activity; }
        @Override public double getPreviewVelocity() { return 63.5; }
        @Override public NoteOutput getNoteOutput() {
            return new NoteOutput() {
                @Override public void noteOn(int note, float velocity) { sent.add("on " + note + " " + velocity); }
                @Override public void noteOff(int note, float velocity) { sent.add("off " + note + " " + velocity); }
            };
        }
    };
    final ObservableSlot<DeviceEntry> selected = new ObservableSlot<>(() -> device);

    /**
     * Sets up an Application with the given preferences and target as its data directory, then
     * builds a 20 by 200 lane over NoteRange(60, 10) and the selected slot.
     */
    NoteActivityLane lane(final Preferences prefs) {
        new Application(new String[0]) {
            { preferences = prefs; }
            @Override public File getAppDataDir() { return new File("target"); }
        };
        final NoteRange range = new NoteRange(60, 10);
        final NoteActivityLane lane = NoteActivityLane.create(new NoteEditor() {
            @Override public NoteRange getVerticalRange() { return range; }
            @Override public ObservableSlot<DeviceEntry> getSelectedDevice() { return selected; }
        }, null, null);
        lane.setSize(20, 200);
        return lane;
    }

    /** Press, drag and release on the keys play the notes under the pointer on the selected device. */
    @Test
    void previewsThePressedNotesAndLightsTheDevicesActivity() {
        final NoteActivityLane lane = lane(Preferences.createDefault());
        // Pressing at y 195 plays note 60 and dragging to y 185 moves to 61, releasing 60 before
        // 61 starts.
        final PointerDragHandler keys = (PointerDragHandler) lane.createDragHandler(MouseButton.LEFT, 5, 195, InputAction.NONE);
        keys.onPress(new PressEvent(5, 195, MouseButton.LEFT, InputAction.NONE));
        keys.onDrag(new DragEnterEvent(WidgetsTest.WINDOW, 0, InputAction.NONE, false, Modifiers.NONE, 5, 185, 5, 185, 0, 0, null));
        keys.onRelease(new ReleaseEvent(5, 185, MouseButton.LEFT, InputAction.NONE));
        assertEquals(List.of("on 60 0.5", "off 60 0.8", "on 61 0.5", "off 61 0.0"), sent);

        // An activity event for note 61 at 0.7 lands in the lane's per-note array.
        activity.fire(new NoteActivityEvent(device, 61, true, 0.7f));
        assertEquals(0.7f, lane.noteActivity[61]);
        // A cleared selection lets the lane go of the device and its lit keys.
        selected.setValue(null);
        assertEquals(0f, lane.noteActivity[61]);
    }

    @Test
    void sendsNothingWhenNotePreviewIsOff(@TempDir final Path dir) throws Exception {
        // With note.preview false in the loaded file, selecting and releasing a note sends
        // nothing.
        final Path file = Files.writeString(dir.resolve("user.prefs"), "note.preview=false\n");
        final NoteActivityLane lane = lane((Preferences) PreferencesLoader.getInstance().load(file.toFile()));
        lane.selectNote(60);
        lane.releaseNote();
        assertEquals(List.of(), sent);
    }
}
