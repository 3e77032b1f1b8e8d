/*
 * Models an assignment `left = right` as a binary operation. check() keeps the left side's type
 * and rewrites the right side to fit it: it spreads scalars or single-element arrays across array
 * and vector constructors, unpacks single-element arrays into scalars, and adds casts. evaluate()
 * then computes the rewritten right side and stores it at the left side's address. check() must
 * run before evaluate(), since it sets resultType and replaces right. The value of the whole
 * expression is the stored value, so assignments can appear inside other expressions.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

import java.util.ArrayList;

public class Assignment extends BinaryOperation
{
    public void print(IndentingWriter writer)
    {
        writeInfix(writer, "=");
    }

    Assignment(Expression left, Expression right)
    {
        super(left, right);
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // Hands this node's source to the code generator before anything is emitted for it.
        codeGen.setSource(getSource());
        // The right side is computed before the left side's address, so its code comes first in
        // the output.
        result = right.evaluate(codeGen);
        codeGen.emit(left.evaluateAddress(codeGen), result, 4);
        return result;
    }

    public void check() throws CheckException
    {
        left.check();
        right.check();
        // The target type always wins: every branch below converts the right side to the left
        // side's type, and never the reverse.
        resultType = left.getType();
        Type rightType = right.getType();
        // Scalar into array, for example a float[3] target with an int value y: y is cast to float
        // and repeated, giving a three-element constructor.
        if (resultType instanceof ArrayType && rightType instanceof ScalarType) {
            ArrayType arrayType = (ArrayType) resultType;
            if (!arrayType.getElementType().isAssignableFrom(rightType)) {
                throw new TypeMismatchException(right, arrayType.getElementType());
            }

            CastElement element = new CastElement(new Cast(right, arrayType.getElementType()));
            ArrayList elements = new ArrayList();
            for (int i = 0; i < arrayType.getLength(); i++) {
                // The same CastElement instance is added for every slot, so the constructor holds
                // one shared element node.
                elements.add(element);
            }
            right = new ArrayConstructor(elements);
            // The new constructor has no types yet, so it is checked before it is simplified.
            right.check();
            right = right.simplifyExpression();
        } else if (resultType instanceof VectorType && rightType instanceof ScalarType) {
            VectorType vectorType = (VectorType) resultType;
            if (!vectorType.getElementType().isAssignableFrom(rightType)) {
                throw new TypeMismatchException(right, vectorType.getElementType());
            }
            CastElement element = new CastElement(new Cast(right, vectorType.getElementType()));
            ArrayList elements = new ArrayList();
            for (int i = 0; i < vectorType.getSize(); i++) {
                elements.add(element);
            }
            right = new VectorConstructor(elements);
            right.check();
            right = right.simplifyExpression();
        } // Assignment([x, ...], [y]): the single element is splatted => Assignment([x, ...], [y, y, ...])
        else if (resultType instanceof ArrayType && rightType instanceof ArrayType &&
                ((ArrayType) resultType).getLength() > 1 && ((ArrayType) rightType).getLength() == 1) {
            ArrayType rightArray = (ArrayType) rightType;
            ArrayType arrayType = (ArrayType) resultType;
            if (!arrayType.getElementType().isAssignableFrom(rightArray.getElementType())) {
                throw new TypeMismatchException(right, arrayType.getElementType());
            }

            // Each slot reads element 0 of the right side and casts it to the target's element
            // type.
            CastElement element = new CastElement(new Cast(new ElementAccess(right, new IntLiteral(0)),
                    arrayType.getElementType()));
            ArrayList elements = new ArrayList();
            for (int i = 0; i < arrayType.getLength(); i++) {
                elements.add(element);
            }
            right = new ArrayConstructor(elements);
            right.check();
            right = right.simplifyExpression();
        } else if (resultType instanceof ScalarType && rightType instanceof ArrayType) // Assignment(x, [y]): the single element is unpacked
        {
            ArrayType rightArray = (ArrayType) rightType;
            // Only length exactly 1 unpacks; a two-element array assigned to a scalar throws
            // below.
            if (rightArray.getLength() == 1 && resultType.isAssignableFrom(rightArray.getElementType())) {
                right = new ElementAccess(right, new IntLiteral(0));
                right.check();
            } else {
                throw new TypeMismatchException(right, resultType);
            }
        } else if (resultType.isAssignableFrom(rightType)) {
            // The right side is simplified before its type is compared, since folding can return a
            // node with a different (canonical) type; a cast is added only when the types still
            // differ.
            right = right.simplifyExpression();
            Type simplifiedType = right.getType();
            if (!resultType.equals(simplifiedType)) {
                right = new Cast(right, resultType);
                right.check();
                right = right.simplifyExpression();
            }
        } else {
            throw new TypeMismatchException(right, resultType);
        }
    }

    /**
     * All the typed copy methods below route here; the copy carries both copied sides and the node
     * info but not resultType, so it must be checked again before use.
     */
    public Assignment copy2()
    {
        Assignment copy = new Assignment(left.copyExpression(), right.copyExpression());
        copy.setInfo(getInfo());
        return copy;
    }

    public BinaryOperation copy()
    {
        return copy2();
    }

    public Expression copyExpression()
    {
        return copy2();
    }

    public Statement copyStatement()
    {
        return copy2();
    }

    public Node copyNode()
    {
        return copy2();
    }

    public Object clone()
    {
        return copy2();
    }
}
