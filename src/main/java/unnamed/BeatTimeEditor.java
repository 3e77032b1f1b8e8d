package unnamed;

import com.drarovan.graphics.Context;
import com.drarovan.ramona.core.EditorSource;
import com.drarovan.ramona.core.EditorTarget;

import java.util.Arrays;
import java.util.List;

/**
 * Edits a time in beats (a position, or a length in offset mode) and shows it in the display
 * format as bars, beats, sixteenths and ticks of the document's time signature.
 */
public class BeatTimeEditor extends Widget
{
	/** Ticks per quarter note in the shown time, as the host's beat times count them. */
	private static final int TICKS_PER_QUARTER_NOTE = 16;
	/** The parts a display format names, in the order BeatTimeFormatSpec writes them. */
	private static final List<String> PARTS = Arrays.asList ("bars", "beats", "sixteenths", "ticks");
	/**
	 * Every part is kept at its least width, with ticks at two digits. This lets getText split the
	 * text at '.' and pick the parts by their index in PARTS.
	 */
	private static final BeatTimeFormatSpec ALL_PARTS = new BeatTimeFormatSpec (".", 1, 1, 1, 2);

	private final ValueTarget valueTarget = new ValueTarget ();
	private EditorSource source;
	private ValueFactory valueFactory;
	/**
	 * Double.MAX_VALUE is effectively no upper limit.
	 */
	private double maximumValue = Double.MAX_VALUE;
	private int timeSignatureNumerator = 4;
	private int timeSignatureDenominator = 4;
	private boolean offsetMode;
	private String displayFormat = "bars.beats.sixteenths.ticks";

	protected BeatTimeEditor ()
	{
	}

	public static BeatTimeEditor create ()
	{
		final BeatTimeEditor editor = new BeatTimeEditor ();
		editor.finishSetup ();
		return editor;
	}

	/** Where the editor puts the time the user enters. */
	public EditorTarget getValueTarget ()
	{
		return valueTarget;
	}

	/** The target takes its time from source from now on. */
	public void bind (final EditorTarget target, final EditorSource source)
	{
		assert target == valueTarget;
		this.source = source;
		repaint ();
	}

	public void setValueFactory (final ValueFactory valueFactory)
	{
		this.valueFactory = valueFactory;
	}

	/** The largest time, in beats, the editor takes. */
	public void setMaximumValue (final double maximumValue)
	{
		this.maximumValue = maximumValue;
		// Reapplies the limit to the current time, so lowering the maximum clamps the time at once
		// and repaints.
		valueTarget.set (valueTarget.time);
	}

	/** The time signature as the transport gives it, e.g. "3/4". */
	public void setTimeSignature (final String timeSignature)
	{
		// Expects "n/d". Without a '/' this throws ArrayIndexOutOfBoundsException, and a part that
		// is not a number throws NumberFormatException.
		final String [] parts = timeSignature.split ("/");
		timeSignatureNumerator = Integer.parseInt (parts[0].trim ());
		timeSignatureDenominator = Integer.parseInt (parts[1].trim ());
		repaint ();
	}

	/** In offset mode the time is a length, counted from 0; otherwise a position, counted from 1. */
	public void setOffsetMode (final boolean offsetMode)
	{
		this.offsetMode = offsetMode;
		repaint ();
	}

	/**
	 * The parts shown, by name and in order, separated by '.' (the beat-time format of the time
	 * settings, e.g. "bars.beats.sixteenths.ticks"); names it does not know are left out.
	 */
	public void setDisplayFormat (final String displayFormat)
	{
		this.displayFormat = displayFormat;
		repaint ();
	}

	/** The time as shown. */
	public String getText ()
	{
		// A negative time has '-' before its first part, so the sign stays with the bars part.
		final String [] values = ALL_PARTS.formatBeatTime (valueTarget.time, !offsetMode, timeSignatureNumerator,
			timeSignatureDenominator, TICKS_PER_QUARTER_NOTE).split ("\\.");
		final StringBuilder text = new StringBuilder ();
		for (final String part : displayFormat.split ("\\."))
		{
			// An unknown name is skipped, a repeated name shows twice, and an empty format gives
			// empty text.
			final int index = PARTS.indexOf (part);
			if (index < 0)
				continue;
			if (text.length () > 0)
				text.append ('.');
			text.append (values[index]);
		}
		return text.toString ();
	}

	@Override
	protected void paint (final Context context)
	{
		final Color background = getBackgroundColor ();
		context.drawText (0, 0, getText (), getProvider ().getDisplayTheme ().getTextSwatch ().resolveColor (background));
	}

	private final class ValueTarget implements EditorTarget
	{
		private double time;

		void set (final double time)
		{
			// Only the upper limit applies; Math.min passes NaN through.
			this.time = Math.min (time, maximumValue);
			repaint ();
		}
	}
}
