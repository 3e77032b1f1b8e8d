/*
 * Panel built through the static create factories, which run initialize, then completeInit, then a
 * validity assertion. initialize sets up the base panel, builds the model's content, optionally
 * stacks a header widget above it, and wraps the result in a labeled box. The box is bound to the
 * panel model's background and border and to the panel's label styling. It is placed in a stack
 * above a list whose items are the panel model's items, built by LabeledWidgetFactory.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class LabeledWidgetPanel extends LabeledPanelBase {

    public static LabeledWidgetPanel create(ViewContext parentContext, PanelContentModel model, WidgetFactory header)  {
        LabeledWidgetPanel result = new LabeledWidgetPanel();
        result.initialize(parentContext, model, header);
        result.completeInit();
        assert(Asserts.check(result.isValid()));
        return result;
    }

    public static LabeledWidgetPanel create(ViewContext parentContext, PanelContentModel model)  {
        return create(parentContext, model, null);
    }

    protected LabeledWidgetPanel()  {
    }

    protected final void initialize(ViewContext parentContext, PanelContentModel model, WidgetFactory header)  {
        assert(Asserts.check(parentContext != null));
        assert(Asserts.check(model != null));
        // A header is allowed only when the parent context supports one; this is checked only as
        // an assertion.
        assert(header == null || ContextChecks.supportsHeader(parentContext));

        super.setupPanel(parentContext);
        afterPanelInit();

        assert(model != null);

        BindingHost content = model.createContent(parentContext);

        // With a header, the content becomes a stack of header then content, so the labeled box
        // wraps both.
        if(header != null){
            Widget wHeader = header.createWidget(parentContext);
            wHeader.setLayoutHint(new LayoutHint(23L));
            StackPanel vs = StackPanel.create();
            vs.setOrientation(1);
            vs.add(wHeader);
            vs.add(content);
            content = vs;
        }
        LabeledBox co = LabeledBox.create(content, model.getLabel());

        co.setShowLabel(true);
        bind(co.backgroundProperty(), parentContext.getPanelModel().getBackground());
        bind(co.borderProperty(), parentContext.getPanelModel().getBorder());
        bind(co.labelColorProperty(), getLabelColor());
        bind(co.labelFontProperty(), getLabelFont());

        ListPanel widgets = ListPanel.create();
        widgets.setOrientation(1);
        // The factory holds this panel, so every item box shares its label color and font.
        widgets.setItemFactory(new LabeledWidgetFactory(this, model));
        widgets.setItems((Object) parentContext.getPanelModel().getItems());

        StackPanel layout = StackPanel.create();
        layout.setOrientation(1);
        layout.add(co);
        layout.add(widgets);

        setContent((Container) layout);
    }
}
