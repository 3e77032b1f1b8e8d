package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A plain value type of the model (string, int, double, boolean, colour): the type of a value property
 * or of a function's result (void for none).
 * It has no members and belongs to no container; a type is a subtype of itself only.
 */
public final class PrimitiveType implements ParameterType, Descriptor {
    /**
     * Types are compared by identity. With the private constructor, these constants are the only
     * instances.
     */
    public static final PrimitiveType STRING = new PrimitiveType("string");
    public static final PrimitiveType INT = new PrimitiveType("int");
    public static final PrimitiveType DOUBLE = new PrimitiveType("double");
    public static final PrimitiveType BOOLEAN = new PrimitiveType("boolean");
    public static final PrimitiveType LONG = new PrimitiveType("long");
    public static final PrimitiveType COLOR = new PrimitiveType("color");
    /** A value of any type (a script function's parameter that takes anything). */
    public static final PrimitiveType ANY = new PrimitiveType("any");
    /** The result of a function that returns nothing. */
    public static final PrimitiveType VOID = new PrimitiveType("void");

    private PrimitiveType(String name) {
        this.name = name;
    }

    @Override
    public String getQualifiedName() {
        return name;
    }

    @Override
    public boolean isSubtypeOf(PropertyType type) {
        // Identity only: INT is not a subtype of LONG or DOUBLE, and no other type is a subtype of
        // ANY.
        return type == this;
    }

    @Override
    public ClassContainer getModelPackage() {
        // A plain type has no package, registry or object access.
        return null;
    }

    @Override
    public Registry getRegistry() {
        return null;
    }

    @Override
    public ObjectAccess getObjectAccess() {
        return null;
    }

    @Override
    public Descriptor getMetaContext() {
        return this;
    }

    @Override
    public List getProperties() {
        // The shared immutable empty list; adding to it throws UnsupportedOperationException.
        return Collections.EMPTY_LIST;
    }

    @Override
    public String toString() {
        return name;
    }

    private final String name;

    /** A list of values (a function's result that is a list, such as preview regions). */
    public static final PrimitiveType LIST = new PrimitiveType("list");

    /** The descriptor of a value of this type: the type itself. */
    public Descriptor getDescriptor() {
        return this;
    }
}
