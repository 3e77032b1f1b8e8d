package unnamed;

/** A member of pitch_grid_settings (PitchGridSettings); see {@link SchemaMember}. */
public class PitchGridSettingsModel extends SchemaMember {
    public PitchGridSettingsModel() {
        super("PitchGridSettingsModel");
    }

    /**
     * A public entry to the inherited init().
     */
    public void seal() {
        init();
    }
}
