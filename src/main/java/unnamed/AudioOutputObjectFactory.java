package unnamed;

public class AudioOutputObjectFactory {
}
