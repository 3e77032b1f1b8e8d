package unnamed;

public class Vst2PatchReader {
}
