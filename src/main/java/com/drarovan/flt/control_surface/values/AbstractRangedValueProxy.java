/*
 * Connects a settable ranged value on the control-surface thread to a target that lives on the
 * document thread. Writes such as set, inc, setRaw and incRaw are passed through exec to
 * document-thread methods, which change the target only when one is connected and settable.
 * Changes in the target reach eventOccurred through the listener that connectToTarget registers.
 * The proxy reads the raw value, converts it to a normalized one and queues notifyObservers back
 * onto the control-surface thread, where both values are cached and observers are called. get and
 * getRaw return those cached values, not live target reads.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.IntegerValueChangedCallback;
import com.drarovan.extension.controller.api.SettableRangedValue;
import com.drarovan.extension.controller.api.StringValue;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.Event;
import unnamed.ObjectUtils;
import unnamed.Parameter2;
import unnamed.MathUtil;
import unnamed.ValueListener;
import unnamed.ValueRangeException;

import static com.drarovan.ramona.core.Asserts.check;

public abstract class AbstractRangedValueProxy extends ValueProxy<DoubleValueChangedCallback, RangedValueTarget, Event> implements ValueListener<Event>, SettableRangedValue {
	protected AbstractRangedValueProxy(ControlSurfaceObject owner) {
		super(owner);
	}

	@Override
	public double getRaw() {
		assert check(isControlSurfaceThread());
		checkCanGet();
		// This is the value cached by the last notifyObservers run. It stays 0.0 until the first
		// notification arrives.
		return mRawValue;
	}

	@Override
	public double get() {
		assert check(isControlSurfaceThread());
		checkCanGet();
		return mNormalizedValue;
	}

	@Override
	public StringValue displayedValue() {
		newSince(2);
		return mDisplayedValue;
	}

	public ComputedStringValue getDisplayedValue() {
		return mDisplayedValue;
	}

	public void addValueObserver(DoubleValueChangedCallback callback) {
		doAddValueObserver(callback);
	}

	@Override
	protected boolean wantsToSendInitialDefaultValue() {
		// Because this returns false, sendDefaultValue is not expected to run for this class.
		return false;
	}

	@Override
	protected void sendDefaultValue(DoubleValueChangedCallback callback) {
		// The false check reports any call that reaches here, when assertions are on.
		assert check(false);
		assert check(isControlSurfaceThread());
	}

	@Override
	public void addValueObserver(final int range, final IntegerValueChangedCallback callback) {
		assert check(isControlSurfaceThread());
		checkIsInitializingDriver();
		// Integer observers receive values in 0..range-1, so a range must give at least two steps.
		if (range <= 1) {
			throw new ValueRangeException("Range must be > 1");
		}

		// Marking the proxy interested is needed because connectToTarget asserts isInterested.
		doMarkInterested();

		// The list is created lazily, and notifyObservers skips it while it is null.
		if (mIntegerScaledValueObservers == null) {
			mIntegerScaledValueObservers = new ArrayList<IntegerScaledValueObserver>(2);
		}
		mIntegerScaledValueObservers.add(new IntegerScaledValueObserver(range, callback));
	}

	@Override
	public final void set(Number value, Number range) {
		assert check(isControlSurfaceThread());

		if (value == null || range == null) {
			throw new ValueRangeException("Cannot provide null for value or resolution");
		}

		double v = value.doubleValue();
		double r = range.doubleValue();

		if (v > r - 1) {
			getControlSurface().logWarning("Value must be <= range - 1. Setting value to range - 1");
		}

		if (v < 0) {
			getControlSurface().logWarning("Value must be >= 0. Setting value to 0");
		}

		// The value is clamped after the warnings. For example, value 12 with range 10 is clamped
		// to 9 and scales to 1.0, and value 5 with range 10 scales to 5/9 ≈ 0.556.
		v = MathUtil.clamp(v, 0, r - 1);

		assert check(value != null);
		assert check(range != null);

		final double scale;
		if (r < 2) {
			// This is a special case since dividing by 0 or a negative value
			// yields either an illegal value or an undefined
			// value (division by 0).
			scale = 1;
		} else {
			scale = 1.0 / (r - 1);
		}

		double scaledValue = v * scale;
		assert check(scaledValue >= 0 && scaledValue <= 1);
		setNormalizedValue(scaledValue);
	}

	@Override
	public void set(double value) {
		assert check(isControlSurfaceThread());
		// Values outside [0, 1] are rejected here, before anything is scheduled on the document
		// thread.
		inRange(value, 0, 1, "value");
		setNormalizedValue(value);
	}

	public void setNormalizedValue(final double value) {
		assert check(isControlSurfaceThread());
		assert check(value >= 0 && value <= 1);
		exec(() -> doSetNormalizedValue(value));
	}

	public void doSetNormalizedValue(double value) {
		assert check(isDocumentThread());
		assert check(value >= 0 && value <= 1);

		RangedValueTarget target = (RangedValueTarget) getTarget();
		// With no connected target or a read-only one, the write is dropped without error.
		// Otherwise the target converts the normalized value into its own raw units.
		if (target != null && target.isSettable()) {
			setCurrentValue(normalizedValueToValue(value));
		}
	}

	@Override
	public final void inc(Number increment, Number range) {
		assert check(isControlSurfaceThread());
		if (increment == null) {
			throw new ValueRangeException("increment cannot be null");
		}
		if (range == null) {
			throw new ValueRangeException("range cannot be null");
		}

		double r = range.doubleValue();
		if (r <= 1) {
			throw new ValueRangeException("range must be > 1");
		}
		// The increment is counted in steps of 1/(range-1). For example, inc(1, 128) adds 1/127 ≈
		// 0.00787 to the normalized value.
		incNormalized(increment.doubleValue() / (r - 1));
	}

	@Override
	public void inc(double increment) {
		assert check(isControlSurfaceThread());
		inRange(increment, -1, 1, "increment");
		newSince(2);
		incNormalized(increment);
	}

	public void incNormalized(double increment) {
		assert check(isControlSurfaceThread());
		exec(() -> doIncNormalized(increment));
	}

	public void doIncNormalized(double increment) {
		assert check(isDocumentThread());
		assert check(increment >= -1 && increment <= 1);
		RangedValueTarget target = (RangedValueTarget) getTarget();
		if (target != null && target.isSettable()) {
			incrementNormalized(increment);
		}
	}

	@Override
	public void addRawValueObserver(DoubleValueChangedCallback callback) {
		assert check(isControlSurfaceThread());
		notNull(callback, "callback");
		// Raw observers can only be added while the driver is initializing.
		checkIsInitializingDriver();

		doMarkInterested();

		if (mRawValueCallbacks == null) {
			mRawValueCallbacks = new ArrayList<DoubleValueChangedCallback>(2);
		}
		mRawValueCallbacks.add(callback);
	}

	@Override
	public void setRaw(final double value) {
		assert check(isControlSurfaceThread());
		exec(() -> doSetRaw(value));
	}

	private void doSetRaw(double value) {
		assert check(isDocumentThread());
		RangedValueTarget target = (RangedValueTarget) getTarget();
		if (target != null && target.isSettable()) {
			setCurrentValue(validateRawValue(value));
		}
	}

	@Override
	public void incRaw(final double increment) {
		exec(() -> doIncRaw(increment));
	}

	private void doIncRaw(final double increment) {
		assert check(isDocumentThread());
		RangedValueTarget target = (RangedValueTarget) getTarget();
		if (target != null && target.isSettable()) {
			// The sum is based on the target's current raw value, read on the document thread, not
			// on the cached mRawValue. This keeps increments correct even when notifications are
			// still queued.
			final double newValue = validateRawValue(getCurrentValue() + increment);
			setCurrentValue(newValue);
		}
	}

	/**
	 * This hook returns the value unchanged. Being protected, subclasses can override it to adjust
	 * raw values from setRaw and incRaw before they reach the target.
	 */
	protected double validateRawValue(final double rawValue) {
		return rawValue;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void connectToTarget(RangedValueTarget target) {
		assert check(isDocumentThread());
		assert check(target != null);
		assert check(isInterested());
		assert check(isActiveOnDocumentThread());

		getTargetValue(target).addListener(this);
		// Special case: force initial update :-(
		updateValueFromTarget();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void disconnectFromTarget(RangedValueTarget target) {
		assert check(isDocumentThread());
		assert check(target != null);
		getTargetValue(target).removeListener(this);

		// We notify last callbacks to reflect initial state.
		queueNotifyObservers(0.0, 0.0);

		if (mDisplayedValue.isInterested()) {
			mDisplayedValue.unassign();
		}
	}

	protected Parameter2 getTargetValue(RangedValueTarget target) {
		assert check(isDocumentThread());
		return target.getValue();
	}

	@Override
	public void eventOccurred(Event event) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		assert check(isInterested());
		// Events must come from the same target value that connectToTarget subscribed to.
		assert check(ObjectUtils.equal(event.getSource(), getTargetValue(getTarget())));
		updateValueFromTarget();
	}

	private void updateValueFromTarget() {
		assert check(isDocumentThread());
		assert check(getTarget() != null);

		double newRawValue = getCurrentValue();

		queueNotifyObserversRaw(newRawValue);

		// A display string is built only while something is interested in the displayed value.
		if (mDisplayedValue.isInterested()) {
			ControlSurfaceString value = createControlSurfaceString(newRawValue);
			assert check(value != null);
			mDisplayedValue.setValue(value);
		}
	}

	protected ComputedStringValue createDisplayedValue() {
		return new ComputedStringValue(this);
	}

	protected ControlSurfaceString createControlSurfaceString(double rawValue) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		return getTarget().createControlSurfaceStringForValue(rawValue);
	}

	/**
	 * These helpers delegate to the target. They must run on the document thread with a target
	 * connected.
	 */
	protected double getCurrentValue() {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		return getTarget().getCurrentValue();
	}

	protected void setCurrentValue(double rawValue) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		assert check(getTarget().isSettable());
		getTarget().setCurrentValue(rawValue);
	}

	protected double valueToNormalizedValue(double rawValue) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		return getTarget().valueToNormalizedValue(rawValue);
	}

	protected double normalizedValueToValue(double normalizedValue) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		return getTarget().normalizedValueToValue(normalizedValue);
	}

	protected void incrementNormalized(double normalizedValue) {
		assert check(isDocumentThread());
		assert check(getTarget() != null);
		getTarget().incrementNormalized(normalizedValue);
	}

	/** queueNotifyObservers shortcut. */
	private final void queueNotifyObserversRaw(double rawValue) {
		// The normalized value is derived here because the target may only be read on the document
		// thread.
		queueNotifyObservers(rawValue, valueToNormalizedValue(rawValue));
	}

	private void queueNotifyObservers(final double rawValue, final double normalizedValue) {
		assert check(isDocumentThread());
		assert check(normalizedValue >= 0 && normalizedValue <= 1);

		queueCallback(this, () -> notifyObservers(rawValue, normalizedValue));
	}

	/** Called on controlSurface thread. */
	private void notifyObservers(final double rawValue, final double normalizedValue) {
		assert check(isControlSurfaceThread());
		assert check(isInterested());
		assert check(normalizedValue >= 0 && normalizedValue <= 1);

		// The caches are updated before any callback runs, so get and getRaw called inside a
		// callback already see the new values.
		final double oldRawValue = mRawValue;
		final double oldNormalizedValue = mNormalizedValue;
		mRawValue = rawValue;
		mNormalizedValue = normalizedValue;

		// Normalized and integer observers fire only when the normalized value changes. Raw
		// observers are checked on their own, so a raw change that leaves the normalized value
		// equal calls only the raw callbacks.
		if (normalizedValue != oldNormalizedValue) {
			if (mObservers != null) {
				for (DoubleValueChangedCallback callback : mObservers) {
					callback.valueChanged(normalizedValue);
				}
			}

			if (mIntegerScaledValueObservers != null) {
				for (IntegerScaledValueObserver observer : mIntegerScaledValueObservers) {
					final IntegerValueChangedCallback callback = observer.mCallback;
					final int range = observer.mRange;
					// For example, with range 128: 0.5 gives round(63.5) = 64, 1.0 gives
					// round(127.5) = 128, which is clamped to 127, and 0.0 gives 0.
					final int iValue = MathUtil.clamp(Math.round((float) normalizedValue * range - 0.5f), 0, range - 1);
					callback.valueChanged(iValue);
				}
			}
		}

		if (rawValue != oldRawValue && mRawValueCallbacks != null) {
			for (DoubleValueChangedCallback callback : mRawValueCallbacks) {
				callback.valueChanged(rawValue);
			}
		}
	}

	private List<DoubleValueChangedCallback> mRawValueCallbacks;

	private List<IntegerScaledValueObserver> mIntegerScaledValueObservers;

	/**
	 * Both cached values are written only by notifyObservers on the control-surface thread.
	 */
	private double mRawValue;

	private double mNormalizedValue;

	/**
	 * This field is filled by the overridable createDisplayedValue while the object is being
	 * built. An override therefore runs before the subclass's own fields are set.
	 */
	protected final ComputedStringValue mDisplayedValue = createDisplayedValue();
}
