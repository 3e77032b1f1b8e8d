/*
 * Each instance reports the shared pitch grid settings class from ServiceRegistry as its model
 * class.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of pitch_grid_settings (PitchGridSettings). */
public class PitchGridModel extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getPitchGridSettings();
    }
}
