package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Base of a device model that declares its parameters and events once (declareParameters) and then
 * takes events from its host; a step device keeps the step its last event put it on.
 */
public abstract class DeviceBase extends ModelBase
{
	/**
	 * Raw lists, and every element is an AtomParameter.
	 */
	private final List parameters = new ArrayList ();
	private final List events = new ArrayList ();
	private boolean declaring;
	private boolean complete;
	private int step;

	protected DeviceBase ()
	{
	}

	protected void initializeBase ()
	{
		// Must run before complete(); on a completed device the assertion fails.
		assert Asserts.check (!complete);
		parameters.clear ();
		events.clear ();
		step = 0;
	}

	protected void applyDeclarations ()
	{
		// Parameters and events may be added only while this is set. The finally block clears it
		// even if declareParameters throws.
		declaring = true;
		try
		{
			declareParameters ();
		}
		finally
		{
			declaring = false;
		}
	}

	protected abstract void declareParameters ();

	protected void addParameter (final AtomParameter parameter)
	{
		assert Asserts.check (declaring && parameter != null);
		// Names must be unique across parameters and events together. The check runs only with
		// assertions enabled.
		assert Asserts.check (findDeclared (parameter.getName ()) == null, "Duplicate parameter " + parameter.getName ());
		parameters.add (parameter);
	}

	protected void addEvent (final AtomParameter event)
	{
		assert Asserts.check (declaring && event != null);
		assert Asserts.check (findDeclared (event.getName ()) == null, "Duplicate event " + event.getName ());
		events.add (event);
	}

	private AtomParameter findDeclared (final String name)
	{
		for (final Object p : parameters)
			if (((AtomParameter) p).getName ().equals (name))
				return (AtomParameter) p;
		for (final Object e : events)
			if (((AtomParameter) e).getName ().equals (name))
				return (AtomParameter) e;
		return null;
	}

	public void complete ()
	{
		complete = true;
	}

	/** True once the device is complete and has declared at least one parameter or event. */
	public boolean getState ()
	{
		// A complete device that declared nothing reports false.
		return complete && !(parameters.isEmpty () && events.isEmpty ());
	}

	public List getParameters ()
	{
		// A read-only view; later declarations show through it.
		return Collections.unmodifiableList (parameters);
	}

	public List getEvents ()
	{
		return Collections.unmodifiableList (events);
	}

	public abstract void onEvent (Event evt, int index, int rtOffset);

	public int getStep ()
	{
		return step;
	}

	protected void setStep (final int step)
	{
		// Rejects negative steps, but only with assertions enabled.
		assert Asserts.check (step >= 0);
		this.step = step;
	}
}
