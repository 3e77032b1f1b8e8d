/*
 * Shows a template's content in its own popup window while the template's popup anchor is active.
 * resolveHost picks this host for such templates and NoPopupHost.INSTANCE otherwise. attach builds
 * the popup view, wraps it in a PopupWindow, stores the window in popups under the node and opens
 * it. detach takes that entry out, closes the window and disposes its content. Each node is
 * attached at most once and detached only after attach.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.app.Application;
import com.drarovan.graphics.Paint;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractPopupHost extends PopupHost
{
	@Override
	public PopupHost resolveHost (final BindingHost template, final TemplateFactory node)
	{
		final PopupAnchor popupNode = template.getPopupAnchor ();
		return (popupNode != null && popupNode.isActive ()) ? this : NoPopupHost.INSTANCE;
	}

	public abstract NodeHighlight createView (PopupAnchor node);

	@Override
	public void attach (final BindingHost template, final TemplateFactory node)
	{
		// A second attach for the same node would overwrite its map entry and leave the first
		// window open but untracked.
		assert Asserts.check(!this.popups.containsKey (node));
		final PopupAnchor popupNode = template.getPopupAnchor ();
		assert Asserts.check(popupNode != null && popupNode.isActive ());
		final PopupWindow popup = PopupWindow.create (this, popupNode, buildPopup (node));
		this.popups.put (node, popup);
		popup.open ();
	}

	private ViewNode buildPopup (final TemplateFactory model)
	{
		final ProviderBase context = Application.getInstance ().getProvider ();
		// Layout built below: an outer box holds the bezel, then the model itself, then the
		// optional resize handle. The bezel holds a vertical box with the clipped title bar, a
		// spacer and the optional center.
		final BoxContainer popupContent = BoxContainer.create ();
		popupContent.setSpacing (0);
		final Palette style = model.getPalette ();
		final ComponentNode bezel1 = ComponentNode.create ();
		bezel1.setBezel (style.getBezel ());
		bezel1.setPadding (0);
		final BoxContainer bezelContent = BoxContainer.withSpacing (0);
		bezel1.setContent (bezelContent);
		popupContent.add (bezel1);
		final LabelStyle labelStyle = model.getLabelStyle ();
		if (labelStyle != null)
		{
			BindingFactory.apply (bezel1.getTitleLabel (), labelStyle);
		}
		// The header style is the first non-null of the bezel's, the palette's and the display
		// theme's default.
		Style headerStyle = style.getBezel ().getHeaderStyle ();
		if (headerStyle == null)
		{
			headerStyle = style.getHeaderStyle ();
			if (headerStyle == null)
			{
				headerStyle = context.getDisplayTheme ().getDefaultStyle ();
			}
		}
		final TitleBar titleBar = TitleBar.create ();
		titleBar.setFont ((LabelFont) style.getTitleFont ());
		titleBar.setBackground ((Paint) headerStyle);
		titleBar.setPadding (5);
		titleBar.setForeground ((Paint) headerStyle);
		BindingFactory.apply (titleBar.getTitle (), model.getTitle ());
		BindingFactory.apply (titleBar.getShortcut (), model.getShortcut ());
		BindingFactory.apply (titleBar.getSubtitle (), model.getSubtitle ());
		bezelContent.add (ComponentNode.clipped (titleBar, style.getBezel ().getClip ()));
		bezelContent.addSpacer ();
		final BindingHost center = model.getCenter ();
		if (center != null)
		{
			final ScrollView scrollableViewB = model.getScrollView ();
			if (scrollableViewB != null)
			{
				scrollableViewB.setInset (0);
				scrollableViewB.setSizing (Settings2.getDefault ());
				scrollableViewB.setScrollMode (ScrollModes.defaultMode ());
			}
			bezelContent.add (center);
		}
		else
		{
			assert Asserts.check(model.getScrollView () == null);
		}
		bezelContent.setLayout (VerticalLayout.create ());
		popupContent.add (model);
		final BindingHost resizeNode = model.getResizeHandle ();
		if (resizeNode != null)
		{
			popupContent.add (resizeNode);
		}
		// The "Popup insert" named style is set as both primary and secondary on the result of
		// style.copy(), not on the model's palette.
		final Palette popupStyle = style.copy ();
		final NamedStyle popupInsertStyle = model.getStyleSheet ().lookup ("Popup insert");
		popupStyle.setPrimaryStyle ((StyleSource) popupInsertStyle);
		popupStyle.setSecondaryStyle ((StyleSource) popupInsertStyle);
		final ViewNode view = ViewNode.ofContent (popupContent);
		view.setPalette ((PaletteProvider) popupStyle);
		// Auto close is off; in this class the window is closed only by detach.
		view.setAutoClose (false);
		final BindingHost border = model.getBorder ();
		view.setBorder (border != null ? border : model);
		return view;
	}

	@Override
	public void detach (final TemplateFactory node)
	{
		final PopupWindow popup = (PopupWindow) this.popups.remove (node);
		assert Asserts.check(popup != null);
		if (popup != null)
		{
			final BindingHost popupTemplate = popup.getContent ();
			// The window is closed first, so its content must already be unparented and unattached
			// before the node leaves its parent and the content is disposed.
			popup.close ();
			assert Asserts.check(popupTemplate.getParent () == null);
			assert Asserts.check(!popupTemplate.isAttached ());
			node.getParent ().removeChild (node);
			popupTemplate.dispose ();
		}
	}

	/**
	 * Open popup windows, keyed by the TemplateFactory node they were built for.
	 */
	private final Map popups = new HashMap ();
}
