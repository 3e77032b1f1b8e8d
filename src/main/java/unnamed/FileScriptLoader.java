package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

/**
 * Loads a controller script by running its top level: loadAPI(n) records the API version and
 * host.defineController(...) the script's identity. init() is not called. A script that fails to
 * run, or declares no controller, cannot be loaded.
 */
public class FileScriptLoader implements ScriptLoader
{
	private final File cacheDirectory;
	private final ScriptErrorHandler bundleRoot;
	private final String programVersion;
	private final ScriptErrorHandler apiRoot;
	private final ScriptEnvironment environment;

	public FileScriptLoader (final File cacheDirectory, final ScriptErrorHandler bundleRoot, final String programVersion, final ScriptErrorHandler apiRoot, final ScriptEnvironment environment)
	{
		this.cacheDirectory = cacheDirectory;
		this.bundleRoot = bundleRoot;
		this.programVersion = programVersion;
		this.apiRoot = apiRoot;
		this.environment = environment;
	}

	@Override
	public Object load (final File file) throws IOException
	{
		final ControllerScript script = new ControllerScript (new DocumentSource (file));
		final ScriptEngine engine = environment.createEngine ();
		// Must be bound before evaluating, since the script's top level calls
		// host.defineController.
		engine.put ("host", script);
		try (Reader reader = Files.newBufferedReader (file.toPath (), StandardCharsets.UTF_8))
		{
			// Defined before the script runs so its loadAPI(n) call reaches host.setApiVersion; a
			// script declaring its own loadAPI replaces this one.
			engine.eval ("function loadAPI(version) { host.setApiVersion(version); }");
			engine.eval (reader);
		}
		catch (final ScriptException | RuntimeException e)
		{
			// Script errors and runtime failures both become an IOException naming the file.
			throw new IOException ("Could not load controller script " + file + ": " + e.getMessage (), e);
		}
		// The name is set by host.defineController; without one the script declared no controller.
		if (script.getName () == null)
		{
			throw new IOException (file + " does not define a controller (host.defineController)");
		}
		return script;
	}
}
