/*
 * Represents a comparison of two operands of one scalar type whose result is always bool. Each
 * subclass passes three predicate strings (signed, unsigned and float) and implements test, which
 * turns a three-way compare result into the comparison's truth. simplifyExpression folds two
 * literals of the same kind into a BoolLiteral through test, and the generate methods emit an
 * "icmp" or "fcmp" comparison with the predicate that fits the operand type.
 */
package unnamed;

/**
 * A comparison of two scalars of one type; the result is bool.
 */
public abstract class Comparison extends BinaryOperation
{
    private final String signedPredicate;
    private final String unsignedPredicate;
    private final String floatPredicate;

    Comparison(Expression left, Expression right, String signedPredicate, String unsignedPredicate, String floatPredicate)
    {
        super(left, right);
        this.signedPredicate = signedPredicate;
        this.unsignedPredicate = unsignedPredicate;
        this.floatPredicate = floatPredicate;
    }

    Type getType()
    {
        return BoolType.getInstance();
    }

    public boolean acceptsArrays()
    {
        return false;
    }

    /**
     * True if the comparison holds for the given result of a three-way compare.
     */
    abstract boolean test(int comparison);

    public Expression simplifyExpression()
    {
        // Simplifying the operands first lets nested constant subexpressions become literals, so
        // the whole comparison can fold here.
        left = left.simplifyExpression();
        right = right.simplifyExpression();
        Integer c = null;
        if (left instanceof IntLiteral && right instanceof IntLiteral) {
            long l = ((IntLiteral) left).getValue();
            long r = ((IntLiteral) right).getValue();
            // Signedness comes from the left operand's type. For example, l = -1 and r = 1 give -1
            // with a signed compare but 1 with an unsigned one, because -1 reads as the largest
            // unsigned value.
            c = ((IntType) left.getType()).isSigned() ? Long.compare(l, r) : Long.compareUnsigned(l, r);
        } else if (left instanceof FloatLiteral && right instanceof FloatLiteral)
            c = Double.compare(((FloatLiteral) left).value, ((FloatLiteral) right).value);
        else if (left instanceof BoolLiteral && right instanceof BoolLiteral)
            c = Boolean.compare(((BoolLiteral) left).value, ((BoolLiteral) right).value);
        // c stays null unless both operands are literals of the same kind, and then the comparison
        // is kept as it is.
        if (c == null)
            return this;
        BoolLiteral folded = new BoolLiteral(test(c));
        folded.setInfo(getInfo());
        return folded;
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitCompare("icmp " + signedPredicate, left, right);
    }

    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitCompare("icmp " + unsignedPredicate, left, right);
    }

    public Operand generateFloat(CodeGen codeGen, Operand left, Operand right)
    {
        return codeGen.emitCompare("fcmp " + floatPredicate, left, right);
    }

    public Operand generateBoolean(CodeGen codeGen, Operand left, Operand right)
    {
        // Booleans use the same unsigned predicate that generateUnsigned emits.
        return codeGen.emitCompare("icmp " + unsignedPredicate, left, right);
    }
}
