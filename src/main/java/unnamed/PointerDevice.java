package unnamed;

/**
 * What produced a pointer event.
 */
public enum PointerDevice
{
    /**
     * Touch and pen only; each PointerEvent carries one of these.
     */
    TOUCH, PEN
}
