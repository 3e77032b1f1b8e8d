package unnamed;

import java.util.List;

/**
 * Class descriptors whose setup is named initialize / addElements(List) / complete.
 * Device chain descriptors such as CompensatedAudioChain.
 */
public abstract class ChainDefinition extends ClassDescriptor {
    protected ChainDefinition(String name, int id) {
        super(name, id);
    }

    /**
     * These hooks are final, so subclasses override initialize instead. Overrides must call super
     * to keep the base's phase 1.
     */
    @Override
    protected final void beginRead() {
        initialize();
    }

    public void initialize() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        addElements(members);
    }

    /**
     * Overrides must still call super so the superclass's members are declared first.
     */
    protected void addElements(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        complete();
    }

    public void complete() {
        super.endRead();
    }

    /** The instance as the chain editor sees it. */
    protected ChainNode createChainNode() {
        // This cast fails unless createBinding returns a ChainNode.
        return (ChainNode) createBinding();
    }

    /** The instance as an element of the chain that holds it. */
    protected ChainElement createChainElement() {
        return (ChainElement) createBinding();
    }

    public String getCategory() {
        return getCategoryPath();
    }
}
