package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * A node of the syntax tree: it resolves its names in a scope, checks its types, prints itself as
 * source and can be copied.
 */
public abstract class Node extends Element
{
    protected Scope scope;

    /**
     * The base version only records the parent scope; subclasses that resolve names must still set
     * scope.
     */
    public void resolve(Scope parent) throws ScopeException, SymbolException
    {
        scope = parent;
    }

    public void resolve() throws ResolveException
    {
        resolve(context);
    }

    public void check() throws CheckException
    {
    }

    public abstract void print(IndentingWriter writer);

    public void writeTo(IndentingWriter out)
    {
        print(out);
    }

    String getSource()
    {
        return getInfo();
    }

    public abstract Node copyNode();

    /**
     * Goes through copyNode, not Object.clone, so each subclass decides how deep its copy goes.
     */
    public Object clone()
    {
        return copyNode();
    }
}
