package unnamed;

/**
 * A class whose objects are components (com.drarovan.ramona.core.Component).
 */
public interface ComponentType
{
}
