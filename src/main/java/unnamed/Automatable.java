/*
 * Marker interface that adds no members of its own to Parameter2.
 */
package unnamed;

public interface Automatable extends Parameter2
{
}
