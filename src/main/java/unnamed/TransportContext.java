package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

/**
 * Class descriptors whose setup is named initialize / initializeFields(List) / afterInitialize,
 * whose members are added with registerField and whose instances come from createObject (the
 * master device object types; the first commit also calls this family PropertyHandle).
 */
public abstract class TransportContext extends ClassDescriptor {
    protected TransportContext(String name, int id) {
        super(name, id);
    }

    /**
     * Each final override here forwards to a hook whose default calls the base method, so
     * subclasses override the hook, not the base method.
     */
    @Override
    protected final void beginRead() {
        initialize();
    }

    /**
     * An override that does not call super.initialize skips the base beginRead.
     */
    public void initialize() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        initializeFields(members);
    }

    protected void initializeFields(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        afterInitialize();
    }

    public void afterInitialize() {
        super.endRead();
    }

    @Override
    protected final CoreBinding allocateInstance() {
        return createObject();
    }

    protected CoreBinding createObject() {
        return super.allocateInstance();
    }

    /**
     * Does the same as register.
     */
    protected final void registerField(Property member, List members) {
        register(member, members);
    }

    /** Whether the audio engine mirrors objects of the class. */
    public boolean isEngineSide() {
        return true;
    }

    /** Whether the class has one shared default object (getDefaultObject). */
    public boolean hasDefaultObject() {
        return false;
    }

    public CoreBinding getDefaultObject() {
        return null;
    }

    /**
     * Override getCategory to change the path; its default calls the base getCategoryPath.
     */
    @Override
    public String getCategoryPath() {
        return getCategory();
    }

    public String getCategory() {
        return super.getCategoryPath();
    }
}
