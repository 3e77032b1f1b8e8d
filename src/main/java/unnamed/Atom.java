package unnamed;

import com.drarovan.flt.document.core.iface.Document;

import java.util.UUID;

/**
 * A parameter of a document that a control can be bound to (e.g. the transport's tempo): the value
 * can be set, moved in the normalized range, reset, touched in a gesture, and shown as controlled
 * (indicated).
 */
public interface Atom
{
	Document getDocument ();

	/** Back to the default value. */
	void reset ();

	/**
	 * Each beginGesture is closed by an endGesture; the flag tells whether the gesture is an
	 * automation gesture.
	 */
	void beginGesture (boolean isAutomationGesture);

	void endGesture (boolean isAutomationGesture);

	/** Shows that the control with this id controls the atom; index is its place in its group. */
	void addIndication (int index, UUID id);

	/**
	 * The id alone picks the indication to remove, so its index need not be known.
	 */
	void removeIndication (UUID id);

	void setCurrentValue (double value);

	void incrementNormalized (double increment);
}
