/*
 * Cast expression node. check allows the conversions listed below and rejects any other with a
 * type mismatch. simplifyExpression drops casts to the operand's own type and folds literals.
 * evaluate emits IR: extract, convert and insert per element for arrays, a numeric conversion
 * between scalars, and a bitcast otherwise.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * An explicit conversion: between scalar types, element by element between arrays of one length,
 * between pointer types, or of a scalar into a buffer of its size (its bits, unchanged).
 */
public class Cast extends Expression
{
    /**
     * Not final because simplifyExpression replaces the operand with its folded form.
     */
    private Expression operand;
    private final Type type;

    public Cast(Expression operand, Type type)
    {
        this.operand = operand;
        this.type = type;
    }

    Type getType()
    {
        return type;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        operand.resolve(scope);
    }

    public void print(IndentingWriter writer)
    {
        type.print(writer);
        writer.write("(");
        operand.print(writer);
        writer.write(")");
    }

    public void check() throws CheckException
    {
        operand.check();
        Type from = operand.getType();
        // E.g. an array of length 4 to another of length 4 passes, but 4 to 3 fails. A buffer
        // target takes whatever BufferType.isAssignableFrom accepts: a scalar of its byte size or
        // an untyped literal.
        boolean ok = from instanceof ScalarType && type instanceof ScalarType
                || from instanceof ArrayType && type instanceof ArrayType
                    && ((ArrayType) from).getLength() == ((ArrayType) type).getLength()
                || isPointer(from) && isPointer(type)
                || type instanceof BufferType && type.isAssignableFrom(from);
        if (!ok)
            throw new TypeMismatchException(operand, type);
    }

    private static boolean isPointer(Type t)
    {
        return t instanceof TypeRef || t instanceof PointerType;
    }

    /**
     * A cast to the operand's own type disappears, and a literal operand folds to a literal of the
     * target type.
     */
    public Expression simplifyExpression()
    {
        operand = operand.simplifyExpression();
        if (type.equals(operand.getType()))
            return operand;
        // A literal without a type is first given the scalar type of the buffer's size.
        if (type instanceof BufferType && operand instanceof Literal) {
            Type t = operand.getType();
            if (t instanceof UntypedFloatType)
                operand = new FloatType(type.getSize() * 8).convertLiteral(operand);
            else if (t instanceof UntypedIntType)
                operand = new IntType(type.getSize() * 8, true).convertLiteral(operand);
        }
        // A null from convertLiteral means nothing was folded, and the cast node is kept.
        if (type instanceof ScalarType) {
            Constant folded = ((ScalarType) type).convertLiteral(operand);
            if (folded != null) {
                folded.setInfo(getInfo());
                return folded;
            }
        }
        return this;
    }

    public Operand evaluate(CodeGen codeGen)
    {
        operand.generate(codeGen);
        Type from = operand.getType();
        Operand value = operand.getResult();
        // check ensures the target is an array of the same length. The result starts as an
        // undefined value and gets one insertvalue per element.
        if (from instanceof ArrayType) {
            ArrayType source = (ArrayType) from;
            ArrayType target = (ArrayType) type;
            Operand array = codeGen.undefined(target);
            for (int i = 0; i < target.getLength(); i++) {
                Operand e = codeGen.emit(source.getElementType().getIrName(), "extractvalue " + value + ", " + i);
                e = convert(codeGen, e, source.getElementType(), target.getElementType());
                array = codeGen.emit(target.getIrName(), "insertvalue " + array + ", " + e + ", " + i);
            }
            result = array;
        } else if (from instanceof ScalarType && type instanceof ScalarType)
            result = convert(codeGen, value, (ScalarType) from, (ScalarType) type);
        else
            result = codeGen.emit(type.getIrName(), "bitcast " + value + " to " + type.getIrName());
        return result;
    }

    static Operand convert(CodeGen codeGen, Operand value, ScalarType from, ScalarType to)
    {
        String target = to.getIrName();
        // The same IR name means the same representation, so no instruction is emitted.
        if (from.getIrName().equals(target))
            return value;
        // Conversion to bool compares against zero. For floats, fcmp une also gives true on NaN.
        if (to instanceof BoolType)
            return from instanceof FloatType
                    ? codeGen.emitCompare("fcmp une", value, codeGen.constant(0.0, from))
                    : codeGen.emitCompare("icmp ne", value, codeGen.constant(0L, from));
        // The source's sign decides int-to-float and widening, and the target's sign decides
        // float-to-int.
        boolean fromSigned = from instanceof IntType && ((IntType) from).isSigned();
        String op;
        if (from instanceof FloatType && to instanceof FloatType)
            op = to.getBitWidth() > from.getBitWidth() ? "fpext" : "fptrunc";
        else if (from instanceof FloatType)
            op = ((IntType) to).isSigned() ? "fptosi" : "fptoui";
        else if (to instanceof FloatType)
            op = fromSigned ? "sitofp" : "uitofp";
        else if (to.getBitWidth() < from.getBitWidth())
            op = "trunc";
        else
            op = fromSigned ? "sext" : "zext";
        return codeGen.emit(target, op + " " + value + " to " + target);
    }

    /**
     * The target type is shared with the copy; only the operand tree is copied.
     */
    public Cast copy()
    {
        Cast copy = new Cast(operand.copyExpression(), type);
        copy.setInfo(getInfo());
        return copy;
    }

    public Expression copyExpression()
    {
        return copy();
    }
}
