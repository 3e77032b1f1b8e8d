/*
 * Two values, EXTERNAL and INTERNAL, with no fields or methods.
 */
package unnamed;

public enum Linkage
{
    EXTERNAL, INTERNAL
}
