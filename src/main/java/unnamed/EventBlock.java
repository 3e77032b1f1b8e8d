package unnamed;

import com.drarovan.base.io.IndentingWriter;

/**
 * The event ports of a component as passed to its process: each port buffer is reached through an
 * untyped pointer, and the process receives a table of them indexed by event index.
 */
public class EventBlock extends Element
{
    private final Block body;
    /**
     * Always the untyped pointer type, whatever the body holds.
     */
    private final Type type = PointerType.instance();

    public EventBlock(Block body)
    {
        this.body = body;
    }

    public Type getType()
    {
        return type;
    }

    public void resolve() throws ResolveException
    {
        // The body may be null; such a block then resolves nothing and prints nothing.
        if (body != null)
            body.resolve(context);
    }

    public void writeTo(IndentingWriter out)
    {
        if (body != null) {
            out.writeLine("event");
            body.print(out);
        }
    }
}
