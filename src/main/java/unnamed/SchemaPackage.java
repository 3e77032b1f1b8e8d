package unnamed;

/**
 * The container of the schema's class descriptors. A class joins it, then declares its members
 * (ClassDescriptor phases 2 and 3), so it is found by name and by id once added; so are its
 * fields (enumerated value types).
 */
public final class SchemaPackage extends ClassContainer {
    SchemaPackage() {
        super("model");
    }

    void add(ClassDescriptor modelClass) {
        // The class is added before declareClass runs, so it can be found by name and id while it
        // declares its members.
        addClass(modelClass);
        modelClass.declareClass();
    }

    void add(FieldType field) {
        addField(field);
    }

    public BoolValueChangeAction getBoolValueChangeAction() {
        return (BoolValueChangeAction) getFieldById(1613);
    }
}
