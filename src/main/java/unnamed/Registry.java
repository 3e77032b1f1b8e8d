package unnamed;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

/** The owner of the model's containers: finds them by name and their classes by identifier. */
public interface Registry {
    /** The container holding the root object class. */
    CorePackage getCorePackage();

    /**
     * The container registered under this name.
     */
    ClassContainer getPackage(String name);

    /** The field with this id in any of the containers, or null. */
    FieldType findFieldType(int id);

    /**
     * Finds a class by id if the identifier has one, else by qualified name ("package.Name").
     */
    ModelClass getClassByIdentifier(ClassIdentifier identifier) throws UnknownClassIDException, UnknownClassNameException;

    /** The container at the root of the registry: the one holding the root object class. */
    default ClassContainer getRoot() {
        // The root and the core package are the same container unless an implementation overrides
        // this.
        return getCorePackage();
    }
}
