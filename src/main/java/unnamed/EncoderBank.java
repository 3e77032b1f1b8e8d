package unnamed;

/** A member of library (ControllerSetup); see {@link SchemaMember}. */
public class EncoderBank extends SchemaMember {
    public EncoderBank() {
        // Registers under the name "EncoderBank", the same as the class name.
        super("EncoderBank");
    }
}
