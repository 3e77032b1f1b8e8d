package unnamed;

public class PresetFormat {
}
