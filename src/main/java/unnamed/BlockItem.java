/*
 * One source entry of a block, holding either a statement or a declaration with the other left
 * null; Block(List) tells them apart by a null declaration.
 */
package unnamed;

public class BlockItem
{
    private final Statement expression;
    private final Declaration declaration;

    public BlockItem(Statement expression)
    {
        this.expression = expression;
        declaration = null;
    }

    public BlockItem(Declaration declaration)
    {
        this.expression = null;
        this.declaration = declaration;
    }

    public Statement getExpression()
    {
        return expression;
    }

    public Declaration getDeclaration()
    {
        return declaration;
    }

}
