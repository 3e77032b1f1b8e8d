package unnamed;

public class AudioBackend {
}
