package unnamed;

/**
 * Root of the named elements of the model schema (classes, fields, packages). An element belongs
 * to the container it was added to, and through it to the registry that owns that container.
 */
public abstract class ClipContext implements Member {
    protected ClipContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The container this element was added to; null until then. */
    public ClassContainer getModelPackage() {
        // Always null here; an element added to a container needs an override to report it.
        return null;
    }

    /** The container of this element; a container is its own. */
    public ClassContainer asContainer() {
        return getModelPackage();
    }

    public Registry getOwner() {
        ClassContainer container = getModelPackage();
        // With no container there is no owner, and null is returned rather than an exception.
        return container == null ? null : container.getOwner();
    }

    @Override
    public String toString() {
        return name;
    }

    private final String name;
}
