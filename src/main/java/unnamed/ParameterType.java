package unnamed;

/** The type of a parameter's value as automation and the inspector see it. */
public interface ParameterType extends PropertyType {
}
