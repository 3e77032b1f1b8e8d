package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.Property;

import java.util.ArrayList;
import java.util.List;

/**
 * Brings documents older than a version up to it: upgrade is called for every object of the
 * given classes, with the document root, before the document is read into the model.
 */
public abstract class ObjectUpgrader {
    /**
     * The classes array is stored as passed.
     */
    protected ObjectUpgrader(long version, ClassIdentifier[] classes) {
        this.version = version;
        this.classes = classes;
    }

    /** Documents with a lower version are upgraded. */
    public long getVersion() {
        return version;
    }

    /**
     * Called once for each collected object. The root is passed so that an upgrade can reach
     * objects elsewhere in the document.
     */
    protected abstract void upgrade(ObjectElement root, ObjectElement object)
        throws InvalidDocumentException, BadObjectReferenceException, IncorrectPropertyElementTypeException,
               MissingPropertyElementException;

    /**
     * Upgrades every object of the upgrader's classes in the tree under root, root included. The
     * objects are collected before the first upgrade, so objects an upgrade adds are not visited.
     */
    public void upgradeDocument(ObjectElement root) throws DocumentConversionException {
        // All objects are collected before any upgrade runs, in pre-order, so each parent comes
        // before its children. The walk therefore never iterates element lists that an upgrade is
        // editing.
        List<ObjectElement> found = new ArrayList<>();
        collect(root, found);
        try {
            for (ObjectElement object : found) {
                upgrade(root, object);
            }
        } catch (InvalidDocumentException | BadObjectReferenceException | IncorrectPropertyElementTypeException
                 | MissingPropertyElementException e) {
            // The first failure aborts the upgrade and is wrapped together with the upgrader's
            // class name. Objects already upgraded keep their changes.
            throw new DocumentConversionException(getClass().getSimpleName(), e);
        }
    }

    /**
     * The break ensures an object that matches several classes is added only once.
     */
    private void collect(ObjectElement object, List<ObjectElement> found) {
        for (ClassIdentifier c : classes) {
            if (c.equals(object.getClassIdentifier())) {
                found.add(object);
                break;
            }
        }
        for (ObjectElement child : object.getChildren()) {
            collect(child, found);
        }
    }

    /**
     * The object a property holds, or the object it refers to. An absent or null property gives
     * null if optional, else MissingPropertyElementException.
     */
    protected ObjectElement getObjectProperty(ObjectElement element, Property key, boolean optional)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        Element property = element.getElement(key);
        ObjectElement value;
        // A property of type NULL_OBJECT is treated the same as an absent one.
        if (property == null || property.getType() == com.drarovan.base.serial.SerialType.NULL_OBJECT) {
            value = null;
        } else if (property instanceof ObjectElement.Child) {
            value = ((ObjectElement.Child) property).value;
        } else if (property instanceof ObjectReferenceElement) {
            // A reference yields its target, so held objects and referenced objects look alike to
            // an upgrade.
            value = ((ObjectReferenceElement) property).getReference().getTarget();
        } else {
            throw new IncorrectPropertyElementTypeException(describe(key) + " is " + property.getType().getName());
        }
        if (value == null && !optional) {
            throw new MissingPropertyElementException(describe(key) + " in " + element.getClassIdentifier());
        }
        return value;
    }

    /** The live item list of a list property. */
    protected List getListProperty(ObjectElement element, Property key)
        throws BadObjectReferenceException, IncorrectPropertyElementTypeException, MissingPropertyElementException {
        // There is no optional case here, so an absent list always throws. The returned list is
        // the document's own, which means edits to it change the document, and its items may be
        // null.
        Element property = element.getElement(key);
        if (property == null) {
            throw new MissingPropertyElementException(describe(key) + " in " + element.getClassIdentifier());
        }
        if (!(property instanceof ListElement)) {
            throw new IncorrectPropertyElementTypeException(describe(key) + " is " + property.getType().getName());
        }
        return ((ListElement) property).getItems();
    }

    private static String describe(Property key) {
        // A property with no name and id 7 is described as "#7".
        return key.getName() != null ? key.getName() : "#" + key.getId();
    }

    private final long version;
    private final ClassIdentifier[] classes;
}
