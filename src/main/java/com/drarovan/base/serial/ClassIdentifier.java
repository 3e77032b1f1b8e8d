package com.drarovan.base.serial;

/**
 * Identifies a class by a class id or a class name.
 *
 */

public final class ClassIdentifier {
    /**
     * Constructs a ClassIdentifier.
     * 
     * @param classId must not be 0 if className is null
     * @param className null or non-empty; must not be null if classId is 0
     */

    public ClassIdentifier(int classId, String className) {
        // At least one of id and name must be set, and a name, if given, must not be empty.
        assert classId != 0 || className != null;
        assert className == null || !className.isEmpty();

        this.classId = classId;
        this.className = className;
    }

    public ClassIdentifier(int classId) {
        this(classId, null);
    }

    public ClassIdentifier(String className) {
        this(0, className);
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Ids are compared when both are non-zero, otherwise names when both are set. Otherwise the
     * result is false, so an id-only and a name-only identifier are never equal. hashCode is not
     * overridden.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ClassIdentifier)) return false;
        ClassIdentifier other = (ClassIdentifier)o;

        if (classId != 0 && other.classId != 0) {
            return classId == other.classId;
        }
        else if (className != null && other.className != null) {
            return className.equals(other.className);
        }
        else return false;
    }

    public String toString() {
        return "className = " + className + ", classID = " + classId;
    }

    /** if == 0, className != null */
    private final int classId;
    /** if == null, classID != 0 */
    private final String className;
}
