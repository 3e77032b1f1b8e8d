package unnamed;

public class TextureUploadApproach {
}
