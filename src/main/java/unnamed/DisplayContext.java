package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Stream;

import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.WindowHandle;

/**
 * The display the application shows on and its top-level windows at the time the context was
 * taken; display settings (a profile's touch input, ...) are applied through it to every window.
 */
public class DisplayContext
{
    public DisplayContext(final Display display, final Collection<? extends WindowHandle> windows)
    {
        this.display = display;
        // Copied, so later changes to the caller's collection do not reach this context. It keeps
        // the windows as they were when taken.
        this.windows = new ArrayList<>(windows);
    }

    public Display getDisplay()
    {
        return display;
    }

    public Stream<WindowHandle> getWindows()
    {
        // A new stream on each call, so callers may walk the windows more than once.
        return windows.stream();
    }

    private final Display display;
    private final List<WindowHandle> windows;
}
