package unnamed;

import java.io.File;
import java.io.IOException;

/** Reads what a controller script file declares about itself. */
public interface ScriptLoader
{
	/**
	 * The result is returned as a plain Object; read failures surface as IOException.
	 */
	Object load (File file) throws IOException;
}
