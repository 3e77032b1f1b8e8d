package unnamed;

/** Part 85 of the "float_document" class; see {@link SchemaMember}. */
public class Rup extends SchemaMember {
    public Rup() {
        super("Rup");
    }

    /**
     * UaI only runs init(); the class calls it after adding the member.
     */
    public void UaI() {
        init();
    }
}
