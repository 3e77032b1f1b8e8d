package unnamed;

/** Part 17 of the "float_document" class; see {@link SchemaMember}. */
public class YVm extends SchemaMember {
    public YVm() {
        // Passes its own class name; the method below only calls init.
        super("YVm");
    }

    public void tbU() {
        init();
    }
}
