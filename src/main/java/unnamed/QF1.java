package unnamed;

/** Part 19 of the "float_document" class; see {@link SchemaMember}. */
public class QF1 extends SchemaMember {
    public QF1() {
        // The name passed up is the class's own name.
        super("QF1");
    }

    public void tbU() {
        // Only calls init; nothing else happens here.
        init();
    }
}
