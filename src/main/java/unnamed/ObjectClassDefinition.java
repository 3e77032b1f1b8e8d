package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named defineSuperClass / declareFields(List) / finish, whose
 * instances come from createGridModel, with their view and layout models (PitchGridSettings).
 */
public abstract class ObjectClassDefinition extends ClassDescriptor {
    protected ObjectClassDefinition(String name, int id) {
        super(name, id);
    }

    /**
     * Final; subclasses override defineSuperClass instead and must call super.defineSuperClass()
     * or the base beginRead is skipped.
     */
    @Override
    protected final void beginRead() {
        defineSuperClass();
    }

    public void defineSuperClass() {
        super.beginRead();
    }

    /**
     * Same pattern: override declareFields and call super to keep the base declarations.
     */
    @Override
    protected final void declareProperties(List members) {
        declareFields(members);
    }

    protected void declareFields(List members) {
        super.declareProperties(members);
    }

    /**
     * Same for finish, which must call super.finish().
     */
    @Override
    protected final void endRead() {
        finish();
    }

    public void finish() {
        super.endRead();
    }

    /**
     * The binding of every instance is the PitchGridModel that createGridModel returns.
     */
    @Override
    protected final CoreBinding createBinding() {
        return createGridModel();
    }

    protected abstract PitchGridModel createGridModel();

    protected abstract PitchGridViewModel createViewModel();

    protected abstract PitchGridLayoutModel createLayoutModel();

    /** The folder of the class in a class browser. */
    public String getPath() {
        return getCategoryPath();
    }
}
