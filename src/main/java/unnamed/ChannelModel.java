package unnamed;

import com.drarovan.flt.document.core.iface.ChannelObject;
import com.drarovan.ramona.core.ChangeRecorder;
import com.drarovan.ramona.core.ChannelValue;

/**
 * An object that routes to a channel of the document (channel, ChannelBinding; shared, so the
 * channel is owned elsewhere). A change tells the listeners the new and the old channel; the user's
 * change (changeChannel) is recorded for undo.
 */
public class ChannelModel extends ViewNode
{
	ChannelObject channel;
	private final ListenerList channelListeners = new ListenerList ();
	private final FieldHandle channelValue = new FieldHandle (this, CHANNEL);

	public ChannelObject getChannel ()
	{
		return channel;
	}

	public void setChannel (final ChannelObject value)
	{
		final ChannelObject old = channel;
		channel = value;
		// This compares identity, not equals. Setting the same object again fires nothing, while
		// an equal but distinct object still fires.
		if (old != value)
			channelListeners.fireValueChanged (channelValue, value, old);
	}

	public void changeChannel (final ChannelObject value)
	{
		// Without a recorder, the change is applied but not recorded for undo.
		final ChangeRecorder recorder = ChangeRecorder.forOwner (this);
		// The recorder is told before the value changes, and it commits after the listeners have
		// run.
		if (recorder != null)
			recorder.record (channelValue, value);
		setChannel (value);
		if (recorder != null)
			recorder.commit ();
	}

	public ChannelValue getChannelValue ()
	{
		return channelValue;
	}

	public void addChannelListener (final ValueListener listener)
	{
		channelListeners.addListener (listener);
	}

	public void removeChannelListener (final ValueListener listener)
	{
		channelListeners.removeListener (listener);
	}

	/**
	 * This is declared last but used by channelValue's initializer. Static fields are set when the
	 * class loads, before any instance exists, so CHANNEL is already set there.
	 */
	private static final FieldDescriptor<ChannelModel> CHANNEL = new FieldDescriptor<> (ChannelModel::getChannel,
		(m, v) -> m.setChannel ((ChannelObject) v), ChannelModel::addChannelListener, ChannelModel::removeChannelListener);
}
