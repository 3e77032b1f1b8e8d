package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * An input of a document that takes its signal from a port of a device on the machine of whoever
 * plays the document. Each user binds it in each session to a port of his device; until then (or
 * when the port is gone) it shows "not configured" and takes the stereo default channels.
 */
public abstract class DeviceInput
{
    /** The channels a stereo input takes by default: the first two (a byte per channel, nonzero = taken). */
    public static final byte[] DEFAULT_CHANNEL_MASK = {1, 1};

    public void setLabel(final String label)
    {
        this.label = label;
    }

    public void setChannelLayout(final ChannelLayout layout, final byte[] channelMask)
    {
        this.layout = layout;
        // Cloned so the caller's array cannot change the mask afterwards.
        this.channelMask = channelMask.clone();
    }

    /**
     * The binding this user made in this session for the device, known by its id or, when the id
     * differs, by its name; null when he made none.
     */
    public PortBinding findBinding(final String userName, final String sessionId, final String deviceId,
        final String deviceName)
    {
        // bind keeps at most one entry per user and session, so the first match is the only one. A
        // binding matches on the device id or on the name alone, even when the ids differ.
        for (final Binding b : bindings)
        {
            if (b.isOf(userName, sessionId)
                && (b.deviceId.equals(deviceId) || b.deviceName.equals(deviceName)))
                return b.binding;
        }
        return null;
    }

    /** Binds the input to the port for this user and session, in place of what he bound before. */
    public void bind(final String userName, final String sessionId, final String deviceId,
        final String deviceName, final String portId)
    {
        // Drops every binding of this user and session, whatever device it was for, before adding
        // the new one.
        bindings.removeIf(b -> b.isOf(userName, sessionId));
        bindings.add(new Binding(deviceId, deviceName,
            new PortBinding(userName, sessionId, deviceId, deviceName, portId)));
    }

    /** Whether this user bound the input to the port in this session. */
    public boolean matches(final String userName, final String sessionId, final String portId)
    {
        for (final Binding b : bindings)
        {
            // Only the port id is compared, not the device the binding was made for.
            if (b.isOf(userName, sessionId) && b.binding.getPortId().equals(portId))
                return true;
        }
        return false;
    }

    /**
     * Clears the bindings of every user and session, not just one.
     */
    void unbindAll()
    {
        bindings.clear();
    }

    protected DeviceInput(final String label, final ChannelLayout layout, final byte[] channelMask)
    {
        this.label = label;
        this.layout = layout;
        this.channelMask = channelMask.clone();
    }

    /**
     * Keeps the device id and name that findBinding matches on beside the binding it returns.
     */
    private static final class Binding
    {
        Binding(final String deviceId, final String deviceName, final PortBinding binding)
        {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.binding = binding;
        }

        boolean isOf(final String userName, final String sessionId)
        {
            return binding.getUserName().equals(userName) && binding.getSessionId().equals(sessionId);
        }

        final String deviceId;
        final String deviceName;
        final PortBinding binding;
    }

    private String label;
    private ChannelLayout layout;
    private byte[] channelMask;
    /**
     * Kept in insertion order; bind keeps at most one entry per user and session.
     */
    private final List<Binding> bindings = new ArrayList<>();
}
