package unnamed;

public class MidiFileInfo {
}
