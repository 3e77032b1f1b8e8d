package unnamed;

/**
 * A class whose objects are elements of the object tree (com.drarovan.ramona.core.Element).
 */
public interface ElementType
{
}
