package unnamed;

/** The class of a model class as seen by expressions: describes its objects and reaches them. */
public final class ClassContext implements ObjectAccess, Descriptor {
    public ClassContext(ModelClass modelClass) {
        // The model class is held as given; null is not rejected.
        this.modelClass = modelClass;
    }

    public ModelClass getModelClass() {
        return modelClass;
    }

    private final ModelClass modelClass;
}
