package unnamed;

/**
 * A class whose objects are models (a device model's type).
 */
public interface ModelType
{
}
