package unnamed;

/**
 * A Source that can also report a Color.
 */
public interface SourceProvider extends Source
{
    Color getColor();
}
