package unnamed;

import com.drarovan.ramona.core.Asserts;

/** A property of a model class, named and numbered; it is claimed by the class declaring it. */
public abstract class Property {
    protected Property(String name, int id) {
        // The name must be non-empty. The id is not checked; 0 means none.
        assert Asserts.check(name != null && !name.isEmpty());
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /** 0 if the property has no id; it is then found by name. */
    public int getId() {
        return id;
    }

    public ModelClass getModelClass() {
        return modelClass;
    }

    void setModelClass(ModelClass modelClass) {
        // A property is claimed by one class only; a second set fails the assertion.
        assert Asserts.check(this.modelClass == null);
        this.modelClass = modelClass;
    }

    public Registry getOwner() {
        // Needs the model class set; before setModelClass, getModelClass returns null.
        return getModelClass().getOwner();
    }

    /**
     * Checks the object against the rules of this property (see CoreBinding.checkInvariants); a
     * property with no rules of its own accepts every object.
     */
    public void validate(com.drarovan.ramona.core.CoreBinding binding) {
        assert Asserts.check(binding != null);
    }

    /** The key of the property in documents. */
    public com.drarovan.base.serial.Property getKey() {
        // A new key on each call, built from the name and id alone.
        return new com.drarovan.base.serial.Property(name, id);
    }

    @Override
    public String toString() {
        // Unclaimed, the property prints as its name alone, e.g. "gain"; once claimed, as
        // "Track.gain".
        return modelClass == null ? name : modelClass.getName() + "." + name;
    }

    private final String name;
    private final int id;
    private ModelClass modelClass;
}
