/*
 * Holds one ValueAssociation as a child and reports changes to it to per-object listeners.
 * setValue runs in a fixed order: detach the old value's parent link, store and attach the new
 * value, call onValueChanged, notify listeners with the new and previous values, then release the
 * previous value from its context. Listener lists live in one static map keyed by the object,
 * created on first use and shared by all instances. The type getters return ServiceRegistry's
 * value state type, and the object getters return this object resolved through it.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

import java.util.HashMap;

public abstract class ObservableValueBase extends ModelBase implements ReferenceProxy {
	/**
	 * Shared by every instance. An entry keeps its key object reachable until that object's last
	 * listener is removed.
	 */
	private static HashMap listenerMap;
	protected ValueAssociation value;
	/**
	 * Taken from this class's desired assertion status, and each check also goes through
	 * Asserts.check.
	 */
	static final boolean assertionsDisabled = !ObservableValueBase.class.desiredAssertionStatus();

	protected ObservableValueBase() {
	}

	protected final void markReady() {
	}

	public ValueStateObject getStateView() {
		// Casts this to ValueStateObject first, so a subclass that does not implement it fails
		// with ClassCastException.
		return (ValueStateObject) ServiceRegistry.valueStateType().resolve((CoreObject) (ValueStateObject) this);
	}

	public ValueStateType getStateService() {
		return ServiceRegistry.valueStateType();
	}

	public ValueAssociation getValue() {
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		return value;
	}

	public Event newHandle() {
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		return new Event(this, getStateService().getContext());
	}

	/**
	 * Public entry point. The checks and the cast to ValueAssociation happen in applyValueObject,
	 * which subclasses may override.
	 */
	public final void setValueObject(Association association) {
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		} else {
			applyValueObject(association);
			return;
		}
	}

	protected void applyValueObject(Association association) {
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		// With assertions off, any other Association type fails the cast below with
		// ClassCastException.
		if (!assertionsDisabled && !Asserts.check(association == null || association instanceof ValueAssociation)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		} else {
			setValue((ValueAssociation) association);
			return;
		}
	}

	protected void setValue(ValueAssociation association) {
		if (!assertionsDisabled && !Asserts.check(association == null || association instanceof ValueAssociation)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		// Changes only when the new value differs by equals. Setting null over null, or an equal
		// value, does nothing, so no events fire.
		if (value == null && association != null || value != null && !value.equals(association)) {
			// Must run before value is replaced, because it detaches the link of the value still
			// stored.
			fireAssociationChange(getStateService().getContext(), this, association, true);
			ValueAssociation previous = value;
			value = association;
			if (association != null) {
				association.attach(getStateService().getContext(), this);
				addChild(association);
			}
			// Subclasses get the previous value here after the new one is stored and attached, and
			// before listeners run.
			onValueChanged(previous);
			if (listenerMap != null) {
				ListenerList listenerlist = (ListenerList) listenerMap.get(this);
				if (listenerlist != null) {
					Event valuechangeevent = new Event(this, getStateService().getContext());
					listenerlist.fireValueChanged(valuechangeevent, association, previous);
				}
			}
			// The previous value is released only after listeners have been given it.
			if (previous != null) {
				previous.attach((ModelContext) null, (CoreBinding) null);
			}
		}
	}

	protected void onValueChanged(ValueAssociation association) {
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		} else {
			return;
		}
	}

	/**
	 * The map and this object's list are both created on first registration.
	 */
	public void addListener(ValueListener listener) {
		if (!assertionsDisabled && !Asserts.check(listener != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		if (listenerMap == null) {
			listenerMap = new HashMap();
		}
		ListenerList listenerlist = (ListenerList) listenerMap.get(this);
		if (listenerlist == null) {
			listenerlist = new ListenerList();
			listenerMap.put(this, listenerlist);
		}
		listenerlist.addListener(listener);
	}

	public void removeListener(ValueListener listener) {
		if (!assertionsDisabled && !Asserts.check(listener != null)) {
			throw new AssertionError();
		}
		if (!assertionsDisabled && !Asserts.check(isValid())) {
			throw new AssertionError();
		}
		// Removing from an object that never had listeners trips these assertions. With assertions
		// off, the null checks below make it a no-op.
		if (!assertionsDisabled && !Asserts.check(listenerMap != null)) {
			throw new AssertionError();
		}
		if (listenerMap != null) {
			ListenerList listenerlist = (ListenerList) listenerMap.get(this);
			if (!assertionsDisabled && !Asserts.check(listenerlist != null)) {
				throw new AssertionError();
			}
			if (listenerlist != null) {
				listenerlist.removeListener(listener);
				// Dropping the empty list also removes this object from the static map.
				if (listenerlist.getListenerCount() == 0) {
					listenerMap.remove(this);
				}
			}
		}
	}

	@Override
	public ObjectType getMetadata() {
		return getStateService();
	}

	@Override
	public ModelBase getOwner() {
		return getStateView();
	}

	@Override
	public ObjectType getObjectType() {
		return getStateService();
	}

	@Override
	public CoreObject getCoreObject() {
		return getStateView();
	}

	@Override
	public ObjectType getMixerContext() {
		return getStateService();
	}

	@Override
	public HostBinding getRoutingHost() {
		return getStateView();
	}

	@Override
	public ObjectType getPanelContext() {
		return getStateService();
	}

	@Override
	public TrackHost getTrackHost() {
		return getStateView();
	}

	@Override
	public ObjectType getTransportContext() {
		return getStateService();
	}

	@Override
	public BindingFactory getUpdater() {
		return getStateView();
	}

	@Override
	public CoreBinding getCoreBinding() {
		return getStateView();
	}

	@Override
	public ClipContext getClipContext() {
		return getStateService();
	}

	/**
	 * Returns the resolved view, not a copy.
	 */
	@Override
	public Object clone() {
		return getStateView();
	}

	/**
	 * The notice before the value changes: the value held until now leaves this object's tree (it
	 * is told that it is released after the listeners).
	 */
	protected void fireAssociationChange(Object context, CoreBinding owner, ValueAssociation newValue, boolean before) {
		if (value != null) {
			value.editParentLink().detach();
		}
	}

	/** Takes the value into this object's tree: this object is its parent. */
	protected void addChild(ValueAssociation child) {
		child.editParentLink().attach(getStateService(), this);
	}
}
