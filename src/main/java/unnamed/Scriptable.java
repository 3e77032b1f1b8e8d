/*
 * Marker interface that adds no members of its own to Settings.
 */
package unnamed;

public interface Scriptable extends Settings
{
}
