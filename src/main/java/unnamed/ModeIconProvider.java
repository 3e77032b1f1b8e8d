/*
 * Maps ABSOLUTE, ADDITIVE and MULTIPLICATIVE to the owning chooser's preferred, additive and
 * multiplicative icons, read at call time, and any other item to null.
 */
package unnamed;

class ModeIconProvider implements IconProvider {
    final AutomationTypeChooser owner;

    ModeIconProvider(AutomationTypeChooser owner) {
        this.owner = owner;
    }

    @Override
    public Drawable getIcon(Object item) {
        if (item.equals(BlendMode.ABSOLUTE)) {
            return this.owner.getPreferredIcon();
        } else if (item.equals(BlendMode.ADDITIVE)) {
            return this.owner.getAdditiveIcon();
        } else {
            return item.equals(BlendMode.MULTIPLICATIVE) ? this.owner.getMultiplicativeIcon() : null;
        }
    }
}
