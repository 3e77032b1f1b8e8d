/*
 * Reroutes the final ClassDescriptor hooks to overridable methods whose defaults call the original
 * superclass behaviour, so subclasses customise reading, member declaration, prefix and instance
 * creation through these new names.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named applyDefaults / buildChildren / resetState, whose
 * prefix is their type name, and whose instances come from createNode (ChannelProperties).
 */
public abstract class Scheduler extends ClassDescriptor {
    protected Scheduler(String name, int id) {
        super(name, id);
    }

    @Override
    protected final void beginRead() {
        applyDefaults();
    }

    public void applyDefaults() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        buildChildren(members);
    }

    protected void buildChildren(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        resetState();
    }

    public void resetState() {
        super.endRead();
    }

    /**
     * The prefix comes from getTypeName, which by default returns the superclass prefix, so
     * overriding getTypeName changes the prefix.
     */
    @Override
    public String getPrefix() {
        return getTypeName();
    }

    public String getTypeName() {
        return super.getPrefix();
    }

    @Override
    protected final CoreBinding allocateInstance() {
        return createNode();
    }

    /**
     * The cast requires allocateInstance to yield a TrackHost; any other instance throws
     * ClassCastException here.
     */
    protected TrackHost createNode() {
        return (TrackHost) super.allocateInstance();
    }
}
