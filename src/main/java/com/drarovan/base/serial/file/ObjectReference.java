package com.drarovan.base.serial.file;

import com.drarovan.base.serial.Property;
import com.drarovan.base.serial.SerialType;

import java.util.UUID;

/**
 * Points at an object element, or at a named member inside it, by the object's UUID (property
 * 15). Written as the string "uuid" or "uuid/member".
 */
public class ObjectReference {
    /**
     * The target must already hold a UUID-typed element at property 15, or
     * BadObjectReferenceException is thrown. The UUID is captured here, so later edits to the
     * target's UUID property do not change this reference.
     */
    public ObjectReference(ObjectElement target, String member) throws BadObjectReferenceException {
        this.target = target;
        this.member = member;
        Element id = target.getElement(UUID_KEY);
        if (id == null || id.getType() != SerialType.UUID) {
            throw new BadObjectReferenceException(target.getClassIdentifier() + " has no UUID");
        }
        this.uuid = (UUID) ((ValueElement) id).getValue();
    }

    public ObjectElement getTarget() {
        return target;
    }

    public String getMember() {
        return member;
    }

    @Override
    public String toString() {
        // A null member gives just the UUID. The member "x" gives the UUID followed by "/x".
        return member == null ? uuid.toString() : uuid + "/" + member;
    }

    static final Property UUID_KEY = new Property("UUID", 15);

    private final ObjectElement target;
    private final String member;
    private final UUID uuid;
}
