/*
 * Declares no members of its own; it is only a named subtype of Device.
 */
package unnamed;

public interface ViewContent extends Device
{
}
