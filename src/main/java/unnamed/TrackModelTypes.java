package unnamed;

/**
 * The track model classes: tracks, track groups, their selection and their header widgets.
 */
public final class TrackModelTypes
{
	private TrackModelTypes ()
	{
	}

	public static void registerTypes (final ContainerType container)
	{
		// All five classes are registered in one call, under the single package name "track".
		ModelTypePackage.register (container, "track",
				ProjectClasses.getTrackClass (),
				ProjectClasses.getTrackGroupClass (),
				ServiceRegistry.getTrackOrTrackGroupSelection (),
				ServiceRegistry.getPlayerTrackHeaderWidget (),
				ServiceRegistry.getMasterTrackHeaderWidget ());
	}
}
