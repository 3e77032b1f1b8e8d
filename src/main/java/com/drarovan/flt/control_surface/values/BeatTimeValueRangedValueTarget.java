/*
 * Provides a double range target over a DoubleAttribute with a minimum and maximum, whose display
 * strings are beat times. Each value gets a new BeatTimeControlSurfaceString carrying this
 * target's absolute flag and host, so the text uses the host's time signature at display time.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import com.drarovan.ramona.core.DoubleAttribute;

import static com.drarovan.ramona.core.Asserts.check;

public class BeatTimeValueRangedValueTarget extends DoubleValueRangedValueTarget {
	public BeatTimeValueRangedValueTarget(final DoubleAttribute value, final double minimum, final double maximum, final boolean isAbsolute, final DrarovanStudioHost host) {
		super(value, minimum, maximum);

		assert check(host != null);

		mIsAbsolute = isAbsolute;
		mHost = host;
	}

	public DrarovanStudioHost getHost() {
		return mHost;
	}

	public boolean isAbsolute() {
		return mIsAbsolute;
	}

	@Override
	public ControlSurfaceString createControlSurfaceStringForValue(final double value) {
		return new BeatTimeControlSurfaceString(value, mIsAbsolute, mHost);
	}

	private final DrarovanStudioHost mHost;
	private final boolean mIsAbsolute;
}
