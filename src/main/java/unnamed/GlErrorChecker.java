/*
 * Optional OpenGL error check: when enabled, which starts from the debug settings, checkGlError
 * reads one error with glGetError and throws IllegalStateException carrying its code in hex.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class GlErrorChecker
{
	public static void setCheckErrors(boolean check)
	{
		checkErrors = check;
	}

	public static void checkGlError()
	{
		if (checkErrors)
		{
			final int err = GL11.glGetError();
			if (err != GL11.GL_NO_ERROR)
			{
				String errMsg = "Error " + Integer.toString(err, 16);
				throw new IllegalStateException(errMsg);
			}
		}
	}

	private static boolean checkErrors = DebugSettings.isEnabled();
}
