package unnamed;

public class PresetCollection {
}
