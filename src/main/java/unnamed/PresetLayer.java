package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A layer of a preset: its zones, which all sound together. */
public class PresetLayer
{
    public PresetLayer(final List<PresetZone> zones)
    {
        // A copy the caller cannot change; later edits to the passed list do not show here.
        this.zones = Collections.unmodifiableList(new ArrayList<>(zones));
    }

    public List<PresetZone> getZones()
    {
        return zones;
    }

    private final List<PresetZone> zones;
}
