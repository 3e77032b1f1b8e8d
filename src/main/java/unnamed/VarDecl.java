/*
 * Carries one variable through resolve, check, simplify, print and code generation. check makes
 * the initial value's type equal the declared type, wrapping it in a Cast when it is merely
 * assignable. generate allocates a stack slot and stores that value, and address then hands the
 * slot out. A member instead reaches its storage through memberAddress, an offset into its owner's
 * struct.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A variable declaration with an optional initial value. As a component member it lives in the
 * component's state; otherwise it is a local of the enclosing block.
 */
public class VarDecl extends Declaration
{
    Type type;
    private final String name;
    Expression initValue;
    private Operand address;

    public VarDecl(Type type, String name, Expression initValue)
    {
        this.type = type;
        this.name = name;
        this.initValue = initValue;
    }

    public String getName()
    {
        return name;
    }

    Type getValueType()
    {
        return type;
    }

    /**
     * The initial value is resolved before the name is declared, so it cannot refer to the variable
     * itself. Members are declared by their component.
     */
    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        if (initValue != null)
            initValue.resolve(scope);
        if (!isMember())
            scope.declare(this);
    }

    public void check() throws CheckException
    {
        if (initValue == null)
            return;
        initValue.check();
        if (!type.isAssignableFrom(initValue.getType()))
            throw new TypeMismatchException(initValue, type);
        // Simplified before the exact-type test, so the Cast wraps the reduced form; the new Cast
        // is checked before its own simplification.
        initValue = initValue.simplifyExpression();
        if (!type.equals(initValue.getType())) {
            initValue = new Cast(initValue, type);
            initValue.check();
            initValue = initValue.simplifyExpression();
        }
    }

    public void print(IndentingWriter writer)
    {
        type.print(writer);
        writer.write(" " + name);
        if (initValue != null) {
            writer.write(" = ");
            initValue.print(writer);
        }
        writer.writeLine(";");
    }

    public void generate(CodeGen codeGen)
    {
        codeGen.setSource(getSource());
        address = codeGen.emitAlloca(name, type);
        if (initValue != null) {
            initValue.generate(codeGen);
            codeGen.emit(address, initValue.getResult(), type.getAlignment());
        }
    }

    Operand address(CodeGen codeGen)
    {
        // The address is set only by generate, so reading a local before its declaration was
        // generated fails here.
        if (address == null)
            throw new IllegalStateException(name + " is used before its declaration was generated");
        return address;
    }

    Operand memberAddress(CodeGen codeGen, Component owner)
    {
        String structType = owner.getType().getIrName();
        // The first index 0 steps through the %this pointer itself; the second picks this member's
        // field by its position in the owner.
        return codeGen.emit(type.getIrName() + "*", "getelementptr " + structType + ", " + structType + "* %this, i32 0, i32 "
                + owner.indexOf(this));
    }

    public Declaration simplify()
    {
        if (initValue != null)
            initValue = initValue.simplifyExpression();
        return this;
    }

    public VarDecl copy()
    {
        // Shares the type and deep-copies the initial value; the address is not carried over, so
        // the copy gets its own slot when generated.
        VarDecl copy = new VarDecl(type, name, initValue == null ? null : initValue.copyExpression());
        copy.setInfo(getInfo());
        copy.setMember(isMember());
        return copy;
    }

    public Declaration copyDeclaration()
    {
        return copy();
    }
}
