/*
 * Check error tied to a node, reporting a break outside a loop.
 */
package unnamed;

public class BreakOutsideLoopException extends CheckException
{
    BreakOutsideLoopException(Node node)
    {
        super(node, "break outside of a loop");
    }
}
