/*
 * A core binding whose model class is the TrackOrTrackGroupSelection descriptor.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of a selection class (TrackOrTrackGroupSelection). */
public class SelectionCore extends CoreBinding {
    public static SelectionCore create() {
        return new SelectionCore();
    }

    @Override
    public ModelClass getModelClass() {
        // The registry builds the schema first, so this class comes back declared.
        return ServiceRegistry.getTrackOrTrackGroupSelection();
    }
}
