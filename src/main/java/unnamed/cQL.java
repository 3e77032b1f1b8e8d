package unnamed;

/** Part 84 of the "float_document" class; see {@link SchemaMember}. */
public class cQL extends SchemaMember {
    public cQL() {
        // Passes its own class name; the method below only calls init.
        super("cQL");
    }

    public void cd_() {
        init();
    }
}
