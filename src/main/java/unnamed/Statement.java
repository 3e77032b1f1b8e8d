package unnamed;

public abstract class Statement extends Node
{
    public abstract void generate(CodeGen codeGen);

    /**
     * True if control never passes to the statement after this one.
     */
    public boolean endsFlow()
    {
        // By default a statement lets control pass on to the next one.
        return false;
    }

    public Statement simplify()
    {
        // By default the statement returns itself unchanged.
        return this;
    }

    public abstract Statement copyStatement();

    public Node copyNode()
    {
        // Copying a node of this kind always yields a statement.
        return copyStatement();
    }
}
