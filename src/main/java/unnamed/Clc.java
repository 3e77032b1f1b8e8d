package unnamed;

/** Part 76 of the "float_document" class; see {@link SchemaMember}. */
public class Clc extends SchemaMember {
    public Clc() {
        super("Clc");
    }

    /**
     * tbU only runs the inherited init and adds nothing of its own.
     */
    public void tbU() {
        init();
    }
}
