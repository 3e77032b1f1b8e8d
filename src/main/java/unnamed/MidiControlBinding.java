package unnamed;

public class MidiControlBinding {
}
