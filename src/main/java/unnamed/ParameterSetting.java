package unnamed;

/** A parameter of a function or event descriptor: its name and the descriptor of its type. */
public final class ParameterSetting {
    public ParameterSetting(String name, Descriptor type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public Descriptor getType() {
        return type;
    }

    @Override
    public String toString() {
        // A name "gain" with a type printing "float" gives "gain: float"; a null type prints
        // "null".
        return name + ": " + type;
    }

    private final String name;
    private final Descriptor type;
}
