/*
 * A LocationState under another name; it declares no members of its own.
 */
package unnamed;

public interface PointerPosition extends LocationState
{
}
