package unnamed;

/**
 * The type of a property's value, as the property declares it to the model and to expressions
 * (ListRelationship: a list of its target type).
 */
public final class ValueSpec implements Descriptor {
    public ValueSpec(Descriptor type) {
        // Kept as given; getType returns this same descriptor.
        this.type = type;
    }

    public Descriptor getType() {
        return type;
    }

    private final Descriptor type;
}
