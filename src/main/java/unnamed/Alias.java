/*
 * A declaration that binds a name to an expression. resolve registers it under the name in one of
 * two ways: it overwrites the entry in the scope's symbol table when replace is set, and otherwise
 * declares it in the scope. Each read of the name, and each taking of its address, goes to the
 * target expression.
 */
package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * Makes a name stand for an expression from here on. With replace set, the alias takes over a name
 * already declared in the same scope.
 */
public class Alias extends Declaration
{
    private final String name;
    private Expression target;
    private final boolean replace;

    public Alias(String name, Expression target, boolean replace)
    {
        this.name = name;
        this.target = target;
        this.replace = replace;
    }

    public String getName()
    {
        return name;
    }

    Type getValueType()
    {
        return target.getType();
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        target.resolve(scope);
        // register overwrites the symbol table entry for the name; declare is the path for a name
        // not declared before.
        if (replace)
            scope.getSymbolTable().register(name, this);
        else
            scope.declare(this);
    }

    public void check() throws CheckException
    {
        target.check();
    }

    Operand load(CodeGen codeGen)
    {
        // The target is generated anew at every load, so an alias read twice emits its expression
        // twice.
        target.generate(codeGen);
        return target.getResult();
    }

    Operand address(CodeGen codeGen)
    {
        return target.evaluateAddress(codeGen);
    }

    /**
     * Emits nothing here: code appears only where the alias is loaded or its address is taken.
     */
    public void generate(CodeGen codeGen)
    {
    }

    public void print(IndentingWriter writer)
    {
        writer.write("alias " + name + " = ");
        target.print(writer);
        writer.writeLine(";");
    }

    public Declaration copyDeclaration()
    {
        Alias copy = new Alias(name, target.copyExpression(), replace);
        copy.setInfo(getInfo());
        return copy;
    }
}
