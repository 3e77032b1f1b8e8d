/*
 * Tests a Win32 display and its titled window. Tests that need a window call open, then drive the
 * window from this thread or from tasks run on the display thread. They call settle so the display
 * thread finishes its queued work and the event loop hands the resulting events to the listener,
 * which collects them in events. Assertions read native state back through Win32 calls, or pick
 * events by type with received. After every test, close disposes what was opened and fails the
 * test if the display reported any error.
 */
package com.drarovan.win32_windowing_system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.base.geom.LongRectangle;
import com.drarovan.graphics.Context;
import com.drarovan.windowing_system.DeviceProperties;
import com.drarovan.windowing_system.DragAction;
import com.drarovan.windowing_system.FileChooser;
import com.drarovan.windowing_system.FileChooserListener;
import com.drarovan.windowing_system.KeyboardLayout;
import com.drarovan.windowing_system.WindowEventListener;
import com.drarovan.windowing_system.WindowState;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import unnamed.DragEnterEvent;
import unnamed.InputAction;
import unnamed.KeyCode;
import unnamed.KeyPressedEvent;
import unnamed.MouseButton;
import unnamed.MousePressedEvent;
import unnamed.MouseReleasedEvent;
import unnamed.MouseWheelEvent;
import unnamed.ReducibleEvent;
import unnamed.WindowMovedEvent;
import unnamed.WindowResizedEvent;
import unnamed.WindowStateChangedEvent;

/**
 * The window layer over the stand-in native library: this thread is the display's event thread,
 * native calls run on the display thread.
 */
@Timeout(20)
class Win32WindowingSystemTest
{
    /**
     * Every event the listener receives lands here in arrival order; tests clear it when only
     * later events matter.
     */
    private final List<ReducibleEvent> events = new ArrayList<>();
    /**
     * Filled through the error handler given to createDisplay; close requires it to be empty, so a
     * test that expects an error has to clear it itself.
     */
    private final List<Throwable> errors = new ArrayList<>();
    /**
     * The listener is read only when open creates the window, so a test that replaces it must do
     * so before calling open, as the drag test does.
     */
    private WindowEventListener listener = events::add;
    private Win32Display display;
    private Win32TitledWindowHandle window;

    /**
     * The casts to the Win32 types give tests the handle* entry points and getWindowId used for
     * native calls.
     */
    private void open(final boolean openGl)
    {
        display = (Win32Display) Win32WindowingSystem.getInstance().createDisplay("test", "test",
            new DeviceProperties(openGl), errors::add);
        window = (Win32TitledWindowHandle) display.createTitledWindow(null, 100, 100, 200, 150,
            listener, true, false);
    }

    /** Lets the display thread run what was posted, then delivers the queued events. */
    private void settle() throws InterruptedException
    {
        // An empty synchronous task acts as a barrier: once it returns, whatever was posted before
        // it has run on the display thread.
        display.runSync(() -> {});
        // Keeps dispatching until a call returns false, so events queued by earlier dispatches are
        // delivered too.
        while (display.getEventLoop().dispatch(50))
        {
        }
    }

    private <T> List<T> received(final Class<T> type)
    {
        // Keeps arrival order, so get(0) in the tests is the first event of that type.
        return events.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    @AfterEach
    void close()
    {
        // display stays null when a test never calls open, as in the keyboard layout test; then
        // only the error check runs.
        if (display != null)
        {
            window.dispose();
            display.dispose();
        }
        // Any error reported to the display during the test fails it here, after the window and
        // display are gone.
        assertEquals(List.of(), errors);
    }

    @Test
    void titleStateAndBoundsReachTheNativeWindowAndComeBackAsEvents() throws Exception
    {
        open(false);
        window.setTitle("Song");
        window.setState(WindowState.MAXIMIZED);
        settle();
        // The title is read back from the native window by its id, not from the handle.
        assertEquals("Song", Win32.GetWindowText(window.getWindowId()));
        assertEquals(WindowState.MAXIMIZED, window.getState());
        // A state change shows up both in the handle's state and as a WindowStateChangedEvent.
        assertEquals(WindowState.MAXIMIZED, received(WindowStateChangedEvent.class).get(0).getState());

        window.setState(WindowState.NORMAL);
        settle();
        assertEquals(WindowState.NORMAL, window.getState());

        // Cleared so that get(0) below finds the events caused by setBounds, not those from
        // opening or the state changes.
        events.clear();
        window.setBounds(300, 200, 400, 250, true, true);
        settle();
        final WindowMovedEvent moved = received(WindowMovedEvent.class).get(0);
        final WindowResizedEvent resized = received(WindowResizedEvent.class).get(0);
        // The move reports the requested position 300,200 and the resize the requested size
        // 400x250.
        assertEquals(List.of(300, 200), List.of(moved.getX(), moved.getY()));
        assertEquals(List.of(400, 250), List.of(resized.getWidth(), resized.getHeight()));
    }

    @Test
    void aSyncTaskThatThrowsIsReportedAndStillReleasesTheCaller()
    {
        open(false);
        final IllegalStateException failure = new IllegalStateException("task failed");
        // Preemptive timeout: if runSync stayed blocked after its task threw, this fails after 5
        // seconds instead of running into the class limit of 20.
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> display.runSync(() -> {
            throw failure;
        }));
        // The same exception instance reaches the error handler.
        assertEquals(List.of(failure), errors);
        // Cleared so that close does not fail on the error this test expected.
        errors.clear();
    }

    @Test
    void queuedMovesOfOneWindowMergeAndRepeatsAreDropped() throws Exception
    {
        open(false);
        // All three moves are made inside one task, so they are queued before settle dispatches
        // any of them and merge into a single event; the third one does not replace the position,
        // which stays 20,30.
        display.runSync(() -> {
            window.handleWindowMovedEvent(10, 10);
            window.handleWindowMovedEvent(20, 30);
            window.handleWindowMovedEvent(-32000, -32000);
        });
        settle();
        // A later move to the position already delivered produces no new event, so exactly one
        // WindowMovedEvent is seen in total.
        display.runSync(() -> window.handleWindowMovedEvent(20, 30));
        settle();
        final List<WindowMovedEvent> moves = received(WindowMovedEvent.class);
        assertEquals(1, moves.size());
        assertEquals(List.of(20, 30), List.of(moves.get(0).getX(), moves.get(0).getY()));
    }

    @Test
    void dragOverAsksTheEventThreadForTheTransferMode() throws Exception
    {
        // Answers every DragOverEvent with COPY, so the test can see that the listener's choice,
        // not the requested MOVE, goes back to the native side.
        listener = event -> {
            events.add(event);
            if (event instanceof unnamed.DragOverEvent)
            {
                ((unnamed.DragOverEvent) event).setCurrentAction(DragAction.COPY);
            }
        };
        open(false);
        final AtomicInteger answer = new AtomicInteger(-1);
        // This thread has to keep dispatching while the display thread waits for the listener's
        // answer, so the task is posted rather than run with runSync.
        display.post(() -> {
            window.startExternalDragText("notes");
            answer.set(window.handleDragOverEvent(5, 5, DragAction.MOVE.ordinal(), 0, false));
        }, 0);
        // answer starts at -1 and ordinals are never negative, so events keep being pumped until
        // the posted task has stored its result.
        while (answer.get() < 0)
        {
            display.getEventLoop().dispatch(50);
        }
        assertEquals(DragAction.COPY.ordinal(), answer.get());
        final DragEnterEvent enter = received(DragEnterEvent.class).get(0);
        // The text started as an external drag reaches the enter event's payload under
        // "text/plain".
        assertEquals("notes", enter.getPayload().getData("text/plain"));
        assertEquals(DragAction.MOVE, received(unnamed.DragOverEvent.class).get(0).getRequestedAction());
    }

    @Test
    void nativeKeyAndMouseInputIsTranslated() throws Exception
    {
        open(false);
        // Modifier bits and mouse-button bits share one mask; the assertions below treat bit 10 as
        // the left button and bit 11 as the middle button.
        final int shiftWithLeftButton = InputAction.SHIFT | 1 << 10;
        final int middleButton = 1 << 11;
        display.runSync(() -> {
            window.handleKeyPressedEvent(shiftWithLeftButton, false, 30, 0x41, 0x41, 'A', false, false);
            window.handleKeyPressedEvent(0, false, 26, 0, 0xBA, '\u00FC', false, false);
            window.handleMouseButtonPressedEvent(0, false, 1, 10, 20, 110, 120, 1);
            window.handleMouseButtonReleasedEvent(0, false, 1, 10, 20, 110, 120, 1);
            window.handleMouseWheelEvent(middleButton, false, 10, 20, 110, 120, 240, false);
        });
        settle();

        final List<KeyPressedEvent> keys = received(KeyPressedEvent.class);
        assertEquals("A", keys.get(0).getKeyBinding().getName());
        assertTrue(keys.get(0).getModifiers().isDown(InputAction.SHIFT));
        assertTrue(keys.get(0).getMouseButtons().isButtonDown(MouseButton.LEFT));
        // Without a virtual code the typed character names the key.
        assertEquals(KeyCode.U_DIAERESIS, keys.get(1).getKeyBinding());
        assertEquals(KeyCode.SEMICOLON, keys.get(1).getVirtualKeyBinding());

        final MousePressedEvent press = received(MousePressedEvent.class).get(0);
        assertEquals(MouseButton.LEFT, press.getButton());
        // Pointer positions come back shifted by half a pixel: 10 becomes 10.5, 20 becomes 20.5
        // and screen x 110 becomes 110.5.
        assertEquals(List.of(10.5, 20.5, 110.5), List.of(press.getX(), press.getY(), press.getScreenX()));
        assertEquals(2, received(MouseReleasedEvent.class).get(0).getClickCount());
        // Wheel turns are dropped while the middle button is held.
        assertTrue(received(MouseWheelEvent.class).isEmpty());
    }

    @Test
    void keyNamesFollowTheKeyboardLayout()
    {
        // No display is opened here; the layout comes straight from the windowing system's
        // keyboard, and close skips disposal.
        final KeyboardLayout layout = Win32WindowingSystem.getInstance().getKeyboard().getLayout();
        // The name depends on the modifier: with the layout's shift modifier the 1 key reads as
        // "!", while letters and function keys keep their own names.
        assertEquals("1", layout.getDisplayName(KeyCode.forName("1"), InputAction.NONE));
        assertEquals("!", layout.getDisplayName(KeyCode.forName("1"), layout.getShiftModifier()));
        assertEquals("Q", layout.getDisplayName(KeyCode.forName("Q"), InputAction.NONE));
        assertEquals("F5", layout.getDisplayName(KeyCode.forName("F5"), InputAction.NONE));
    }

    @Test
    void paintingInSoftwareReachesTheWindowPixels() throws Exception
    {
        // The stand-in has no GL, so a display asked for GL paints in software.
        open(true);
        assertFalse(display.isOpenGlEnabled());
        // The window is made visible and settled before painting so the native window exists on
        // screen to paint into.
        window.setVisible(true);
        settle();

        // beginPaint must succeed before a graphics output is created; endPaint then pushes the
        // listed rectangle, which covers the filled square, to the window.
        assertTrue(window.beginPaint());
        final Context output = window.createGraphicsOutput();
        output.setRgb(1, 0, 0);
        output.fillRect(10, 10, 20, 20);
        window.endPaint(List.of(new LongRectangle(10, 10, 20, 20)), false);

        final long dc = Win32.GetDC(window.getWindowId());
        // GDI pixel values keep red in the lowest byte, so the red fill set with setRgb(1, 0, 0)
        // reads as 0x0000FF; (15,15) lies inside the square at 10..30 and (5,5) outside it.
        assertEquals(0x0000FF, Win32.GetPixel(dc, 15, 15));
        assertNotEquals(0x0000FF, Win32.GetPixel(dc, 5, 5));
        Win32.ReleaseDC(window.getWindowId(), dc);
    }

    @Test
    void fileDialogAnswersOnTheEventThread() throws Exception
    {
        open(false);
        final List<Object> answers = new ArrayList<>();
        // The save dialog is configured and shown from this thread; settle lets it finish and
        // delivers the listener call here.
        final FileChooser chooser = display.createFileChooser(window);
        chooser.setSaveMode(true);
        chooser.setDirectory(new File("/tmp"));
        chooser.setFileName("song.mid");
        chooser.setListener(new FileChooserListener()
        {
            @Override
            public void filesChosen(final File[] files)
            {
                // Only the first chosen file is recorded; the directory and the file name set
                // above combine into /tmp/song.mid.
                answers.add(files[0]);
            }

            @Override
            public void cancelled()
            {
                answers.add("cancelled");
            }
        });
        chooser.show();
        settle();
        // One entry means exactly one listener call: the chosen file, not a cancel.
        assertEquals(List.of(new File("/tmp/song.mid")), answers);
    }
}
