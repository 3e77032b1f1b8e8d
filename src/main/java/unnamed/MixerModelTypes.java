package unnamed;

public class MixerModelTypes {
}
