package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class OverlaySection extends SchemaMember {
    public OverlaySection() {
        // Registers under the literal name "OverlaySection"; renaming the class does not change
        // it.
        super("OverlaySection");
    }
}
