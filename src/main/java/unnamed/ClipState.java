package unnamed;

/**
 * The view state of a clip in an editor: its editor model and the project it belongs to.
 */
public class ClipState implements BankSource
{
	public ClipState (final ClipEditorModel model, final EditorProject project)
	{
		this.model = model;
		this.project = project;
	}

	public ClipEditorModel getModel ()
	{
		return model;
	}

	@Override
	public EditorProject getProject ()
	{
		return project;
	}

	private final ClipEditorModel model;
	private final EditorProject project;
}
