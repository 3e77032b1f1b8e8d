/*
 * Item factory for LabeledWidgetPanel's list. For each item context it wraps the model's content
 * in a labeled box, binds the box's foreground and border to the item model, and binds its label
 * color and font to the owning panel.
 */
package unnamed;

import com.drarovan.ramona.core.Binding;

class LabeledWidgetFactory implements WidgetFactory {
    private final LabeledWidgetPanel owner;

    LabeledWidgetFactory(LabeledWidgetPanel owner, PanelContentModel model) {
        this.owner = owner;
        this.model = model;
    }

    private final PanelContentModel model;

    public Widget buildWidget(ItemContext view)
    {
        // Null is rejected only when assertions are enabled.
        assert(view != null);
        LabeledBox co = LabeledBox.create(model.createContent(view), model.getLabel());
        co.setItemContext(view);
        Binding wnds = view.getItemModel().getBorderBinding();
        BindableItem.bind(co.foregroundProperty(), view.getItemModel().getForeground());
        BindableItem.bind(co.borderProperty(), wnds);
        BindableItem.bind(co.labelColorProperty(), owner.getLabelColor());
        BindableItem.bind(co.labelFontProperty(), owner.getLabelFont());
        return co;
    }

    /**
     * Any argument that is not an ItemContext fails at this cast.
     */
    @Override public Widget createWidget(Object viewAsObj) {
        return buildWidget((ItemContext)viewAsObj);
    }
}
