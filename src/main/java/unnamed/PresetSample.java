package unnamed;

public class PresetSample {
}
