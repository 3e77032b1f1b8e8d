package unnamed;

public class ImageResources {
}
