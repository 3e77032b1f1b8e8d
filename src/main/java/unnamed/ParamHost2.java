package unnamed;

import java.util.List;

/**
 * Class descriptors of the parameter hosts (TimelineLayerControlWidget, NoteLaneChooserWidget,
 * ModuleRackCompactWidget). Their setup comes under two sets of names, chained onto the phases:
 * initialize, then init; declareProperties, initialize(List), then init(List); and
 * completeInitialization, postInitialize, then reset.
 */
public abstract class ParamHost2 extends ClassDescriptor {
    protected ParamHost2(String name, int id) {
        super(name, id);
    }

    @Override
    protected final void beginRead() {
        // beginRead is final, so subclasses hook initialize or init. Overriding init without
        // calling it on super skips the superclass beginRead.
        initialize();
    }

    public void initialize() {
        init();
    }

    public void init() {
        super.beginRead();
    }

    @Override
    protected void declareProperties(List members) {
        initialize(members);
    }

    protected void initialize(List members) {
        init(members);
    }

    protected void init(List members) {
        // The chain ends here; an override in the chain that does not call on must declare the
        // members itself.
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        completeInitialization();
    }

    public void completeInitialization() {
        postInitialize();
    }

    public void postInitialize() {
        reset();
    }

    public void reset() {
        // The end of the endRead chain; overriding reset without calling super skips the
        // superclass endRead.
        super.endRead();
    }

    /** Whether the host's parameters are offered to scripts. */
    public boolean isExposed() {
        return false;
    }

    /** A new instance as a model node (the same new object createBinding makes). */
    protected ModelBase createNode() {
        // If createBinding makes something other than a ModelBase, this throws ClassCastException.
        return (ModelBase) createBinding();
    }
}
