package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The presets of a preset bank file, in the bank's order. */
public class PresetCollection
{
    public PresetCollection(final List<Preset> presets)
    {
        // A copy the caller cannot change, so the bank's order stays as given.
        this.presets = Collections.unmodifiableList(new ArrayList<>(presets));
    }

    public List<Preset> getPresets()
    {
        return presets;
    }

    private final List<Preset> presets;
}
