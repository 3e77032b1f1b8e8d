package unnamed;

/**
 * What a class descriptor declares against when it declares its members again (phase 1, see
 * ClassDescriptor): the class and a fresh member list for it.
 */
public final class TypeInfo {
    TypeInfo(ModelClass modelClass) {
        this.modelClass = modelClass;
    }

    public ModelClass getModelClass() {
        return modelClass;
    }

    /**
     * Each call returns a new declarator, so two calls never share one.
     */
    public PropertyDeclarator getProperties() {
        return new PropertyDeclarator();
    }

    public PropertyDeclarator getSchema() {
        // Same as getProperties, so this also returns a new declarator on each call.
        return getProperties();
    }

    private final ModelClass modelClass;
}
