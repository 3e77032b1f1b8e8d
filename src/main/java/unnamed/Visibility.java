/*
 * Whether an item is shown or hidden.
 */
package unnamed;

public enum Visibility
{
    VISIBLE, HIDDEN
}
