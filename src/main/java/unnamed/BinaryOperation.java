/*
 * Shared base for two-operand expressions. check() types both operands and tests them against the
 * subclass hooks acceptsArrays and allowsBoolean/Integer/Float. It then reconciles the two types
 * by casting an untyped side to the typed one, or by coercing a scalar or single-element array to
 * the other side's array type, and it records resultType. simplifyExpression() folds two literals
 * of the same kind through the foldX hooks. evaluate() generates both sides and dispatches on the
 * element type to the generateX hooks. Every foldX and generateX default throws
 * IllegalStateException, so a subclass overrides the ones for the kinds it supports. The order is
 * resolve, check, then simplify or evaluate.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

public abstract class BinaryOperation extends Expression
{
    protected Expression left;
    protected Expression right;
    /**
     * Null until check() runs; simplifyExpression asserts that it is set.
     */
    protected Type resultType;

    BinaryOperation(Expression left, Expression right)
    {
        assert left != null;
        assert right != null;
        this.left = left;
        this.right = right;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        // The children resolve against this node's scope field rather than parent, so the
        // superclass call comes first.
        super.resolve(parent);
        left.resolve(scope);
        right.resolve(scope);
    }

    Type getType()
    {
        return resultType;
    }

    /**
     * Each side is always wrapped in parentheses, for example "(a) + (b)", so the printed form
     * never depends on operator precedence.
     */
    void writeInfix(IndentingWriter writer, String op)
    {
        writer.write('(');
        left.print(writer);
        writer.write(") " + op + " (");
        right.print(writer);
        writer.write(')');
    }

    /**
     * Throws when the scalar kind is one the operator has switched off; a scalar of any other kind
     * passes this test.
     */
    private void checkLeaf(ScalarType t) throws InvalidOperandException
    {
        if (t instanceof BoolType && !allowsBoolean() ||
                t instanceof IntType && !allowsInteger() ||
                t instanceof FloatType && !allowsFloat())
            throw new InvalidOperandException(this, t);
    }

    /**
     * Without array support, only a length-1 array is accepted, and its element is checked like a
     * plain operand. With array support, the element is tested as a scalar leaf.
     */
    private void checkArray(ArrayType a) throws InvalidOperandException
    {
        if (!acceptsArrays()) {
            if (a.getLength() != 1)
                throw new InvalidOperandException(this, a);
            checkOperand(a.getElementType());
        } else {
            Type t0 = a.getElementType();
            if (t0 instanceof ScalarType)
                checkLeaf((ScalarType) t0);
            else
                throw new InvalidOperandException(this, t0);
        }
    }

    private void checkOperand(Type t) throws InvalidOperandException
    {
        if (t instanceof ArrayType)
            checkArray((ArrayType) t);
        else if (t instanceof ScalarType)
            checkLeaf((ScalarType) t);
        else
            throw new InvalidOperandException(this, t);
    }

    public void check() throws CheckException
    {
        left.check();
        right.check();
        // Only operators that reject arrays have their operands passed through Promotion.promote,
        // and this happens before the types are read.
        if (!acceptsArrays()) {
            left = Promotion.promote(left);
            right = Promotion.promote(right);
        }
        Type leftType = left.getType();
        Type rightType = right.getType();
        checkOperand(leftType);
        checkOperand(rightType);
        ArrayType leftArray = leftType instanceof ArrayType ? (ArrayType) leftType : null;
        ArrayType rightArray = rightType instanceof ArrayType ? (ArrayType) rightType : null;
        ScalarType leftScalar = (leftArray != null) ? leftArray.getElementType() : null;
        ScalarType rightScalar = (rightArray != null) ? rightArray.getElementType() : null;

        // Shortcut for the easy case!
        if (leftType.equals(rightType))
            resultType = leftType;
        // both simple scalars
        else if (leftType instanceof ScalarType && rightType instanceof ScalarType) {
            // An untyped int or float literal takes the type of the typed side. For example, an
            // untyped int with a float gives a cast to float and a float result. An untyped float
            // with an int matches neither branch and throws.
            if (leftType instanceof UntypedIntType && rightType instanceof FloatType
                    || leftType instanceof UntypedIntType && rightType instanceof IntType
                    || leftType instanceof UntypedFloatType && rightType instanceof FloatType) {
                left = new Cast(left, rightType);
                resultType = rightType;
            } else if (rightType instanceof UntypedIntType && leftType instanceof FloatType
                    || rightType instanceof UntypedIntType && leftType instanceof IntType
                    || rightType instanceof UntypedFloatType && leftType instanceof FloatType) {
                right = new Cast(right, leftType);
                resultType = leftType;
            } else {
                throw new TypeMismatchException(this);
            }
        }

    // vector op scalar
        else if (leftType instanceof ArrayType && rightType instanceof ScalarType) {
            // Vector op scalar: an untyped scalar is first cast to a float element type, then the
            // array type's coerce adapts it to the array, so the result has the left side's array
            // type.
            if ((rightType instanceof UntypedIntType || rightType instanceof UntypedFloatType) &&
                    leftScalar instanceof FloatType) {
                right = new Cast(right, leftScalar);
            }
            right = leftArray.coerce(right);
            right.check();
            resultType = leftType;
        } // scalar op vector
        else if (leftType instanceof ScalarType && rightType instanceof ArrayType) {
            if ((leftType instanceof UntypedIntType || leftType instanceof UntypedFloatType) &&
                    rightScalar instanceof FloatType) {
                left = new Cast(left, rightScalar);
            }
            left = rightArray.coerce(left);
            left.check();
            resultType = rightType;
        } else if (leftType instanceof ArrayType && rightType instanceof ArrayType) {
            // A length-1 array meeting another array with the same element type is spread: element
            // 0 is taken and coerced to the other side's array type. For example, [x] op float[3]
            // gives a float[3] result.
            if (leftScalar.equals(rightScalar) && (leftArray.getLength() == 1)) {
                left = rightArray.coerce(new ElementAccess(left, new IntLiteral(0)));
                left.check();
                resultType = rightType;
            } else if (rightScalar.equals(leftScalar) && (rightArray.getLength() == 1)) {
                right = leftArray.coerce(new ElementAccess(right, new IntLiteral(0)));
                right.check();
                resultType = leftType;
            } else if (leftScalar instanceof UntypedIntType && rightScalar instanceof FloatType
                    || leftScalar instanceof UntypedIntType && rightScalar instanceof IntType
                    || leftScalar instanceof UntypedFloatType && rightScalar instanceof FloatType) {
                // The untyped array side is cast to the whole typed array type, not just to its
                // element type.
                left = new Cast(left, rightType);
                resultType = rightType;
            } else if (rightScalar instanceof UntypedIntType && leftScalar instanceof FloatType
                    || rightScalar instanceof UntypedIntType && leftScalar instanceof IntType
                    || rightScalar instanceof UntypedFloatType && leftScalar instanceof FloatType) {
                right = new Cast(right, leftType);
                resultType = leftType;
            } else {
                throw new TypeMismatchException(leftType, rightType, getInfo());
            }
        } else {
            throw new TypeMismatchException(leftType, rightType, getInfo());
        }
    }


    /**
     * Folding happens only when both sides are literals of the same kind. Any other mix returns
     * this node unchanged, with only its children simplified. The folded literal takes this node's
     * info.
     */
    public Expression simplifyExpression()
    {
        assert resultType != null;
        // simplify all the pieces we can
        left = left.simplifyExpression();
        right = right.simplifyExpression();
        // The type is made canonical before it is used to build the folded literal.
        resultType = resultType.getCanonical();
        // now build something to return
        Expression result;
        if (left instanceof FloatLiteral && right instanceof FloatLiteral)
            result = new FloatLiteral((FloatType) resultType,
                    foldDouble(((FloatLiteral) left).value, ((FloatLiteral) right).value));
        else if (left instanceof IntLiteral && right instanceof IntLiteral)
            result = new IntLiteral((IntType) resultType,
                    foldLong(((IntLiteral) left).getValue(), ((IntLiteral) right).getValue()));
        else if (left instanceof BoolLiteral && right instanceof BoolLiteral) {
            result = new BoolLiteral(foldBoolean(((BoolLiteral) left).value, ((BoolLiteral) right).value));
        } else
            return this;
        result.setInfo(getInfo());
        return result;
    }

    /**
     * Called from simplifyExpression when both sides are bool literals; subclasses that allow
     * booleans override it.
     */
    public boolean foldBoolean(boolean leftValue, boolean rightValue)
    {
        throw new IllegalStateException();
    }

    public long foldLong(long leftValue, long rightValue)
    {
        throw new IllegalStateException();
    }

    public double foldDouble(double leftValue, double rightValue)
    {
        throw new IllegalStateException();
    }

    /**
     * The permission hooks all default to true, and subclasses narrow them; checkOperand and check
     * read them.
     */
    public boolean acceptsArrays()
    {
        return true;
    }

    public boolean allowsBoolean()
    {
        return true;
    }

    public boolean allowsInteger()
    {
        return true;
    }

    public boolean allowsFloat()
    {
        return true;
    }


    /**
     * Both sides are generated before any operator code. The dispatch type is the left side's
     * array element type, else the right side's, else the left side's type. For example, a
     * float[4] left side goes to generateFloat. Int types split further on signedness. Any other
     * kind throws.
     */
    public Operand evaluate(CodeGen codeGen)
    {
        left.generate(codeGen);
        right.generate(codeGen);
        Type t;
        if (left.getType() instanceof ArrayType)
            t = ((ArrayType) left.getType()).getElementType();
        else if (right.getType() instanceof ArrayType)
            t = ((ArrayType) right.getType()).getElementType();
        else
            t = left.getType();
        if (t instanceof IntType) {
            if (((IntType) t).isSigned())
                result = generateSigned(codeGen, left.getResult(), right.getResult());
            else
                result = generateUnsigned(codeGen, left.getResult(), right.getResult());
        } else if (t instanceof FloatType)
            result = generateFloat(codeGen, left.getResult(), right.getResult());
        else if (t instanceof BoolType)
            result = generateBoolean(codeGen, left.getResult(), right.getResult());
        else
            throw new IllegalStateException();
        return result;
    }


    /**
     * The four generate hooks are reached only through evaluate's dispatch; each operator
     * overrides those for its allowed kinds.
     */
    public Operand generateBoolean(CodeGen codeGen, Operand left, Operand right)
    {
        throw new IllegalStateException();
    }

    public Operand generateSigned(CodeGen codeGen, Operand left, Operand right)
    {
        throw new IllegalStateException();
    }

    public Operand generateUnsigned(CodeGen codeGen, Operand left, Operand right)
    {
        throw new IllegalStateException();
    }

    public Operand generateFloat(CodeGen codeGen, Operand left, Operand right)
    {
        throw new IllegalStateException();
    }

    /**
     * Every copy method below routes through this, so each subclass supplies one concrete copy.
     */
    public abstract BinaryOperation copy();

    public Expression getLeft()
    {
        return left;
    }

    public Expression getRight()
    {
        return right;
    }

    public Expression copyExpression()
    {
        return copy();
    }

    public Statement copyStatement()
    {
        return copy();
    }

    /**
     * As a statement, simplifying may return a folded literal in place of this node.
     */
    public Statement simplify()
    {
        return simplifyExpression();
    }

    public Node copyNode()
    {
        return copy();
    }

    public Object clone()
    {
        return copy();
    }

}
