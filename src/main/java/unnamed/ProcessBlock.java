package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The process block of a component; its body is copied into the generated functions.
 */
public class ProcessBlock extends Element
{
    final Block body;

    public ProcessBlock(Block body)
    {
        this.body = body;
    }

    public void resolve()
    {
    }

    public void writeTo(IndentingWriter out)
    {
        // The keyword line comes first; the body is then printed through the same writer.
        out.writeLine("process");
        body.print(out);
    }
}
