/*
 * Adds no members to Viewable, giving implementers a separate type only.
 */
package unnamed;

public interface ViewableObject extends Viewable
{
}
