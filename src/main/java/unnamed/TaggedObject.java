/*
 * Adds no members to Tagged, giving implementers a separate type only.
 */
package unnamed;

public interface TaggedObject extends Tagged
{
}
