package unnamed;

public class TimeSignatureMode {
}
