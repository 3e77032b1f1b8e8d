package unnamed;

/** Part 27 of the "float_document" class; see {@link SchemaMember}. */
public class T1l extends SchemaMember {
    public T1l() {
        // This passes its own class name to SchemaMember.
        super("T1l");
    }

    public void cn_() {
        // This only calls init and adds nothing of its own.
        init();
    }
}
