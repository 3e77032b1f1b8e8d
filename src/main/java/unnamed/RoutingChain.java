/*
 * Binds a core object whose model class is the compensated audio chain descriptor fetched from the
 * service registry.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An instance of engine_device_chain_audio_source_with_compensation_delay
 * (CompensatedAudioChain).
 */
public class RoutingChain extends CoreBinding implements ChainNode, ChainElement {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getCompensatedAudioChain();
    }
}
