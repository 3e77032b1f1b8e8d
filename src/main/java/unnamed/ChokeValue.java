package unnamed;

/** A member of drum_choke (DrumChokeModule); see {@link SchemaMember}. */
public class ChokeValue extends SchemaMember {
    public ChokeValue() {
        // The member is registered under the class's own name.
        super("ChokeValue");
    }
}
