package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The post block of a component; its body is copied into the generated functions.
 */
public class PostBlock extends Element
{
    final Block body;

    public PostBlock(Block body)
    {
        this.body = body;
    }

    public Block getBody()
    {
        return body;
    }

    public void resolve()
    {
    }

    public void writeTo(IndentingWriter out)
    {
        // The keyword line comes first; the body is then printed through the same writer.
        out.writeLine("post");
        body.print(out);
    }
}
