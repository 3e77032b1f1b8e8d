package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a panel shows and keeps: its handle in the document, the handle of the panel it sits in
 * (null for a root panel), the document, and its state, which is read from and written to the
 * document's panel view state.
 */
public abstract class PanelModel
{
	protected PanelModel (final DocumentHandle document, final PanelHandle handle, final PanelHandle parentHandle)
	{
		this.document = document;
		this.handle = handle;
		this.parentHandle = parentHandle;
	}

	public DocumentHandle getDocument ()
	{
		return document;
	}

	public PanelHandle getHandle ()
	{
		return handle;
	}

	public PanelHandle getParentHandle ()
	{
		return parentHandle;
	}

	public State getState ()
	{
		return state;
	}

	/**
	 * Makes panel the one the document finds under this model's handle.
	 */
	public void registerPanel (final BasePanelWidget panel)
	{
		// Without a document or a handle there is nothing to register under, and the call does
		// nothing.
		if (document != null && handle != null)
			document.getPanels ().register (handle, panel);
	}

	/**
	 * Reads the panel's state from what the document kept.
	 */
	public void loadSettings (final SettingsStore store, final DocumentHandle document, final PanelViewState viewState)
	{
		// Without a handle nothing is read. When nothing is kept for the handle, the current flag
		// is passed as the default, so it stays as it is.
		if (handle != null)
			state.active = viewState.isActive (handle, state.active);
	}

	/**
	 * Writes the panel's state back into what the document keeps.
	 */
	public void applySettings (final SettingsStore store, final DocumentHandle document, final PanelViewState viewState)
	{
		// Without a handle nothing is written back.
		if (handle != null)
			viewState.setActive (handle, state.active);
	}

	/**
	 * The state of the panel.
	 */
	public static class State
	{
		public boolean isActive ()
		{
			return active;
		}

		public void setActive (final boolean active)
		{
			this.active = active;
		}

		/**
		 * A new panel starts active until loadSettings reads otherwise.
		 */
		private boolean active = true;
	}

	private final DocumentHandle document;
	private final PanelHandle handle;
	private final PanelHandle parentHandle;
	private final State state = new State ();

	/**
	 * The background colour of the panel.
	 */
	public StateValue<ColorSwatch> getBackground ()
	{
		return background;
	}

	/**
	 * The border colour of the panel.
	 */
	public StateValue<ColorSwatch> getBorder ()
	{
		return border;
	}

	/**
	 * The items the panel lists, one context each.
	 */
	public List<ItemContext> getItems ()
	{
		return items;
	}

	/**
	 * Both colours start with null as their value.
	 */
	private final StateValue<ColorSwatch> background = new StateValue<> (null);
	private final StateValue<ColorSwatch> border = new StateValue<> (null);
	private final List<ItemContext> items = new ArrayList<> ();
}
