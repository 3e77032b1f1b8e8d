package unnamed;

/** Part 50 of the "float_document" class; see {@link SchemaMember}. */
public class AoJ extends SchemaMember {
    public AoJ() {
        super("AoJ");
    }

    public void bY_() {
        init();
    }
}
