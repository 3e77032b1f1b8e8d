/*
 * Expression node that wraps one operand and, in code generation, reads an addressable operand
 * through a volatile load of its address. Any other operand is generated as it stands and its
 * result is passed on.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A read that is always performed: an addressable operand is read with a volatile load, so the
 * read is neither dropped nor merged with another.
 */
public class Load extends UnaryOperation
{
    public Load(Expression operand)
    {
        super(operand);
    }

    /**
     * Load adds no rule of its own; only the operand is checked.
     */
    public void check() throws CheckException
    {
        operand.check();
    }

    public void print(IndentingWriter writer)
    {
        writer.write("load(");
        operand.print(writer);
        writer.write(")");
    }

    /**
     * Identifiers, member and array accesses and dereferences have an address, so they are read
     * with "load volatile T, address, align A", where T is the type's IR name and A its alignment.
     * Any other operand has no address to read from, so its own result is reused and no volatile
     * load is emitted.
     */
    public Operand evaluate(CodeGen codeGen)
    {
        if (operand instanceof Identifier || operand instanceof MemberAccess || operand instanceof ArrayAccess
                || operand instanceof Deref) {
            Type t = getType();
            Operand address = operand.evaluateAddress(codeGen);
            result = codeGen.emit(t.getIrName(), "load volatile " + t.getIrName() + ", " + address + ", align "
                    + t.getAlignment());
        } else {
            operand.generate(codeGen);
            result = operand.getResult();
        }
        return result;
    }

    public UnaryOperation copyUnaryOperation()
    {
        // The operand is copied too, so the copy shares no subtree with this node; setInfo carries
        // the same info over.
        Load copy = new Load(operand.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }

    public Expression copyExpression()
    {
        return copyUnaryOperation();
    }
}
