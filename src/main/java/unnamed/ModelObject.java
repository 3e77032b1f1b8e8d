package unnamed;

import com.drarovan.base.serial.SerializationException;
import com.drarovan.flt.document.file.DocumentFile;
import com.drarovan.flt.document.file.FileLocation;
import com.drarovan.flt.library.metadata.master.FileMetadata;
import com.drarovan.ramona.core.CopyPolicy;
import com.drarovan.ramona.core.CopyState;

import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * An object of the model that can go on the clipboard: it is written to bytes and read back as a
 * new object, whose values can then replace an existing object's.
 */
public class ModelObject extends ModelElement implements ClipboardObject {
    /**
     * Takes over the values of source, an object of the same class, keeping this object's
     * identity (so references to it stay valid). A model object holds only values, so a deep copy
     * takes over the same.
     */
    public void copyFrom(final ModelElement source, final boolean deep) {
        // This is checked only with assertions enabled, so callers must pass an object of the same
        // class.
        assert source.getModelClass() == getModelClass();
        final CopyState state = new CopyState();
        // The pair is registered before any value is copied. The state is finished only after the
        // last copy below.
        state.register(this, source);
        final ModelClass type = getModelClass();
        // With no model class, no property values are copied, but the plain copyFrom below still
        // runs.
        if (type != null) {
            for (final Object property : type.getValueProperties())
                ((ValueProperty) property).copyValue(this, source, CopyPolicy.DEFAULT, state, this);
        }
        // Runs after the per-property copies, while the same copy state is still open.
        copyFrom(source);
        state.finish();
    }

    /**
     * Takes over the values of the object saved in the library file at location (metadata is the
     * file's, read before); the file holds an object of this object's class.
     */
    public void loadFrom(final FileLocation location, final FileMetadata metadata) {
        final Object read;
        try {
            read = new DocumentFile(metadata.getFile()).read(getModelClass());
        } catch (SerializationException e) {
            // Content that cannot be read as this class becomes an IllegalArgumentException naming
            // the class and the file.
            throw new IllegalArgumentException("Not an object of " + getModelClass() + ": " + metadata.getFile(), e);
        } catch (IOException e) {
            // Wrapped unchecked, since loadFrom declares no checked exceptions.
            throw new UncheckedIOException(e);
        }
        // A read object that is not a ModelElement fails here with ClassCastException.
        copyFrom((ModelElement) read, true);
    }
}
