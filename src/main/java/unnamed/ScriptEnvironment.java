package unnamed;

import javax.script.ScriptEngine;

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

	public ScriptEngine createEngine ()
	{
		return factory.getScriptEngine ("--language=es5");
	}
}
