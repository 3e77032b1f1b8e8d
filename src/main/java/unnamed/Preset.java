package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A preset of a preset bank: its name and its layers. */
public class Preset
{
    public Preset(final String name, final List<PresetLayer> layers)
    {
        this.name = name;
        // The list is copied and wrapped. Later changes to the caller's list do not reach the
        // preset, and callers cannot change its layers.
        this.layers = Collections.unmodifiableList(new ArrayList<>(layers));
    }

    public String getName()
    {
        return name;
    }

    public List<PresetLayer> getLayers()
    {
        return layers;
    }

    private final String name;
    private final List<PresetLayer> layers;
}
