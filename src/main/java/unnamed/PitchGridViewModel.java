package unnamed;

/** What the pitch grid view shows of the pitch grid settings (PitchGridSettings). */
public class PitchGridViewModel {
}
