package unnamed;

/**
 * A modulation amount as the target of clip automation; it offers every blend mode.
 */
public interface ModulationSource extends ChooserSource
{
}
