package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ValueDescriptor;

/**
 * A member of icon_widget (IconWidget): the target of a parameter (AbstractParameter2), a colour swatch
 * owned elsewhere (the theme's), so the parameter refers to it and does not take it in.
 */
public class FooterWidget extends ObjectProperty implements ValueDescriptor {
    public FooterWidget() {
        super("target", 0, PropertyScope.SHARED, "target", true, false);
    }

    /** Joins the class's member list (the hook IconWidget calls once it added this member). */
    public void registerAssociation() {
        // This is only an assertion. With assertions off, the method does nothing.
        assert com.drarovan.ramona.core.Asserts.check(getModelClass() != null);
    }

    @Override
    public CoreObject getObject(CoreBinding owner) {
        // The owner must be an AbstractParameter2. Any other binding throws ClassCastException.
        return ((AbstractParameter2) owner).getTarget();
    }

    /**
     * Goes through setTarget and requires a ColorLink.
     */
    @Override
    public void applyObject(CoreBinding owner, CoreObject value) {
        ((AbstractParameter2) owner).setTarget((ColorLink) value);
    }

    /**
     * Writes a ColorSwatch straight into the field without calling setTarget. Any other value
     * throws ClassCastException.
     */
    @Override
    public void setObject(CoreBinding owner, CoreObject value) {
        ((AbstractParameter2) owner).target = (ColorSwatch) value;
    }

    @Override
    public void addListener(CoreBinding owner, ValueListener listener) {
        ((AbstractParameter2) owner).addTargetListener(listener);
    }

    @Override
    public void removeListener(CoreBinding owner, ValueListener listener) {
        ((AbstractParameter2) owner).removeTargetListener(listener);
    }

    @Override
    public ModelClass getValueClass() {
        return ServiceRegistry.getColorSwatchClass();
    }
}
