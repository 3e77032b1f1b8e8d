package unnamed;

/**
 * A class whose objects are nodes of the model (a device model's type).
 */
public interface NodeType
{
}
