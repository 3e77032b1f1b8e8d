/*
 * Builds the non-modal, resizable "Module Rack" window and, once it is bound to a ModuleHost,
 * fills it with two vertically split panes. The top pane is a compact rack overview and the bottom
 * one a scrollable, collapsible detail view. create sets the context in initialize; finishInit
 * from the base class then calls attachContext, which builds the content. The theme returned by
 * the provider supplies the background palette.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Orientation;
import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.PanelTheme;

public class ModuleRackPanel extends ModuleRackPanelBase
{

	public static ModuleRackPanel create(final ModuleHost host)
   {
   		final ModuleRackPanel self = new ModuleRackPanel();
   		self.initialize(host);
   		self.finishInit();
   		assert Asserts.check(self.getStatus());
   		return self;
   }


    protected ModuleRackPanel()
    {
        super();
    }


    /**
     * The context is only stored here; the pane content is built later when finishInit calls
     * attachContext, so initialize must run before finishInit.
     */
    protected final void initialize(final ModuleHost host)
    {
        super.initPanel();
        this.setContext(host);
        this.setTitle("Module Rack");
        this.setResizable(true);
        this.setModal(false);
    }

    @Override
    protected void attachContext(final ModuleHost context)
    {
        super.attachContext(context);

        // Two stacked panes: the rack overview on top, the detail view below
        final ComponentNode metersNode = ComponentNode.wrap(ModuleRackCompactView.create(context), 3);
        metersNode.setStretch(true);
        ControlNode controlNode = ControlNode.wrap(metersNode);
        controlNode.setStyle((PaneStyle) getMeterTheme().getTopPaneStyle());
        controlNode.setShowBorder(true);
        controlNode.setCollapsible(false);

        final ComponentNode detailNode = ComponentNode.wrap(ModuleRackDetailInChainView.create(context), 3);
        detailNode.setStretch(true);
        detailNode.setScrollable(true);
        ControlNode detailControl = ControlNode.wrap(detailNode);
        detailControl.setStyle((PaneStyle) getMeterTheme().getBottomPaneStyle());
        detailControl.setShowBorder(true);
        detailControl.setCollapsible(true);

        SplitLayout splitLayout = SplitLayout.create(Orientation.VERTICAL, controlNode, detailControl);
        splitLayout.setGap(3);
        this.setContent(splitLayout);
    }

    @Override
    protected void detachContext(final ModuleHost context)
    {
        super.detachContext(context);
    }


	/**
	 * Casts the inherited provider; a provider that is not a PanelTheme throws ClassCastException
	 * here and in getPalette and getProvider.
	 */
	public PanelTheme getTheme()
	{
		return (PanelTheme)super.getProvider();
	}


	@Override
	public Palette getPalette() {
		return getTheme().getColorScheme().getBackgroundPalette();
	}


	@Override
	public ProviderBase getProvider() {
		return getTheme();
	}
}
