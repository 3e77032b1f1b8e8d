package unnamed;

/** Told of the controller scripts a scanner finds, reloads and loses. */
public interface ScriptListener
{
	void onScriptAdded (ControllerScript script);

	void onScriptRemoved (ControllerScript script);

	/**
	 * A reload passes both versions, so a listener can swap the old one for the new one.
	 */
	void onScriptReloaded (ControllerScript oldScript, ControllerScript newScript);

	void onScriptError (ControllerScript script, Exception error);
}
