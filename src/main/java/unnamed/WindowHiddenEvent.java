/*
 * Event for a window being hidden; its toString gives only the class name, with no fields.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowHiddenEvent extends WindowEvent
{
    public WindowHiddenEvent(final WindowHandle source)
    {
        super(source);
    }

    @Override
    public String toString()
    {
        return "WindowHiddenEvent";
    }
}
