package unnamed;

/** Describes the type of a value: the result of a function, the value of a property. */
public interface Descriptor {
}
