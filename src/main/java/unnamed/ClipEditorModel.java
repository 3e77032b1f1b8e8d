package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * What an automation editor edits of a clip: the automation of each kind, the kind selected, the
 * grid and whether values snap.
 */
public class ClipEditorModel
{
	public ClipEditorModel (final SnapSetting snapSetting, final GridModel gridModel)
	{
		this.snapSetting = snapSetting;
		this.gridModel = gridModel;
	}

	public AutomationInfo getAutomationInfo (final AutomationKind kind)
	{
		// Null for a kind whose info was never set.
		return automation.get (kind);
	}

	public void setAutomationInfo (final AutomationKind kind, final AutomationInfo info)
	{
		automation.put (kind, info);
	}

	public SnapSetting getSnapSetting ()
	{
		return snapSetting;
	}

	public GridModel getGridModel ()
	{
		return gridModel;
	}

	/** The kind of automation shown, an AutomationKind. */
	public StateValue<Object> getSelectedKind ()
	{
		return selectedKind;
	}

	/** Whether edits snap, a Boolean. */
	public StateValue<Object> getSnapEnabled ()
	{
		return snapEnabled;
	}

	/**
	 * Keyed by the enum, so iteration follows the declaration order of AutomationKind.
	 */
	private final Map<AutomationKind, AutomationInfo> automation = new EnumMap<> (AutomationKind.class);
	private final SnapSetting snapSetting;
	private final GridModel gridModel;
	/**
	 * The editor starts with no kind selected (NONE) and snapping off.
	 */
	private final StateValue<Object> selectedKind = new StateValue<> (AutomationKind.NONE);
	private final StateValue<Object> snapEnabled = new StateValue<> (Boolean.FALSE);
}
