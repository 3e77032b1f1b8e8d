/*
 * Port kinds: Port.resolve checks for AUDIO, and Port.isEventDriven checks for VALUE and EVENT.
 */
package unnamed;

public enum PortType
{
    AUDIO, VALUE, EVENT
}
