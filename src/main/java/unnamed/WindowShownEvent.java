/*
 * Window event that carries only its source handle and prints as WindowShownEvent.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowShownEvent extends WindowEvent
{
	public WindowShownEvent(final WindowHandle source)
	{
		super(source);
	}

	@Override
	public String toString()
	{
		return "WindowShownEvent";
	}
}
