package unnamed;

/**
 * The widget model classes: icons, choosers, panels, module toggles and details, timeline layers, knobs and the theme sections.
 */
public final class WidgetModelTypes
{
	/**
	 * Never instantiated; registerTypes is static.
	 */
	private WidgetModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Every widget model class goes into the container under the package name "widget", in the
		// order listed here.
		ModelTypePackage.register (container, "widget",
				ServiceRegistry.getIconWidget (),
				ServiceRegistry.getDeviceNoteSourceChooserWidget (),
				ServiceRegistry.getTimelineLayerControlWidget (),
				ServiceRegistry.getMainPanelWidget (),
				ServiceRegistry.getModuleToggleWidget (),
				ServiceRegistry.getModuleRackToggleWidget (),
				ServiceRegistry.getDetailWidget (),
				ServiceRegistry.getKnobModelClass (),
				ServiceRegistry.getColorSwatchClass (),
				ServiceRegistry.getTimeSelectionThemeClass (),
				ServiceRegistry.getGradientThemeClass ());
	}
}
