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

    @Override
    public ClassContainer getModelPackage() {
        return modelPackage;
    }

    void setModelPackage(ClassContainer modelPackage) {
        this.modelPackage = modelPackage;
    }

    private final int fieldId;
    private ClassContainer modelPackage;
}
