/*
 * Chain definition in the routing category that fills itself from the shared ServiceRegistry
 * element list when initialized. Its node, element and binding factory methods all route to
 * createRoutingChain, so each call yields a new RoutingChain. Overriding that one method changes
 * all three.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class CompensatedAudioChain extends ChainDefinition
{
    public CompensatedAudioChain() {
        super("engine_device_chain_audio_source_with_compensation_delay", 1794);
    }
    
    @Override
    protected void addElements(final List newElements) {
        super.addElements(newElements);
    }
    
    @Override
    public void complete() {
        super.complete();
    }
    
    /**
     * Single factory the other creation hooks share.
     */
    protected RoutingChain createRoutingChain() {
        return new RoutingChain();
    }
    
    @Override
    protected ChainNode createChainNode() {
        return this.createRoutingChain();
    }
    
    @Override
    protected ChainElement createChainElement() {
        return this.createRoutingChain();
    }
    
    @Override
    public String getCategory() {
        return "routing";
    }
    
    /**
     * Fills the definition from the shared ServiceRegistry element list.
     */
    @Override
    public void initialize() {
        this.addElements(ServiceRegistry.chainElements());
    }
    
    @Override
    protected CoreBinding createBinding() {
        return this.createRoutingChain();
    }
}
