package unnamed;

/**
 * A model that a file is loaded into (FileModelAdapter.loadFile).
 */
public interface Model
{
}
