/*
 * Holds a beat time that is turned into text on every get, using the host's default formatter and
 * the host's current time-signature numerator, denominator and tick rate. The same object can
 * therefore render differently after the time signature changes. isSameAs compares the beat time,
 * the absolute flag and the host's identity, but not the time signature.
 */
package com.drarovan.flt.control_surface.values;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.extension.controller.api.BeatTimeFormatter;
import com.drarovan.flt.control_surface.proxy.DrarovanStudioHost;

import static com.drarovan.ramona.core.Asserts.check;

public class BeatTimeControlSurfaceString extends ControlSurfaceString {
	public BeatTimeControlSurfaceString(double beatTime, boolean isAbsolute, DrarovanStudioHost host){
		assert check(host != null);
		mHost = host;
		mBeatTime = beatTime;
		mIsAbsolute = isAbsolute;
	}

	@Override
	public String get() {
		return getFormatted(mHost.defaultBeatTimeFormatter());
	}

	@Override
	public String getLimited(final int num) {
		final String fullString = get();
		// A string longer than num keeps only its first num characters, so 10 characters with num
		// 4 leaves 4. Shorter strings are returned whole.
		if(fullString.length() > num){
			return fullString.substring(0, num);
		}

		return fullString;
	}

	public String getFormatted(BeatTimeFormatter beatTimeFormatter) {
		assert check(beatTimeFormatter != null);
		final int numerator = mHost.getTimeSignatureNumerator().getControlSurfaceValue();
		final int denominator = mHost.getTimeSignatureDenominator().getControlSurfaceValue();
		final int ticksPerQuarterNote = mHost.getTimeSignatureTickRate().getControlSurfaceValue();
        return beatTimeFormatter.formatBeatTime(mBeatTime, mIsAbsolute, numerator, denominator, ticksPerQuarterNote);
	}

	@Override
	protected boolean isSameAs(final ControlSurfaceString other) {
		// Precondition: other must be a BeatTimeControlSurfaceString, because the cast throws for
		// any other subclass.
		final BeatTimeControlSurfaceString otherBeatTimeString = (BeatTimeControlSurfaceString) other;
		return (mBeatTime == otherBeatTimeString.mBeatTime &&
		        mIsAbsolute == otherBeatTimeString.mIsAbsolute &&
		        mHost == otherBeatTimeString.mHost);
	}

	private final DrarovanStudioHost  mHost;
	private final double mBeatTime;
	private final boolean mIsAbsolute;
}
