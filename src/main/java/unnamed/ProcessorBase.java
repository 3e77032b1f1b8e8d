package unnamed;

/**
 * What a component runs on: the processor a module component is attached to (for the modules of
 * a device, their DeviceContext).
 */
public interface ProcessorBase
{
}
