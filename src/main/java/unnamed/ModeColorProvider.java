/*
 * Supplies the colours of the chooser's items. Each of the three blend modes maps to its colour in
 * the theme's automation mode colours, which are read fresh on every call, and any other item gets
 * null.
 */
package unnamed;

import com.drarovan.flt.widget.theme.ModeColors;
import com.drarovan.flt.widget.theme.Theme;

class ModeColorProvider implements ColorProvider {
    final Theme theme;
    final AutomationTypeChooser chooser;

    ModeColorProvider(AutomationTypeChooser chooser, Theme theme) {
        this.chooser = chooser;
        this.theme = theme;
    }

    @Override
    public ColorSwatch getColor(Object item) {
        ModeColors colors = this.theme.getColors().getAutomationColors().getModeColors();
        // item must be non-null, because equals is called on it.
        if (item.equals(BlendMode.ABSOLUTE)) {
            return colors.getAbsoluteColor();
        } else if (item.equals(BlendMode.ADDITIVE)) {
            return colors.getAdditiveColor();
        } else {
            return item.equals(BlendMode.MULTIPLICATIVE) ? colors.getMultiplicativeColor() : null;
        }
    }
}
