package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class LayerSection extends SchemaMember {
    public LayerSection() {
        // Registers under the name "LayerSection", the same as the class name.
        super("LayerSection");
    }
}
