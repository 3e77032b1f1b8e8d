package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A bank of modes of which one is selected; its listeners are told the mode selected on each
 * change.
 */
public class Bank
{
	public static Bank create ()
	{
		return new Bank ();
	}

	protected Bank ()
	{
		// Each listener gets the newly selected value, not the event.
		selectedValue.addListener (event -> {
			// A copy is walked, so a listener may add listeners while it is being told.
			for (final ValueListener<Object> listener : new ArrayList<> (listeners))
				listener.eventOccurred (selectedValue.getValue ());
		});
	}

	/** How the bank's controls are sized. */
	public void applySettings (final Settings2 settings)
	{
		// Only stored here; nothing is resized by this call.
		this.settings = settings;
	}

	public void addListener (final ValueListener<Object> listener)
	{
		listeners.add (listener);
	}

	public StateValue<Object> getSelectedValue ()
	{
		return selectedValue;
	}

	/**
	 * Nothing is selected at first (null).
	 */
	private final StateValue<Object> selectedValue = new StateValue<> (null);
	private final List<ValueListener<Object>> listeners = new ArrayList<> ();
	private Settings2 settings;
}
