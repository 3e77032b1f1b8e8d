package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class PadGrid extends SchemaMember {
    public PadGrid() {
        // Registers under the literal name "PadGrid"; renaming the class does not change it.
        super("PadGrid");
    }
}
