/*
 * Shows each item of a chain as its own widget in the owning panel's stack and removes it again.
 * onItemAdded builds a header with a color indicator, the item's name and a close button, and
 * places it above the item itself. It wraps the result in an anchored container and adds that
 * container to the panel. The map from template to view lets onItemRemoved find the container
 * later. The close button runs ItemRunnable, which closes the template.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Side;
import com.drarovan.flt.app.Application;
import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.Theme;
import java.util.HashMap;
import java.util.Map;

public class ChainItemManager extends ItemManager
{

	private final BasePanelWidget panel;
	/**
	 * Maps each shown template to its item view; the map is created when the first item is added.
	 */
	private Map widgetsByDef;

	public ChainItemManager(BasePanelWidget panel)
	{
		this.panel = panel;
	}

	@Override
	public void onItemAdded(BindingHost host, TemplateFactory template)
	{
		// A template may be added only once and must not be attached yet.
		assert Asserts.check(!template.isAttached());
		assert Asserts.check(widgetsByDef == null || !widgetsByDef.containsKey(template));
		if(widgetsByDef == null)
		{
			widgetsByDef = new HashMap();
		}
		ViewNode view = createItemWidget(template);
		widgetsByDef.put(template, view);
		// Animation is off while progress is set to 1.0, so the item appears fully shown at once.
		// Animation is turned back on after the widget is in the panel.
		AnchoredPanel base = AnchoredPanel.createAnchored(view, Side.BOTTOM);
		base.setAnimated(false);
		base.setProgress(1.0F);
		ComponentNode wrapped = ModelBase.wrap(base, false, true);
		panel.addContentWidget(wrapped);
		base.setAnimated(true);
		view.show();
	}
	
	private ViewNode createItemWidget(TemplateFactory template) {
		Theme theme = Application.getInstance().getTheme();
		Palette palette = template.getPalette();
		LinearBox header = LinearBox.createColumn();
		header.setSpacing(0);
		ComponentNode bgBox = ComponentNode.createBox();
		bgBox.setFrameStyle(palette.getFrameStyle());
		// Read before the margin is cleared, then reused as the name label's height and as an
		// inset for the indicator and the close button.
		int requestedHeight = bgBox.getPreferredHeight();
		bgBox.setMargin(0);
		LinearBox mainColumn = LinearBox.createRow();
		mainColumn.setAlignment(0.5F);
		bgBox.setContent(mainColumn);
		header.add(bgBox);
		ColorIndicator border = ColorIndicator.createIndicator();
		border.setShape((ShapeStyle)palette.getShape());
		ColorSwatch color = palette.getFrameStyle().getColor();
		// The indicator color falls back from the frame color to the palette's main color, then to
		// the theme's fallback color.
		if(color == null)
		{
			color = palette.getMainColor();
			if(color == null)
			{
				color = theme.getColors().getFallbackColor();
			}
		}
		border.setFillColor(color);
		border.setBorderWidth(2);
		border.setBorderColor(color);
		// Ties the indicator's fill, outline and state to the template, so the indicator follows
		// later changes.
		BindingFactory.bind(border.getFillTarget(), template.getFillSource());
		BindingFactory.bind(border.getOutlineTarget(), template.getOutlineSource());
		BindingFactory.bind(border.getStateTarget(), template.getStateSource());
		ComponentNode borderBox = ComponentNode.withInsets(border, 0, 0, 0, requestedHeight);
		mainColumn.add(borderBox);
		mainColumn.addStretch();
		BindingHost nameHost = template.getHeaderWidget();
		if(nameHost != null)
		{
			TextLabel nameText = template.getTitleLabel();
			if(nameText != null)
			{
				nameText.setHeight(requestedHeight);
				nameText.setFont(LabelFont.current());
				nameText.setTextColor(ForegroundColor.current());
				nameText.setAlignment(0.5F);
				ComponentNode textBox = ComponentNode.withInsets(nameHost, 4, 4, 0, 0);
				mainColumn.add(textBox);
			} else
			{
				// Without a title label, the name widget gets 3 as its last inset instead of 0.
				ComponentNode textBox = ComponentNode.withInsets(nameHost, 4, 4, 0, 3);
				mainColumn.add(textBox);
			}
		} else
		{
			assert Asserts.check(template.getTitleLabel() == null);
		}
		IconButton removeButton = IconButton.createButton();
		removeButton.setIcon((Icon)theme.getIcons().getCloseIcon());
		removeButton.setAlignment(0.5F);
		removeButton.setHelpText(new HelpTextId(17L));
		removeButton.setIconColor(ForegroundColor.current());
		removeButton.setAction(new ItemRunnable(this, template));
		ComponentNode buttonBox = ComponentNode.withInsets(removeButton, 0, 0, 0, requestedHeight);
		mainColumn.add(buttonBox);
		// The template goes under the header row, with the optional footer last.
		header.add(template);
		BindingHost h = template.getFooterWidget();
		if(h != null)
		{
			header.add(h);
		}
		ViewNode view = ViewNode.ofContent(header);
		// The view is styled with the palette after both its outer and inner outlines are set to
		// null.
		Palette palette2 = palette.copy();
		palette2.setOuterOutline((Outline)null);
		palette2.setInnerOutline((Outline)null);
		view.setStyleSheet((StyleSheet)palette2);
		view.setTemplate(template);
		return view;
	}

	@Override
	public void onItemRemoved(TemplateFactory template)
	{
		BindingHost view = (BindingHost)widgetsByDef.remove(template);
		assert Asserts.check(view != null);
		if(view != null)
		{
			// Two levels up from the view is the wrapped container that onItemAdded gave to the
			// panel.
			BindingHost itemWidget = view.getParent().getParent();
			panel.removeContentWidget(itemWidget);
			// The container leaves the panel before the template is detached from its parent and
			// the container is disposed.
			template.getParent().removeChild(template);
			itemWidget.dispose();
		}
	}

}
