package unnamed;

/**
 * The kind of a device (instrument, audio effect, note effect...), as plug-in metadata and device
 * models report it.
 */
public class DeviceType implements ElementType, ModelType, NodeType {
}
