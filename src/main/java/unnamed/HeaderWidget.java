package unnamed;

/** A member of icon_widget (IconWidget): the name of a parameter (AbstractParameter2). */
public class HeaderWidget extends FieldMember {
    public HeaderWidget() {
        super("HeaderWidget", FIELD);
    }

    /**
     * The setter casts to String, so a value of another type fails with ClassCastException.
     */
    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getName, (p, v) -> p.setName((String) v), AbstractParameter2::addNameListener, AbstractParameter2::removeNameListener);
}
