package unnamed;

public class AudioPort {
}
