package unnamed;

/**
 * A model that a file is loaded into (FileModelAdapter.loadFile).
 */
public interface Model
{
    /** Writes the model's objects to bytes and reads them back (the clipboard's form). */
    default ModelSerializer getSerializer()
    {
        // Each call gives a new serializer; none is shared between calls.
        return new ModelSerializer();
    }
}
