package unnamed;

/** A member of drum_choke (DrumChokeModule); see {@link SchemaMember}. */
public class ChokeDevice extends SchemaMember {
    public ChokeDevice() {
        // The member is registered under the class's own name.
        super("ChokeDevice");
    }
}
