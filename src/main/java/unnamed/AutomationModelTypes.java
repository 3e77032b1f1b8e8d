package unnamed;

/**
 * The automation model classes: the clip automation title.
 */
public final class AutomationModelTypes
{
	private AutomationModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// Called for its effect before registering; the result is not used.
		ServiceRegistry.getSchema ();
		// Registered under "automation" as a single shared widget factory.
		ModelTypePackage.register (container, "automation",
				ServiceRegistry.singleton (ClipAutomationTitleWidget.class, ClipAutomationTitleWidget::new));
	}
}
