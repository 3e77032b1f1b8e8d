/*
 * Core binding whose model class is the drum choke module, fetched from ServiceRegistry on each
 * call.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of drum_choke (DrumChokeModule). */
public class ChokeController extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getDrumChokeModule();
    }
}
