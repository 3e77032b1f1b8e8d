package unnamed;

/**
 * What an automation type chooser shows and edits: the target the automation is for, the blend
 * mode, and whether clip automation, additive and multiplicative modulation are present.
 */
public interface AutomationTypeSource
{
	/** The model the chooser is bound to. */
	Object getSourceModel ();

	/**
	 * The models below are StateValue<Object>: readers cast the mode to BlendMode and the three
	 * flags to booleans.
	 */
	ChooserSource getTarget ();

	/** The blend mode, a BlendMode. */
	StateValue<Object> getModeModel ();

	/** True when the target has clip automation. */
	StateValue<Object> getChooserModel ();

	/** True when the target has additive modulation. */
	StateValue<Object> getValueModel ();

	/** True when the target has multiplicative modulation. */
	StateValue<Object> getRowModel ();
}
