/*
 * Exercises two UI helpers without a window: BeatTimeEditor's text in position and offset mode and
 * with a shorter display format, and PromptDialog's list of shown prompts and its action buttons.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ApplicationSupportTest
{
	@Test
	void beatTimeCountsPositionsFromOneAndOffsetsFromZeroInTheFormatsParts ()
	{
		final BeatTimeEditor editor = BeatTimeEditor.create ();
		editor.setTimeSignature ("3/4");
		// In position mode each part counts from 1; offset mode counts from 0, and the
		// "bars.beats" format keeps only the first two parts.
		assertEquals ("1.1.1.00", editor.getText ());
		editor.setOffsetMode (true);
		assertEquals ("0.0.0.00", editor.getText ());
		editor.setDisplayFormat ("bars.beats");
		assertEquals ("0.0", editor.getText ());
	}

	@Test
	void promptIsShownUntilClosedAndItsButtonsRunTheirActions ()
	{
		final List<String> pressed = new ArrayList<> ();
		final PromptDialog prompt = new PromptDialog ()
		{
			{
				// Actions are added in the instance initializer; labels follow the order of
				// addAction, so press(1) runs "Skip".
				addAction ("Wait", () -> pressed.add ("wait"));
				addAction ("Skip", () -> {
					pressed.add ("skip");
					// Only Skip closes the prompt; pressing Wait would leave it in the shown list.
					close ();
				});
			}

			@Override
			public Severity getSeverity ()
			{
				return Severity.ERROR;
			}

			@Override
			public String getTitle ()
			{
				return "title";
			}

			@Override
			public String getMessage ()
			{
				return "message";
			}
		};

		prompt.start ();
		// start puts the prompt into the static shown list and close takes it out again.
		assertTrue (PromptDialog.getShown ().contains (prompt));
		assertEquals (List.of ("Wait", "Skip"), prompt.getActionLabels ());
		prompt.press (1);
		assertEquals (List.of ("skip"), pressed);
		assertFalse (PromptDialog.getShown ().contains (prompt));
	}
}
