package unnamed;

public class Preset {
}
