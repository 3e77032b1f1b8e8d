package unnamed;

/**
 * Something that supplies data to a view.
 */
public interface DataSource
{
}
