/*
 * Event for a window becoming active; it passes the handle up and names itself in toString.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowActivatedEvent extends WindowEvent
{
    public WindowActivatedEvent(final WindowHandle source)
    {
        super(source);
    }

    @Override
    public String toString()
    {
        return "WindowActivatedEvent";
    }
}
