package unnamed;

public class BeatTimeEditor {
}
