package unnamed;

public class PresetLayer {
}
