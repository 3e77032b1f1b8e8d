/*
 * Makes each of the four ClassDescriptor hooks final and forwards it to an overridable method
 * whose default calls the superclass hook. A subclass overrides populateDefault, populate, refresh
 * or createCoreBinding instead of the hooks, and calls super there to keep the base behaviour.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named populateDefault / populate / refresh, and whose
 * instances come from createCoreBinding.
 */
public abstract class PanelContext extends ClassDescriptor {
    protected PanelContext(String name, int id) {
        super(name, id);
    }

    /**
     * Overriding populateDefault without calling super.populateDefault skips the base beginRead
     * entirely.
     */
    @Override
    protected final void beginRead() {
        populateDefault();
    }

    public void populateDefault() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        populate(members);
    }

    protected void populate(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        refresh();
    }

    public void refresh() {
        super.endRead();
    }

    @Override
    protected final CoreBinding allocateInstance() {
        return createCoreBinding();
    }

    protected CoreBinding createCoreBinding() {
        return super.allocateInstance();
    }
}
