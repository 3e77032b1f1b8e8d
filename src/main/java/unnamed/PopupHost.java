package unnamed;

/**
 * Shows the popups of item templates: it says which host shows a template's popup, and attaches and
 * detaches the popups it shows.
 */
public abstract class PopupHost
{
	/**
	 * The host that shows the popup of node, whose template is template.
	 */
	public abstract PopupHost resolveHost (BindingHost template, TemplateFactory node);

	/**
	 * Shows the popup of node.
	 */
	public abstract void attach (BindingHost template, TemplateFactory node);

	/**
	 * Closes the popup of node.
	 */
	public abstract void detach (TemplateFactory node);
}
