package unnamed;

/**
 * A style a palette can take as its primary or secondary style.
 */
public interface StyleSource
{
}
