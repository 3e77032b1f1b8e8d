package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A name used in an expression; resolve finds the element it stands for in the enclosing scopes.
 */
public class Identifier extends Expression
{
    private final String name;
    private Element symbol;

    public Identifier(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        super.resolve(parent);
        // Without a scope the lookup is skipped, and the name is reported as undeclared.
        symbol = scope == null ? null : scope.lookup(name);
        if (symbol == null)
            throw new SymbolException(this, name);
    }

    Element getSymbol()
    {
        return symbol;
    }

    Type getType()
    {
        // Valid only after resolve; before it, symbol is null and this throws
        // NullPointerException.
        return symbol.getValueType();
    }

    public void print(IndentingWriter writer)
    {
        writer.write(name);
    }

    /**
     * A component member is reached through the this pointer of the function being generated.
     */
    private boolean isComponentMember()
    {
        return symbol instanceof VarDecl && symbol.isMember();
    }

    public Operand evaluate(CodeGen codeGen)
    {
        // A component member is loaded through its address off the owner's this pointer; any other
        // symbol loads itself.
        result = isComponentMember() ? codeGen.emitLoad(evaluateAddress(codeGen), getType()) : symbol.load(codeGen);
        return result;
    }

    public Operand evaluateAddress(CodeGen codeGen)
    {
        if (isComponentMember())
            return ((VarDecl) symbol).memberAddress(codeGen, scope.getOwner());
        return symbol.address(codeGen);
    }

    public Expression copyExpression()
    {
        // The copy keeps the name and info but not the resolved symbol, so it must be resolved
        // again.
        Identifier copy = new Identifier(name);
        copy.setInfo(getInfo());
        return copy;
    }
}
