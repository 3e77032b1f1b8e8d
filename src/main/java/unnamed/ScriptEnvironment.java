package unnamed;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import org.openjdk.nashorn.api.scripting.NashornScriptEngineFactory;

/**
 * Creates the JavaScript engines controller scripts run in (Nashorn, ECMAScript 5.1 as the
 * controller API expects).
 */
public class ScriptEnvironment
{
	private static final ScriptEnvironment DEFAULT = new ScriptEnvironment ();

	private final NashornScriptEngineFactory factory = new NashornScriptEngineFactory ();

	public static ScriptEnvironment getDefault ()
	{
		return DEFAULT;
	}

	/**
	 * The engine's own exit() and quit() would end the whole program; they are taken away, so the
	 * names are free for the script's own exit() function.
	 */
	public ScriptEngine createEngine ()
	{
		// Each call builds a new engine, so scripts in separate engines share no globals.
		final ScriptEngine engine = factory.getScriptEngine ("--language=es5");
		try
		{
			engine.eval ("exit = undefined; quit = undefined;");
		}
		catch (final ScriptException e)
		{
			// A failure here is rethrown unchecked, so callers never get an engine that is only
			// half set up.
			throw new IllegalStateException (e);
		}
		return engine;
	}
}
