/*
 * Models a pointer type around a target type: printing and the IR name add "*" after the target's,
 * and equality follows the target.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A pointer to a value of the target type.
 */
public class TypeRef extends Type
{
    private final Type target;

    public TypeRef(Type target)
    {
        this.target = target;
    }

    public Type getTarget()
    {
        return target;
    }

    public void print(IndentingWriter writer)
    {
        target.print(writer);
        writer.write("*");
    }

    public String getIrName()
    {
        return target.getIrName() + "*";
    }

    public int getSize()
    {
        // Always 8 bytes, whatever the target, so the inherited getAlignment also gives 8.
        return 8;
    }

    @Override
    public boolean equals(Object o)
    {
        return o instanceof TypeRef && ((TypeRef) o).target.equals(target);
    }

    @Override
    public int hashCode()
    {
        // Adding 1 keeps a pointer's hash apart from its target's hash.
        return target.hashCode() + 1;
    }
}
