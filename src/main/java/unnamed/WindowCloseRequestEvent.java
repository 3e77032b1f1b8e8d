/*
 * Event for a request to close a window; it passes the handle up and names itself in toString.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowCloseRequestEvent extends WindowEvent
{
    public WindowCloseRequestEvent(final WindowHandle source)
    {
        super(source);
    }

    @Override
    public String toString()
    {
        return "WindowCloseRequestEvent";
    }
}
