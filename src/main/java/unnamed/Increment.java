/*
 * Represents x++ on an integer; check accepts only IntType operands, and evaluate loads, adds one
 * and stores back through the operand's address.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * x++ on an integer variable; its value is the incremented value.
 */
public class Increment extends UnaryOperation
{
    public Increment(Expression operand)
    {
        super(operand);
    }

    public void check() throws CheckException
    {
        operand.check();
        if (!(operand.getType() instanceof IntType))
            throw new InvalidOperandException(this, operand.getType());
    }

    public void print(IndentingWriter writer)
    {
        operand.print(writer);
        writer.write("++");
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // The operand must be addressable, because the sum is stored to the same address it was
        // loaded from.
        Operand address = operand.evaluateAddress(codeGen);
        Operand value = codeGen.emitLoad(address, getType());
        // The result is the sum, not the old value: x holding 4 yields 5 and leaves x at 5.
        result = codeGen.emitBinary("add", value, codeGen.constant(1L, getType()));
        codeGen.emit(address, result, getType().getAlignment());
        return result;
    }

    public UnaryOperation copyUnaryOperation()
    {
        Increment copy = new Increment(operand.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }

    public Expression copyExpression()
    {
        return copyUnaryOperation();
    }
}
