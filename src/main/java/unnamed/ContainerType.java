/*
 * Keeps model packages by name in insertion order, with the core package first because the
 * constructor adds it. Field, enum-constant and class lookups scan the packages in that order and
 * return the first match. addPackage asserts that the name is unused and makes this registry the
 * package's owner. Class identifiers resolve by a nonzero id across all packages, or else by a
 * qualified name.
 */
package unnamed;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/** A registry of containers; it starts with the core package. */
public class ContainerType implements Registry {
    public ContainerType() {
        // The core package goes in first, so every later scan tries it before any other package.
        addPackage(corePackage);
    }

    public void addPackage(ClassContainer container) {
        // When assertions are off, a duplicate name replaces the earlier package in the map.
        assert Asserts.check(getPackage(container.getName()) == null);
        packages.put(container.getName(), container);
        container.setOwner(this);
    }

    /**
     * Reads an object of any of the registered classes (the class is read from the stream), its
     * references resolved as options say.
     */
    public com.drarovan.ramona.core.CoreObject read(com.drarovan.base.serial.SerialReader reader,
            com.drarovan.ramona.serial.ReadOptions options) throws Exception {
        return corePackage.getObjectClass().readDocument(reader, options);
    }

    public Collection getPackages() {
        // The view is read-only, and later addPackage calls still show through it.
        return Collections.unmodifiableCollection(packages.values());
    }

    @Override
    public CorePackage getCorePackage() {
        return corePackage;
    }

    @Override
    public ClassContainer getPackage(String name) {
        return (ClassContainer) packages.get(name);
    }

    @Override
    public FieldType findFieldType(int id) {
        // When two packages share the id, the first one registered wins; null means no package has
        // it.
        for (Iterator it = packages.values().iterator(); it.hasNext();) {
            FieldType field = ((ClassContainer) it.next()).getFieldById(id);
            if (field != null) return field;
        }
        return null;
    }

    /** The enumerated field that has the constant among its values; null if none has. */
    public FieldType find(com.drarovan.ramona.core.EnumItem item) {
        for (Iterator it = packages.values().iterator(); it.hasNext();) {
            for (Object field : ((ClassContainer) it.next()).getFields()) {
                if (((FieldType) field).getConstants().contains(item)) return (FieldType) field;
            }
        }
        return null;
    }

    @Override
    public ModelClass getClassByIdentifier(ClassIdentifier identifier) throws UnknownClassIDException, UnknownClassNameException {
        // An id of 0 means the identifier carries no id, so the lookup falls back to the class
        // name.
        if (identifier.getClassId() != 0) {
            for (Iterator it = packages.values().iterator(); it.hasNext();) {
                ModelClass modelClass = ((ClassContainer) it.next()).getClassById(identifier.getClassId());
                if (modelClass != null) return modelClass;
            }
            // An id that is set but unknown fails here, with no retry by name.
            throw new UnknownClassIDException(Integer.toString(identifier.getClassId()));
        }
        String name = identifier.getClassName();
        // For example, "mixer.Channel" looks up package "mixer" and then class "Channel". A name
        // with no dot, or a dot at index 0, finds no package and throws.
        int dot = name.lastIndexOf('.');
        ClassContainer container = dot > 0 ? getPackage(name.substring(0, dot)) : null;
        ModelClass modelClass = container == null ? null : container.getClassByName(name.substring(dot + 1));
        if (modelClass == null) throw new UnknownClassNameException(name);
        return modelClass;
    }

    private final CorePackage corePackage = new CorePackage();
    /**
     * Keyed by package name; LinkedHashMap keeps the registration order that the lookups scan in.
     */
    private final Map packages = new LinkedHashMap();
}
