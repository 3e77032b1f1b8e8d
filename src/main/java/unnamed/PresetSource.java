package unnamed;

/**
 * Where a preset comes from (a preset file or the library).
 */
public interface PresetSource
{
}
