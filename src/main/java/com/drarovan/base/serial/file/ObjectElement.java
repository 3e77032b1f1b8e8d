/*
 * Holds a document object as a tree that does not depend on any class registry. read rebuilds an
 * object and everything nested in it from a SerialReader. It recurses into OBJECT fields, object
 * lists and string-to-object maps, and keeps any other value as a ValueElement. write sends the
 * tree back out in the same call order. In between, callers find, replace and remove properties by
 * key, matched as Element.hasKey defines, and elements keep document order in a list.
 */
package com.drarovan.base.serial.file;

import com.drarovan.base.serial.ClassIdentifier;
import com.drarovan.base.serial.InvalidClassIdentifierException;
import com.drarovan.base.serial.InvalidDocumentException;
import com.drarovan.base.serial.InvalidPropertyIdentifierException;
import com.drarovan.base.serial.InvalidUUIDException;
import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialReader;
import com.drarovan.base.serial.SerialType;
import com.drarovan.base.serial.SerialWriter;
import com.drarovan.base.serial.binary.InvalidCharInStringException;
import com.drarovan.base.serial.binary.UnknownStringEncodingException;
import com.drarovan.base.serial.binary.UnknownTypeIdentifierException;
import com.drarovan.base.serial.json.InvalidItemFoundInObjectListException;
import com.drarovan.base.serial.json.ScannerException;
import com.drarovan.base.serial.json.UnexpectedIdentifierException;
import com.drarovan.base.serial.json.UnexpectedTokenException;
import com.drarovan.base.serial.json.ValueOutOfRangeException;
import com.drarovan.ramona.serial.UnknownClassIDException;
import com.drarovan.ramona.serial.UnknownClassNameException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A document object held as a tree of property elements, independent of any class registry, so
 * that upgraders can edit documents written by older versions.
 */
public class ObjectElement {
    public ObjectElement(ClassIdentifier classIdentifier) {
        this.classIdentifier = classIdentifier;
    }

    public ClassIdentifier getClassIdentifier() {
        return classIdentifier;
    }

    public List<Element> getElements() {
        return elements;
    }

    public Element getElement(Property key) {
        // Returns the first element whose key matches; if keys repeat, the later ones are
        // reachable only through getElements.
        for (Element element : elements) {
            if (element.hasKey(key)) return element;
        }
        return null;
    }

    public void addElement(Element element) {
        elements.add(element);
    }

    public void removeProperty(int id) {
        // Goes through the Property overload, so matching follows Element.hasKey.
        removeProperty(new Property(id));
    }

    public void removeProperty(Property key) {
        // Removes every matching element, not only the first.
        elements.removeIf(e -> e.hasKey(key));
    }

    public void setObjectProperty(Property key, ObjectElement value) {
        // Removing first keeps one element for the key; the new value goes to the end of the field
        // order.
        removeProperty(key);
        addElement(new Child(key, value));
    }

    public void setReference(Property key, ObjectElement target) throws BadObjectReferenceException {
        // The reference is built before the old property is removed, so a failure while building
        // it leaves the old value in place.
        ObjectReference reference = new ObjectReference(target, null);
        removeProperty(key);
        addElement(new ObjectReferenceElement(key, reference));
    }

    /** The objects held directly by this one: object properties, list items and map values. */
    public List<ObjectElement> getChildren() {
        List<ObjectElement> children = new ArrayList<>();
        for (Element element : elements) {
            if (element instanceof Child) {
                children.add(((Child) element).value);
            } else if (element instanceof ListElement) {
                for (ObjectElement item : ((ListElement) element).getItems()) {
                    // Null list items stand for absent objects and are left out.
                    if (item != null) children.add(item);
                }
            } else if (element instanceof MapElement) {
                children.addAll(((MapElement) element).getEntries().values());
            }
        }
        return children;
    }

    public void write(SerialWriter writer) throws IOException {
        writer.beginObject(classIdentifier);
        for (Element element : elements) {
            // The object writes each key and type and the element writes only its value, matching
            // readProperty and then readType on the reading side.
            writer.writeProperty(element.getKey(), element.getType());
            element.writeValue(writer);
        }
        writer.endObject();
    }

    /** Reads the next object of the document, with everything inside it. */
    public static ObjectElement read(SerialReader reader)
        throws UnknownTypeIdentifierException, ScannerException, UnexpectedIdentifierException,
               UnexpectedTokenException, com.drarovan.base.serial.json.UnknownTypeIdentifierException,
               ValueOutOfRangeException, InvalidDocumentException, InvalidCharInStringException,
               UnknownStringEncodingException, InvalidUUIDException, InvalidClassIdentifierException,
               InvalidPropertyIdentifierException, InvalidItemFoundInObjectListException,
               UnknownClassIDException, UnknownClassNameException, IOException {
        ObjectElement object = new ObjectElement(reader.readClassIdentifier());
        // Each pass reads one field: its key, its type, and then a value chosen by that type.
        while (!reader.isAtObjectEnd()) {
            Property key = reader.readProperty();
            SerialType type = reader.readType();
            if (type == SerialType.OBJECT) {
                // The recursive read consumes the nested object up to and including its end
                // marker.
                object.addElement(new Child(key, read(reader)));
            } else if (type == SerialType.OBJECT_LIST) {
                ListElement list = new ListElement(key);
                reader.beginList();
                while (!reader.isAtListEnd()) {
                    SerialType item = reader.readListItem();
                    if (item == SerialType.OBJECT) {
                        list.add(read(reader));
                    } else if (item == SerialType.NULL_OBJECT) {
                        list.add(null);
                    } else {
                        // Object lists may hold only objects and null markers; any other item type
                        // stops the read.
                        throw new InvalidItemFoundInObjectListException(item.getName());
                    }
                }
                reader.endList();
                object.addElement(list);
            } else if (type == SerialType.STRING_TO_OBJECT_MAP) {
                MapElement map = new MapElement(key);
                reader.beginMap();
                while (!reader.isAtMapEnd()) {
                    String name = reader.readMapKey();
                    // A repeated key replaces the earlier value but keeps that key's first
                    // position, as LinkedHashMap.put does.
                    map.getEntries().put(name, read(reader));
                }
                reader.endMap();
                object.addElement(map);
            } else {
                // Every other type reads its value through SerialType itself, so the set of plain
                // value types lives there.
                object.addElement(new ValueElement(key, type, type.readValue(reader)));
            }
            // Called after every field, whatever its type; the binary reader does nothing here.
            reader.endProperty();
        }
        // Consumes the end marker that stopped the loop.
        reader.endObject();
        return object;
    }

    /** An object held by a property. */
    static final class Child extends Element {
        Child(Property key, ObjectElement value) {
            super(key);
            this.value = value;
        }

        @Override
        public SerialType getType() {
            return SerialType.OBJECT;
        }

        @Override
        protected void writeValue(SerialWriter writer) throws IOException {
            // Writes the whole nested object, including its class identifier and end marker; the
            // owning object has already written the key and the OBJECT type.
            value.write(writer);
        }

        final ObjectElement value;
    }

    private final ClassIdentifier classIdentifier;
    private final List<Element> elements = new ArrayList<>();
}
