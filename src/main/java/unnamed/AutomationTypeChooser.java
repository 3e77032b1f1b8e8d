/*
 * Builds an icon-only chooser of blend modes for an automation type source. Instances come from
 * create, which runs buildChooser, then finishCreation, then an invariant check when assertions
 * are on. The chooser widget gets its labels, icons and colours from three provider objects that
 * hold this chooser, so icon lookups read the chooser's current icons. Several nodes are bound to
 * the source's models, and icons are refreshed when the chooser is built and on every activity,
 * selection or focus change.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.widget.theme.Theme;

public class AutomationTypeChooser extends ChooserBase {
    private ChooserWidget chooserWidget;
    static final boolean assertionsDisabled = !AutomationTypeChooser.class.desiredAssertionStatus();

    public static AutomationTypeChooser create(AutomationTypeSource source) {
        AutomationTypeChooser chooser = new AutomationTypeChooser();
        chooser.buildChooser(source);
        chooser.finishCreation();
        if (!assertionsDisabled && !Asserts.check(chooser.checkInvariants())) {
            throw new AssertionError();
        } else {
            return chooser;
        }
    }

    protected AutomationTypeChooser() {
    }

    protected final void buildChooser(AutomationTypeSource source) {
        super.initChooser();
        this.bindSource(source.getSourceModel());
        Theme theme = this.getTheme();
        this.chooserWidget = ChooserWidget.create(true);
        this.chooserWidget.setStyle((LabelStyle)theme.getChooserStyles().find("Filled automation type chooser"));
        this.chooserWidget.applyItemSettings(Settings2.getDefault());
        this.chooserWidget.applySettings(Settings2.getDefault());
        this.chooserWidget.setShowLabels(false);
        this.chooserWidget.setDisplayMode(DisplayMode.ICONS_ONLY);
        this.chooserWidget.setLabelProvider(new TypeLabelProvider(this));
        this.chooserWidget.setIconProvider(new ModeIconProvider(this));
        this.chooserWidget.setColorProvider(new ModeColorProvider(this, theme));
        ChooserSource target = source.getTarget();
        // only parameter and modulation targets offer the additive and multiplicative modes
        if (!(target instanceof ParameterSource) && !(target instanceof ModulationSource)) {
            // Any other target offers only ABSOLUTE and disables the widget, so the mode can't be
            // changed there.
            this.chooserWidget.setItems(new BlendMode[]{BlendMode.ABSOLUTE});
            this.chooserWidget.setEnabled(false);
        } else {
            this.chooserWidget.setItems(BlendMode.values());
        }

        // The selection node follows the mode node, and the mode node is attached to the source's
        // mode model, so a selection reaches the source through this chain.
        this.attach(this.chooserWidget.getSelectionNode(), this.getModeNode());
        this.attach(this.getModeNode(), source.getModeModel());
        this.attach(this.getChooserNode(), source.getChooserModel());
        this.attach(this.getValueNode(), source.getValueModel());
        this.attach(this.getRowNode(), source.getRowModel());
        // Sets the icons before the widget is added, so the first display already shows the right
        // variants.
        this.refreshIcons();
        this.addDevice(this.chooserWidget);
    }

    @Override
    protected void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        this.refreshIcons();
    }

    @Override
    protected void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        this.refreshIcons();
    }

    @Override
    protected void onFocusChanged(boolean focused) {
        super.onFocusChanged(focused);
        this.refreshIcons();
    }

    private void refreshIcons() {
        // Each icon picks its full or "empty" variant from its own flag: enabled state for the
        // clip icon, and the presence of add or multiply modulation for the other two.
        this.setIcon(this.isEnabled() ? "automation_type/clip_automation.svg" : "automation_type/empty_clip_automation.svg");
        this.setAddIcon(this.hasAddModulation() ? "automation_type/add_modulation.svg" : "automation_type/empty_add_modulation.svg");
        this.setMultiplyIcon(this.hasMultiplyModulation() ? "automation_type/multiply_modulation.svg" : "automation_type/empty_multiply_modulation.svg");
    }

    public BlendMode getValue() {
        return (BlendMode)super.getRawValue();
    }

    public Theme getTheme() {
        return (Theme)super.getThemeSpec();
    }

    @Override
    public Object getRawValue() {
        // Returns getValue, which reads the base class's raw value, so the override narrows the
        // type without recursing. getThemeSpec below works the same way.
        return this.getValue();
    }

    @Override
    public ThemeSource getThemeSpec() {
        return this.getTheme();
    }
}
