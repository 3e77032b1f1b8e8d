package unnamed;

/**
 * The project an editor works in, as far as its controls need it: its settings.
 */
public class EditorProject
{
	public EditorProject (final ValueFormatter valueFormat)
	{
		// Built once here, so getSettings always returns this same chain.
		this.settings = new Settings (new Display (valueFormat));
	}

	public Settings getSettings ()
	{
		return settings;
	}

	/** The settings of the project. */
	public static class Settings
	{
		/**
		 * Package-private, so outside the package Settings and Display come only from an
		 * EditorProject.
		 */
		Settings (final Display display)
		{
			this.display = display;
		}

		public Display getDisplay ()
		{
			return display;
		}

		private final Display display;
	}

	/** How values are shown. */
	public static class Display
	{
		Display (final ValueFormatter valueFormat)
		{
			this.valueFormat = valueFormat;
		}

		public ValueFormatter getValueFormat ()
		{
			return valueFormat;
		}

		private final ValueFormatter valueFormat;
	}

	private final Settings settings;
}
