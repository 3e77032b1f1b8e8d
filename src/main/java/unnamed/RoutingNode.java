package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named applyDefaults / buildChildren(List) / resetState, and whose instances come from createContext.
 * Routing descriptors such as SelectableNoteSource.
 */
public abstract class RoutingNode extends ClassDescriptor {
    protected RoutingNode(String name, int id) {
        super(name, id);
    }

    /**
     * Each final step forwards to a hook whose default runs the superclass step. An override of a
     * hook keeps that step only if it calls super.
     */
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

    @Override
    protected final CoreBinding allocateInstance() {
        return createContext();
    }

    protected CoreBinding createContext() {
        return super.allocateInstance();
    }

    /**
     * Visible unless a subclass says otherwise.
     */
    public boolean isVisible() {
        return true;
    }

    /** The kind of the type, for a class browser. */
    public String getTypeName() {
        return getCategoryPath();
    }
}
