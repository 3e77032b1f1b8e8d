package unnamed;

/**
 * A model whose values can be observed.
 */
public interface ObservableModel
{
}
