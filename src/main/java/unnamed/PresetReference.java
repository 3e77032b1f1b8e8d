package unnamed;

/**
 * A preset of a device, as the device made it for a preset source.
 */
public interface PresetReference
{
}
