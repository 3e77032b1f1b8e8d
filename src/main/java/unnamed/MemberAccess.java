/*
 * Expression for base.member. check finds the base's component, going through one TypeRef level,
 * and resolves the member to an Element among that component's symbols. evaluateAddress emits a
 * getelementptr into the structure, and evaluate loads from it. check must run before getType,
 * evaluate or evaluateAddress, because all of them use target.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * base.member: a member of a component value, or of the component a pointer points to.
 */
public class MemberAccess extends Expression
{
    private final Expression base;
    private final String member;
    private Element target;

    public MemberAccess(Expression base, String member)
    {
        this.base = base;
        this.member = member;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        base.resolve(scope);
    }

    private Component getComponent()
    {
        Type t = base.getType();
        // Only one TypeRef level is unwrapped. A pointer to a pointer therefore gives null, and
        // check reports an invalid operand.
        if (t instanceof TypeRef)
            t = ((TypeRef) t).getTarget();
        return t instanceof ComponentRef ? ((ComponentRef) t).getComponent() : null;
    }

    Element getTarget()
    {
        return target;
    }

    public void check() throws CheckException
    {
        base.check();
        Component component = getComponent();
        if (component == null)
            throw new InvalidOperandException(this, base.getType());
        // A name missing from the symbols throws SymbolException with component.member, for
        // example Point.z.
        target = (Element) component.symbols.get(member);
        if (target == null)
            throw new SymbolException(this, component.getName() + "." + member);
    }

    Type getType()
    {
        return target.getValueType();
    }

    public void print(IndentingWriter writer)
    {
        base.print(writer);
        writer.write("." + member);
    }

    /**
     * The address of the base structure: the pointer itself, or the storage of a component value.
     */
    Operand evaluateBase(CodeGen codeGen)
    {
        // For a pointer base, the pointer value is already the address, so the base is evaluated.
        // A component value is addressed in place rather than loaded.
        if (base.getType() instanceof TypeRef) {
            base.generate(codeGen);
            return base.getResult();
        }
        return base.evaluateAddress(codeGen);
    }

    public Operand evaluateAddress(CodeGen codeGen)
    {
        Component component = getComponent();
        Operand structure = evaluateBase(codeGen);
        String structType = component.getType().getIrName();
        // The cast takes target to be a VarDecl. For a field at index 1, the indices are i32 0,
        // which selects the structure the address points at, then i32 1, which selects the field.
        return codeGen.emit(getType().getIrName() + "*", "getelementptr " + structType + ", " + structType + "* "
                + structure.getName() + ", i32 0, i32 " + component.indexOf((VarDecl) target));
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // result is stored so that enclosing expressions can read it through getResult.
        result = codeGen.emitLoad(evaluateAddress(codeGen), getType());
        return result;
    }

    public Expression copyExpression()
    {
        // The base is deep-copied but target is not, so the copy has to be checked again before it
        // generates code.
        MemberAccess copy = new MemberAccess(base.copyExpression(), member);
        copy.setInfo(getInfo());
        return copy;
    }
}
