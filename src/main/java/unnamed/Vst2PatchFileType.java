package unnamed;

public class Vst2PatchFileType {
}
