package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The panels open on a document, found by their handle; a panel leaves when it is disposed.
 */
public class PanelRegistry
{
	public void register (final PanelHandle handle, final BasePanelWidget panel)
	{
		// Registering again under the same handle replaces the earlier panel.
		panels.put (handle, panel);
		panel.addListener (binding -> {
			// The entry is removed only while it still holds the panel that is leaving, so a newer
			// panel under the same handle stays.
			if (panels.get (handle) == binding)
				panels.remove (handle);
		});
	}

	public BasePanelWidget findPanel (final PanelHandle handle)
	{
		return panels.get (handle);
	}

	private final Map<PanelHandle, BasePanelWidget> panels = new HashMap<> ();
}
