package unnamed;

/** Part 93 of the "float_document" class; see {@link SchemaMember}. */
public class cOB extends SchemaMember {
    public cOB() {
        // Passes its own class name; the method below only calls init.
        super("cOB");
    }

    public void cr_() {
        init();
    }
}
