/*
 * An empty type: no members are declared here.
 */
package unnamed;

public interface DragResponse
{
}
