package unnamed;

/** The presets a preset search finds, in the order of the searched presets. */
public class PresetResultList extends ObservableList<PresetResult>
{
}
