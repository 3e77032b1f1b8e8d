package unnamed;

import com.drarovan.ramona.core.Asserts;

/**
 * A panel set up for the view it is shown in, that draws labels in its label colour and font;
 * completeInit ends the setup and makes it valid.
 */
public abstract class LabeledPanelBase extends ViewNode
{
	protected LabeledPanelBase ()
	{
	}

	protected void setupPanel (final ViewContext parentContext)
	{
		// Setup is only allowed before completeInit; the check runs only with assertions enabled.
		assert Asserts.check (!initialized);
		this.parentContext = parentContext;
	}

	/**
	 * Gives the label colour and font the display theme's text colour and label font.
	 */
	protected void afterPanelInit ()
	{
		// Takes the theme's values at call time; later theme changes are not followed here.
		final DisplayTheme theme = Services.instance ().getProvider ().getDisplayTheme ();
		labelColor.setValue (theme.getTextSwatch ());
		labelFont.setValue (theme.getStyles ().getLabelFont ());
	}

	protected final void completeInit ()
	{
		assert Asserts.check (!initialized);
		// Allowed once; a second call fails the assertion.
		initialized = true;
	}

	@Override
	public boolean isValid ()
	{
		// Invalid until completeInit, whatever the superclass says.
		return initialized && super.isValid ();
	}

	public ViewContext getParentContext ()
	{
		return parentContext;
	}

	public StateValue<ColorSwatch> getLabelColor ()
	{
		return labelColor;
	}

	public StateValue<LabelFont> getLabelFont ()
	{
		return labelFont;
	}

	private final StateValue<ColorSwatch> labelColor = new StateValue<> (null);
	private final StateValue<LabelFont> labelFont = new StateValue<> (null);
	private ViewContext parentContext;
	private boolean initialized;
}
