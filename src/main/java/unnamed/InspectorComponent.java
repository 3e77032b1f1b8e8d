package unnamed;

/**
 * The accessors of the inspector panel (InspectorPanelBase): those of every panel, and the panel
 * and its widget class as the inspector's.
 */
public interface InspectorComponent extends PanelComponent
{
	/**
	 * The inspector's panel, and below, its widget.
	 */
	InspectorPanel getInspectorPanel ();

	InspectorPanelWidget getInspectorWidget ();
}
