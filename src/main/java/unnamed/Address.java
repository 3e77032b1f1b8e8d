/*
 * Computes the address of an element of a variable. resolve passes the scope to base and offset,
 * check accepts only an integer offset and casts it to the index type, and evaluate emits a
 * getelementptr from the base's address moved by the offset.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * &base[offset]: the address of a variable, moved by a number of elements.
 */
public class Address extends Expression
{
    private final Expression base;
    private Expression offset;

    public Address(Expression base, Expression offset)
    {
        this.base = base;
        this.offset = offset;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        base.resolve(scope);
        offset.resolve(scope);
    }

    Type getType()
    {
        return new TypeRef(base.getType());
    }

    public void check() throws CheckException
    {
        base.check();
        offset.check();
        // Only integer offsets pass, so a float offset throws InvalidOperandException before any
        // cast is built.
        if (!(offset.getType() instanceof IntType))
            throw new InvalidOperandException(this, offset.getType());
        offset = new Cast(offset, IndexType.instance()).simplifyExpression();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("&");
        base.print(writer);
        writer.write("[");
        offset.print(writer);
        writer.write("]");
    }

    public Operand evaluate(CodeGen codeGen)
    {
        Operand address = base.evaluateAddress(codeGen);
        offset.generate(codeGen);
        String t = base.getType().getIrName();
        // The result is typed as a pointer to the base's IR type t, which matches getType's
        // TypeRef of the base type; getelementptr steps by whole elements of t, so offset 2 moves
        // two elements.
        result = codeGen.emit(t + "*", "getelementptr " + t + ", " + address + ", " + offset.getResult());
        return result;
    }

    public Expression copyExpression()
    {
        Address copy = new Address(base.copyExpression(), offset.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }
}
