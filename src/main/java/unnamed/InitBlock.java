package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The init block of a component; its body is copied into the generated functions.
 */
public class InitBlock extends Element
{
    final Block body;

    public InitBlock(Block body)
    {
        this.body = body;
    }

    public Block getBody()
    {
        return body;
    }

    /**
     * Resolves nothing, not even the body.
     */
    public void resolve()
    {
    }

    public void writeTo(IndentingWriter out)
    {
        out.writeLine("init");
        body.print(out);
    }
}
