package unnamed;

/** A member of icon_widget (IconWidget): the secondary mode colour of a parameter (AbstractParameter2). */
public class RightWidget extends FieldMember {
    public RightWidget() {
        super("RightWidget", FIELD);
    }

    /**
     * Reads and writes AbstractParameter2's secondary mode; a value that is not a Color fails the
     * cast.
     */
    private static final FieldDescriptor<AbstractParameter2> FIELD = new FieldDescriptor<>(AbstractParameter2::getSecondaryMode, (p, v) -> p.setSecondaryMode((Color) v), AbstractParameter2::addSecondaryModeListener, AbstractParameter2::removeSecondaryModeListener);
}
