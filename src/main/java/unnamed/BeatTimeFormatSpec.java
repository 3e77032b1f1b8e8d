package unnamed;

import com.drarovan.extension.controller.api.BeatTimeFormatter;

/**
 * Formats a time in beats (quarter notes) as bars, beats, sixteenths and ticks in the time
 * signature, e.g. "3.2.1.00": each part zero-padded to its length, joined by the separator. An
 * absolute time (a position) counts bars, beats and sixteenths from 1; a relative time (a length)
 * counts everything from 0. A tick is 1/ticksPerQuarterNote of a quarter note, counted within its
 * sixteenth.
 */
public class BeatTimeFormatSpec implements BeatTimeFormatter
{
	private final String separator;
	private final int barsLength;
	private final int beatsLength;
	private final int sixteenthsLength;
	private final int ticksLength;

	public BeatTimeFormatSpec (final String separator, final int barsLength, final int sixteenthsLength, final int beatsLength, final int ticksLength)
	{
		this.separator = separator;
		this.barsLength = barsLength;
		this.beatsLength = beatsLength;
		this.sixteenthsLength = sixteenthsLength;
		this.ticksLength = ticksLength;
	}

	@Override
	public String formatBeatTime (final double time, final boolean isAbsolute, final int timeSignatureNumerator, final int timeSignatureDenominator, final int ticksPerQuarterNote)
	{
		// Lengths are in quarter notes. In 6/8, a beat is 0.5 and a bar is 3.0.
		final double beatLength = 4.0 / timeSignatureDenominator;
		final double barLength = beatLength * timeSignatureNumerator;
		double rest = Math.abs (time);
		// The 1e-9 nudge makes a quotient like 2.9999999999 count as 3. The max(0, ...) on the
		// rest keeps the nudge from leaving it slightly negative.
		final int bars = (int) Math.floor (rest / barLength + 1e-9);
		rest = Math.max (0, rest - bars * barLength);
		final int beats = (int) Math.floor (rest / beatLength + 1e-9);
		rest = Math.max (0, rest - beats * beatLength);
		final int sixteenths = (int) Math.floor (rest / 0.25 + 1e-9);
		rest = Math.max (0, rest - sixteenths * 0.25);
		final int ticks = (int) Math.floor (rest * ticksPerQuarterNote + 1e-9);
		final int offset = isAbsolute ? 1 : 0;
		final String text = pad (bars + offset, barsLength) + separator + pad (beats + offset, beatsLength) + separator
			+ pad (sixteenths + offset, sixteenthsLength) + separator + pad (ticks, ticksLength);
		// The parts come from the absolute value and the sign is put in front. -0.0 is not below
		// 0, so it gets no sign.
		return time < 0 ? "-" + text : text;
	}

	private static String pad (final int value, final int length)
	{
		final StringBuilder text = new StringBuilder (Integer.toString (value));
		// A number longer than its length is left as it is, never cut.
		while (text.length () < length)
		{
			text.insert (0, '0');
		}
		return text.toString ();
	}
}
