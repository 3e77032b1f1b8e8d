package unnamed;

/**
 * What clip automation is chosen for: a parameter, a modulation, or another target.
 */
public interface ChooserSource
{
}
