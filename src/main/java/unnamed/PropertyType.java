package unnamed;

import java.util.List;

/** The type of a property value: an object class or a value type of the model. */
public interface PropertyType {
    String getQualifiedName();

    /**
     * Asks whether this type is a subtype of the given one, not the reverse.
     */
    boolean isSubtypeOf(PropertyType type);

    ClassContainer getModelPackage();

    Registry getRegistry();

    ObjectAccess getObjectAccess();

    Descriptor getMetaContext();

    /** The Property descriptors of the type. */
    List getProperties();
}
