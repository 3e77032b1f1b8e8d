package unnamed;

/** Part 48 of the "float_document" class; see {@link SchemaMember}. */
public class Z1h extends SchemaMember {
    public Z1h() {
        // Passes its own class name; the method below only calls init.
        super("Z1h");
    }

    public void cc_() {
        init();
    }
}
