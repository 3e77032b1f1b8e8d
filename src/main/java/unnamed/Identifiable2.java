/*
 * Adds no members to Identifiable, giving implementers a separate type only.
 */
package unnamed;

public interface Identifiable2 extends Identifiable
{
}
