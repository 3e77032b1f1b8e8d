package unnamed;

/**
 * A parameter of a device.
 */
public interface DeviceParameter
{
    /** The binding this user made in this session; null when he made none. */
    ParameterBinding findBinding(String userName, String sessionId);

    /** The controller slot the parameter is on; -1 for none. */
    void setIndex(int index);

    /**
     * Sets the parameter's label; getDisplayedValue gives its value text, not this label.
     */
    void setLabel(String label);

    /** The parameter's id within its device. */
    String getId();

    /** The text the device shows for the parameter's value. */
    String getDisplayedValue();
}
