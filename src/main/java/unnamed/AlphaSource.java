package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named build / buildChildren(List) / complete, and whose instances come from createEventTarget.
 * Widget descriptors such as IconWidget.
 */
public abstract class AlphaSource extends ClassDescriptor {
    protected AlphaSource(String name, int id) {
        super(name, id);
    }

    /**
     * Final, so widget descriptors hook in through build, buildChildren and complete; an override
     * must call super to keep ClassDescriptor's own step.
     */
    @Override
    protected final void beginRead() {
        build();
    }

    public void build() {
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
        complete();
    }

    public void complete() {
        super.endRead();
    }

    /**
     * Instances come from createEventTarget, which by default does what ClassDescriptor does.
     */
    @Override
    protected final CoreBinding allocateInstance() {
        return createEventTarget();
    }

    protected CoreBinding createEventTarget() {
        return super.allocateInstance();
    }

    /** Whether the widget's layout is fixed. */
    public boolean isLocked() {
        return false;
    }
}
