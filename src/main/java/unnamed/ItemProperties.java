package unnamed;

import com.drarovan.flt.prefs.Prefs;

/** An instance of vst3_plugin_to_run_in_separate_process (Vst3ProcessProperties): a plug-in by name. */
public class ItemProperties extends AbstractNamedItem
{
	@Override
	public ModelClass getModelClass ()
	{
		// The model class comes from Prefs.getRegistry, the same for every instance.
		return Prefs.getRegistry ();
	}
}
