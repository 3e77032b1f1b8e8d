package unnamed;

/** A member of icon_widget (IconWidget): the mode colour of a parameter (AbstractParameter2). */
public class LeftWidget extends FieldMember {
    public LeftWidget() {
        super("LeftWidget", FIELD);
    }

    /**
     * One descriptor shared by all instances. The setter casts, so a value that is not a Color
     * throws ClassCastException.
     */
    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getMode, (p, v) -> p.setMode((Color) v), AbstractParameter2::addModeListener, AbstractParameter2::removeModeListener);
}
