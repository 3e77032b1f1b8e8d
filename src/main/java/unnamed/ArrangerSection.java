package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class ArrangerSection extends SchemaMember {
    public ArrangerSection() {
        super("ArrangerSection");
    }
}
