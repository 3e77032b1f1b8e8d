package unnamed;

/** How the pitch grid view lays out the pitch grid settings (PitchGridSettings). */
public class PitchGridLayoutModel {
}
