/*
 * Defines the pitch_grid_settings object class as a subclass of the settings base class, with path
 * timeline/grid. declareFields first lets the superclass declare its fields, then creates the
 * settings model, adds its fields to args and seals it before marking the class not_engine.
 * Factory methods supply the grid, view, layout and settings models.
 */
package unnamed;

import java.util.List;

public class PitchGridSettings extends ObjectClassDefinition
{
	public PitchGridSettings()
	{
		super("pitch_grid_settings", 193);
	}

	@Override
	public void defineSuperClass()
	{
		setSuperClass(ServiceRegistry.getSettingsBaseClass());
	}

	@Override
	protected void declareFields(List args)
	{
		super.declareFields(args);
		settings = createSettingsModel();
		addFields(settings, args);
		settings.seal();
		setAttribute("not_engine", Boolean.TRUE);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected PitchGridModel createGridModel()
	{
		return new PitchGridModel();
	}

	@Override
	public String getPath()
	{
		return "timeline/grid";
	}

	/**
	 * Null until declareFields has run.
	 */
	public final PitchGridSettingsModel getSettings()
	{
		return settings;
	}

	@Override
	protected PitchGridViewModel createViewModel()
	{
		return new PitchGridViewModel();
	}

	@Override
	protected PitchGridLayoutModel createLayoutModel()
	{
		return new PitchGridLayoutModel();
	}

	protected PitchGridSettingsModel createSettingsModel()
	{
		return new PitchGridSettingsModel();
	}

	private PitchGridSettingsModel settings;
}
