package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout of the inspector panel: the sections it shows, top to bottom.
 */
public class InspectorModel extends PanelModel
{
	public InspectorModel (final DocumentHandle document, final PanelHandle handle, final PanelHandle parentHandle)
	{
		super (document, handle, parentHandle);
	}

	public void addSection (final BindingHost section)
	{
		sections.add (section);
	}

	public List<BindingHost> getSections ()
	{
		// The list itself, not a copy: callers can change it, and later sections show in content
		// created afterwards.
		return sections;
	}

	private final List<BindingHost> sections = new ArrayList<> ();
}
