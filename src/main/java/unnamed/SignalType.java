package unnamed;

/**
 * What a device port carries: stereo audio (two channels of samples) or one scalar value.
 */
public enum SignalType
{
	/**
	 * Stereo carries two channels of samples; a scalar carries one value.
	 */
	STEREO (PortType.AUDIO, 2),
	SCALAR (PortType.VALUE, 1);

	private final PortType portType;
	private final int channelCount;

	SignalType (final PortType portType, final int channelCount)
	{
		this.portType = portType;
		this.channelCount = channelCount;
	}

	public PortType getPortType ()
	{
		return portType;
	}

	public int getChannelCount ()
	{
		return channelCount;
	}
}
