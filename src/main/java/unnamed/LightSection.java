package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class LightSection extends SchemaMember {
    public LightSection() {
        // Registers under the name "LightSection", the same as the class name.
        super("LightSection");
    }
}
