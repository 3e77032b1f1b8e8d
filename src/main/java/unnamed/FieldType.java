package unnamed;

/** A named, numbered field declared in a container (apart from the classes there). */
public class FieldType extends ClipContext {
    public FieldType(String name, int fieldId) {
        super(name);
        this.fieldId = fieldId;
    }

    public int getFieldId() {
        return fieldId;
    }

    /** Adds a value of an enumerated field. */
    public void addConstant(Enum constant) {
        // Duplicates are kept; the lookups below return the first match.
        constants.add(constant);
    }

    /** The values of an enumerated field, in the order they were added. */
    public java.util.List getConstants() {
        // A read-only view, so callers still see constants added later.
        return java.util.Collections.unmodifiableList(constants);
    }

    /** The value with the id among the values of this enumerated field, null if there is none. */
    public com.drarovan.ramona.core.EnumValue findValueById(int id) {
        // Constants that are not EnumValue are skipped; the first with the id wins.
        for (Object constant : constants) {
            if (constant instanceof com.drarovan.ramona.core.EnumValue
                && ((com.drarovan.ramona.core.EnumValue) constant).getId() == id) {
                return (com.drarovan.ramona.core.EnumValue) constant;
            }
        }
        return null;
    }

    /** The constant of this enumerated field with the name, null if there is none. */
    public EnumEntry findEntry(String name) {
        for (Object constant : constants) {
            // The name comparison is case-sensitive; a null name matches nothing.
            if (constant instanceof com.drarovan.ramona.core.EnumItem
                && ((com.drarovan.ramona.core.EnumItem) constant).getName().equals(name)) {
                // Each call wraps the constant in a new EnumEntry, so two results are never the
                // same object.
                return new EnumEntry((com.drarovan.ramona.core.EnumItem) constant);
            }
        }
        return null;
    }

    @Override
    public ClassContainer getModelPackage() {
        return modelPackage;
    }

    void setModelPackage(ClassContainer modelPackage) {
        this.modelPackage = modelPackage;
    }

    private final int fieldId;
    private ClassContainer modelPackage;
    private final java.util.List constants = new java.util.ArrayList();
}
