package unnamed;

/** Part 7 of the "float_document" class; see {@link SchemaMember}. */
public class GUI extends SchemaMember {
    /**
     * The name passed up matches the class name, and tbU only delegates to init.
     */
    public GUI() {
        super("GUI");
    }

    public void tbU() {
        init();
    }
}
