/*
 * Window event from a titled window that carries a window state, which toString includes.
 */
package unnamed;

import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowState;

public class WindowStateChangedEvent extends WindowEvent
{
	public WindowStateChangedEvent(final TitledWindowHandle source, final WindowState state)
	{
		super(source);
		// This is an assertion only; with assertions off, a null state is stored and printed as
		// null.
		assert state != null;
		mState = state;
	}

	public WindowState getState()
	{
		return mState;
	}

	@Override
	public String toString()
	{
		return "WindowStateChanged[state=" + mState + "]";
	}

	private final WindowState mState;
}
