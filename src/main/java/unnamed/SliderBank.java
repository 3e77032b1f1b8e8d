package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class SliderBank extends SchemaMember {
    public SliderBank() {
        // The member name is the class name.
        super("SliderBank");
    }
}
