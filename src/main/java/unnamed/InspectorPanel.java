/*
 * Inspector panel that cannot be closed. create builds it in a fixed order: construct it, bind and
 * fill it, then mark its set-up as finished.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class InspectorPanel extends InspectorPanelBase
{

	static final boolean $assertionsDisabled = !InspectorPanel.class.desiredAssertionStatus();

	public static InspectorPanel create(DocumentHandle document, InspectorModel panelLayout)
	{
		InspectorPanel panel = new InspectorPanel();
		panel.initialize(document, panelLayout);
		panel.finishInitialization();
		if(!$assertionsDisabled && !Asserts.check(panel.isInitialized()))
		{
			throw new AssertionError();
		} else
		{
			return panel;
		}
	}

	protected InspectorPanel()
	{
	}

	protected final void initialize(DocumentHandle document, InspectorModel panelLayout)
	{
		// false means no scroll-panel styling; the border mode is later set to 0.
		super.bind(panelLayout, false);
		onInit();
		InspectorContent model = InspectorContent.create(document, panelLayout);
		// Settings are restored before the content is wrapped and shown.
		restoreSettings(model.getModelBase(), document.getSettingsStore());
		ComponentNode modelBinding = ModelBase.wrap(model, false, true);
		ScrollView base = ScrollView.createScrollView(modelBinding);
		base.setScrollbarVisible(false);
		// The scroll view is the first and only content, so initialize may run only once per
		// panel.
		setContentWidget(base);
		setHelpText(new HelpTextId(159L));
		setBorderMode(0);
	}

	@Override
	public boolean isClosable()
	{
		return false;
	}

}
