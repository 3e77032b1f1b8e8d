/*
 * Panel view that owns a stack of content widgets and is tied to a panel model by bind, which must
 * run before model-based methods such as isPanelActive, getParentPanel and restoreSettings. bind
 * applies the default look, registers the panel with the model and installs the stack as the
 * panel's single content. Later content goes into that stack through setContentWidget,
 * addContentWidget and removeContentWidget. The item manager, made on first request, adds item
 * widgets to the same stack. The model also answers lookups for its document through findLocal.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.document_view_settings.DocumentViewSettings;

public abstract class BasePanelWidget extends BaseWidgetAdapter
{

	private PanelModel model;
	/**
	 * Holds the content widgets; it is created in the constructor, so it exists before bind puts
	 * it in place.
	 */
	private StackPanel widgets;
	private ChainItemManager itemManager;
	static final boolean $assertionsDisabled = !BasePanelWidget.class.desiredAssertionStatus();

	protected BasePanelWidget()
	{
		widgets = StackPanel.create();
	}

	protected final void bind(PanelModel m, boolean scrollPanel)
	{
		// prepare runs first so the scroll-panel style below can replace its opaque look and
		// border mode 15.
		super.prepare();
		if(!$assertionsDisabled && !Asserts.check(m != null))
		{
			throw new AssertionError();
		} else
		{
			model = m;
			model.registerPanel(this);
			initState();
			// A scroll panel takes the theme's panel style, is drawn transparent and uses border
			// mode 3 in place of 15.
			if(scrollPanel)
			{
				setStyleSheet((StyleSheet)getStyles().getPanelStyle());
				setOpaque(false);
				setBorderMode(3);
			}
			// Goes through super because this class's own setContent is final, so that override is
			// not on this path.
			super.setContent(widgets);
			return;
		}
	}

	public boolean isPanelActive()
	{
		return model.getState().isActive();
	}

	@Override
	public final void setContent(BindingHost widget)
	{
		if(!$assertionsDisabled && !Asserts.check("Use setContentWidget() instead"))
		{
			throw new AssertionError();
		} else
		{
			super.setContent(widget);
			return;
		}
	}

	public void setContentWidget(BindingHost content)
	{
		// Only the first content may be set this way; any further content goes through
		// addContentWidget.
		if(!$assertionsDisabled && !Asserts.check(widgets.getChildCount() == 0))
		{
			throw new AssertionError();
		} else
		{
			widgets.add(content);
			widgets.showWidget(content);
			return;
		}
	}

	public void addContentWidget(BindingHost content)
	{
		widgets.add(content);
		widgets.showWidget(content);
	}

	public void removeContentWidget(BindingHost content)
	{
		// If the shown widget is removed, the previous one is shown first; with one child left,
		// index 0 is shown, as it is when no widget is left shown.
		if(widgets.getCurrent() == content)
		{
			widgets.setCurrentIndex(widgets.getCurrentIndex() - 1);
		}
		widgets.remove(content);
		if(widgets.getChildCount() == 1 || (widgets.getChildCount() > 1 && widgets.getCurrentIndex() < 0))
		{
			widgets.setCurrentIndex(0);
		}
	}

	public ChainItemManager getItemManager()
	{
		// Made lazily, so a panel that never asks for its item manager never creates one.
		if(itemManager == null)
		{
			itemManager = new ChainItemManager(this);
		}
		return itemManager;
	}

	public BasePanelWidget getParentPanel()
	{
		PanelHandle modelParent = model.getParentHandle();
		// A model without a parent handle marks a top-level panel, which has no parent panel.
		if(modelParent == null)
		{
			return null;
		}
		if(!$assertionsDisabled && !Asserts.check(modelParent != null))
		{
			throw new AssertionError();
		}
		DocumentHandle document = getDocument();
		if(!$assertionsDisabled && !Asserts.check(document != null))
		{
			throw new AssertionError();
		}
		// The parent is found by its handle in the document's panel registry, so it must already
		// be registered there.
		BasePanelWidget panel = document.getPanels().findPanel(modelParent);
		if(!$assertionsDisabled && !Asserts.check(panel != null))
		{
			throw new AssertionError();
		} else
		{
			return panel;
		}
	}

	@Override
	public void restoreSettings(BindingHost binding, SettingsStore persistence)
	{
		super.restoreSettings(binding, persistence);
		DocumentHandle document = getDocument();
		if(!$assertionsDisabled && !Asserts.check(document != null))
		{
			throw new AssertionError();
		}
		DocumentViewSettings panelSettings = document.getViewSettings();
		if(!$assertionsDisabled && !Asserts.check(panelSettings != null))
		{
			throw new AssertionError();
		}
		PanelViewState state = panelSettings.getPanelState();
		// Settings are loaded before they are applied, and the store is flushed after both steps.
		model.loadSettings(persistence, document, state);
		model.applySettings(persistence, document, state);
		persistence.flush();
	}

	protected DocumentHandle getDocument()
	{
		return (DocumentHandle)lookup(DocumentHandle.class);
	}

	public PanelModel getModel()
	{
		return model;
	}

	/**
	 * The panel's document is its model's.
	 */
	@Override
	protected Object findLocal(Class<?> type)
	{
		return model != null && type.isInstance(model.getDocument()) ? model.getDocument() : null;
	}

}
