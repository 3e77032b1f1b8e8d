package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A search among the presets of a device: the presets that pass the selected category and creator
 * are the results. Used on the document thread.
 */
public class PresetSearchSession
{
	/** The presets searched; the filters take their items from them and the results follow. */
	public void setPresets (final List<PresetResult> presets)
	{
		// Copied, so later changes to the caller's list change nothing until the next call.
		this.presets = new ArrayList<> (presets);
		// The filters refresh first, dropping selections no longer offered. The results computed
		// last therefore use the current selections.
		categories.refresh ();
		creators.refresh ();
		updateResults ();
	}

	public List<PresetResult> getPresets ()
	{
		return presets;
	}

	public PresetResultList getResults ()
	{
		return results;
	}

	public PresetCategoryList getCategories ()
	{
		return categories;
	}

	public PresetCreatorList getCreators ()
	{
		return creators;
	}

	/**
	 * Run by the filters whenever their selection changes, as well as by setPresets.
	 */
	void updateResults ()
	{
		final List<PresetResult> found = new ArrayList<> ();
		for (final PresetResult preset : presets)
		{
			if (categories.accepts (preset) && creators.accepts (preset))
				found.add (preset);
		}
		results.setItems (found);
	}

	private List<PresetResult> presets = new ArrayList<> ();
	private final PresetResultList results = new PresetResultList ();
	/**
	 * Each filter holds this session and reads its presets on refresh.
	 */
	private final PresetCategoryList categories = new PresetCategoryList (this);
	private final PresetCreatorList creators = new PresetCreatorList (this);
}
