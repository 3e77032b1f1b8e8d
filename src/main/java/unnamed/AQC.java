package unnamed;

/** Part 98 of the "float_document" class; see {@link SchemaMember}. */
public class AQC extends SchemaMember {
    public AQC() {
        // Registers under the name AQC, matching the class name.
        super("AQC");
    }

    public void Qof() {
        init();
    }
}
