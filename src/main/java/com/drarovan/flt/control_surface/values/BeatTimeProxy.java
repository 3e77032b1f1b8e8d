/*
 * Provides a settable double value that is read and formatted as a beat time. The constructor
 * marks the host's time-signature values interested so formatting can read them. Formatting passes
 * the cached value, those three host values and the subclass's isBeatTimeAbsolute to a
 * BeatTimeFormatter. The deprecated observer methods either forward to addValueObserver or wrap a
 * string callback that formats each new value.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.callback.DoubleValueChangedCallback;
import com.drarovan.extension.callback.StringValueChangedCallback;
import com.drarovan.extension.controller.api.BeatTimeFormatter;
import com.drarovan.extension.controller.api.SettableBeatTimeValue;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;
import com.drarovan.flt.control_surface.proxy.ControlSurfaceObject;

import unnamed.BeatTimeFormatSpec;

import static com.drarovan.ramona.core.Asserts.check;

public abstract class BeatTimeProxy extends SettableDoubleValueProxy implements SettableBeatTimeValue {
	protected BeatTimeProxy(ControlSurfaceObject owner) {
		super(owner);
		// Formatting reads the host's time signature, so the proxy (made during init) marks it
		// interested.
		getHost().getTimeSignatureNumerator().doMarkInterested();
		getHost().getTimeSignatureDenominator().doMarkInterested();
		getHost().getTimeSignatureTickRate().doMarkInterested();
	}

	public abstract boolean isBeatTimeAbsolute();

	@Override
	public void addRawValueObserver(DoubleValueChangedCallback callback) {
		deprecated(1, 2, "Use addValueObserver instead");
		addValueObserver(callback);
	}

	@Override
	public String getFormatted() {
		assert check(isControlSurfaceThread());
		BeatTimeFormatter beatTimeFormatter = getHost().defaultBeatTimeFormatter();
		assert check(beatTimeFormatter != null);
		// This uses the host's default formatter and the cached value from get.
		return getFormattedValue(get(), beatTimeFormatter);
	}

	@Override
	public String getFormatted(BeatTimeFormatter formatter) {
		assert check(isControlSurfaceThread());
		notNull(formatter, "formatter");
		return getFormattedValue(get(), formatter);
	}

	final String getFormattedValue(double value, BeatTimeFormatter formatter) {
		final DrarovanStudioHost studioHost = getHost();
		final int numerator = studioHost.getTimeSignatureNumerator().getControlSurfaceValue();
		final int denominator = studioHost.getTimeSignatureDenominator().getControlSurfaceValue();
		final int ticksPerQuarterNote = studioHost.getTimeSignatureTickRate().getControlSurfaceValue();
		return formatter.formatBeatTime(value, isBeatTimeAbsolute(), numerator, denominator, ticksPerQuarterNote);
	}

	@Override
	public void addTimeObserver(String spec, int timeUnits, int bars, int beats, int ticks, final StringValueChangedCallback callback) {
		deprecated(1, 2, "Use getFormatted() instead");
		checkIsInitializingDriver();
		notNull(callback, "callback");
		doMarkInterested();

		// Because the spec is passed to getFormattedValue, it serves as the BeatTimeFormatter for
		// every later value.
		final BeatTimeFormatSpec formatSpec = new BeatTimeFormatSpec(spec, timeUnits, beats, bars, ticks);
		// The cast selects the DoubleValueChangedCallback overload for the lambda.
		doAddValueObserver((DoubleValueChangedCallback) value -> {
			String s = getFormattedValue(value, formatSpec);
			callback.valueChanged(s);
		});
	}
}
