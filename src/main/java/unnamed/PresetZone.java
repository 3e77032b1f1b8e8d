package unnamed;

public class PresetZone {
}
