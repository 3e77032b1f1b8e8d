/*
 * Window event that carries a boolean user interaction mode alongside its source handle; toString
 * prints only the class name and not the flag.
 */
package unnamed;

import com.drarovan.windowing_system.WindowHandle;

public class WindowUserInteractionModeEvent extends WindowEvent
{
	public WindowUserInteractionModeEvent(final WindowHandle source, final boolean userInteractionMode)
	{
		super(source);
		this.userInteractionMode = userInteractionMode;
	}

	public boolean getUserInteractionMode()
	{
		return userInteractionMode;
	}

	@Override
	public String toString()
	{
		return "WindowUserInteractionModeEvent";
	}

	private final boolean userInteractionMode;
}
