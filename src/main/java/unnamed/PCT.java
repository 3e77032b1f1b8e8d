package unnamed;

/** Part 124 of the "float_document" class; see {@link SchemaMember}. */
public class PCT extends SchemaMember {
    public PCT() {
        // Registers under the literal name "PCT"; renaming the class does not change it.
        super("PCT");
    }

    public void Qof() {
        init();
    }
}
