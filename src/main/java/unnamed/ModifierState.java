/*
 * Empty marker interface: it declares no methods and holds no state.
 */
package unnamed;

public interface ModifierState
{
}
