package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ValueDescriptor;

/**
 * A member of icon_widget (IconWidget): the link of a parameter (AbstractParameter2), a colour swatch
 * owned elsewhere (the theme's), so the parameter refers to it and does not take it in.
 */
public class TitleWidget extends ObjectProperty implements ValueDescriptor {
    /**
     * The owners this member works on must be AbstractParameter2; every accessor below casts to it
     * and throws for anything else.
     */
    public TitleWidget() {
        super("link", 0, PropertyScope.SHARED, "link", true, false);
    }

    /** Joins the class's member list (the hook IconWidget calls once it added this member). */
    public void registerAssociation() {
        // This only asserts. With assertions disabled the call does nothing.
        assert com.drarovan.ramona.core.Asserts.check(getModelClass() != null);
    }

    @Override
    public CoreObject getObject(CoreBinding owner) {
        return ((AbstractParameter2) owner).getLink();
    }

    /**
     * Goes through setLink. The value must be a ColorLink or the cast throws.
     */
    @Override
    public void applyObject(CoreBinding owner, CoreObject value) {
        ((AbstractParameter2) owner).setLink((ColorLink) value);
    }

    /**
     * Writes the field directly, without going through setLink as applyObject does. The value must
     * be a ColorSwatch.
     */
    @Override
    public void setObject(CoreBinding owner, CoreObject value) {
        ((AbstractParameter2) owner).link = (ColorSwatch) value;
    }

    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        ((AbstractParameter2) owner).addLinkListener(listener);
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        ((AbstractParameter2) owner).removeLinkListener(listener);
    }

    @Override
    public ModelClass getValueClass() {
        // Values of this member are colour swatches.
        return ServiceRegistry.getColorSwatchClass();
    }
}
