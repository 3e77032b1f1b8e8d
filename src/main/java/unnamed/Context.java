package unnamed;

/**
 * What an editor widget is created in: the state of the editor it belongs to.
 */
public interface Context
{
	/**
	 * The state of the editor the widget belongs to.
	 */
	EditorState getEditorState ();
}
