/*
 * Declarations emit code and copy themselves; copyNode delegates to copyDeclaration, and simplify
 * by default changes nothing.
 */
package unnamed;

public abstract class Declaration extends Node
{
    public abstract void generate(CodeGen codeGen);

    public Declaration simplify()
    {
        return this;
    }

    public abstract Declaration copyDeclaration();

    public Node copyNode()
    {
        return copyDeclaration();
    }
}
