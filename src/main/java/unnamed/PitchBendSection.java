package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class PitchBendSection extends SchemaMember {
    public PitchBendSection() {
        super("PitchBendSection");
    }
}
