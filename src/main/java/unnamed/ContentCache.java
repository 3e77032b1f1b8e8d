package unnamed;

public class ContentCache {
}
