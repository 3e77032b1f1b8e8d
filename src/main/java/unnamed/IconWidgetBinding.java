package unnamed;

/** A member of icon_widget (IconWidget): the value of a parameter (AbstractParameter2). */
public class IconWidgetBinding extends FieldMember {
    public IconWidgetBinding() {
        super("IconWidgetBinding", FIELD);
    }

    /**
     * The setter casts to Double, so a value of another type fails with ClassCastException.
     */
    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getValue, (p, v) -> p.setValue((Double) v), AbstractParameter2::addValueListener, AbstractParameter2::removeValueListener);
}
