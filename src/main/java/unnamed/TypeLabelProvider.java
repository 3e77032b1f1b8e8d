/*
 * Gives every chooser item a new empty text label, whatever the item is.
 */
package unnamed;

class TypeLabelProvider implements LabelProvider {
    final AutomationTypeChooser owner;

    TypeLabelProvider(AutomationTypeChooser owner) {
        this.owner = owner;
    }

    @Override
    public Drawable createLabel(Object item) {
        return new TextDrawable("");
    }
}
