package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A track as the audio engine plays it: its instrument channel and its clips in timeline order.
 */
public class Track
{
	private final int channel;
	private final List<Clip> clips = new ArrayList<> ();

	public Track (final int channel)
	{
		this.channel = channel;
	}

	public int getChannel ()
	{
		return channel;
	}

	public List<Clip> getClips ()
	{
		return clips;
	}
}
