/*
 * Event for a window losing activation; it passes the handle up and names itself in toString.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowDeactivatedEvent extends WindowEvent
{
    public WindowDeactivatedEvent(final WindowHandle source)
    {
        super(source);
    }

    @Override
    public String toString()
    {
        return "WindowDeactivatedEvent";
    }
}
