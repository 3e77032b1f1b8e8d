package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;
import com.drarovan.ramona.core.ValueDescriptor;

import java.util.Objects;

/**
 * An instance of library (ControllerSetup): the settings of a content library, the packaged
 * content root path among them. Changing the path tells the path listeners with an Event of the
 * new path.
 */
public class ClipSettings extends CoreBinding {
    /** The path; the descriptor writes it directly when reading a document. */
    String packagedContentRootPath;

    public String getPackagedContentRootPath() {
        return packagedContentRootPath;
    }

    public void setPackagedContentRootPath(String value) {
        updatePackagedContentRootPath(value);
    }

    public void updatePackagedContentRootPath(String value) {
        String old = packagedContentRootPath;
        packagedContentRootPath = value;
        if (!Objects.equals(old, value)) {
            pathListeners.fireValueChanged(this, value, old);
        }
    }

    public StringValue getPackagedContentRootPathValue() {
        return pathValue;
    }

    public void setObservedPackagedContentRootPath(ValueListener listener) {
        pathListeners.addListener(listener);
    }

    public void setAutomatedPackagedContentRootPath(ValueListener listener) {
        pathListeners.addListener(listener);
    }

    public void removePackagedContentRootPathListener(ValueListener listener) {
        pathListeners.removeListener(listener);
    }

    private final ListenerList pathListeners = new ListenerList();
    private final PathValue pathValue = new PathValue(this);

    private static final class PathValue extends com.drarovan.ramona.core.StringProperty implements StringValue {
        PathValue(ClipSettings owner) {
            super(owner, PATH);
        }
    }

    private static final ValueDescriptor PATH = new ValueDescriptor() {
        @Override
        public Object getRawValue(CoreBinding owner) {
            return ((ClipSettings) owner).getPackagedContentRootPath();
        }

        @Override
        public void applyValue(CoreBinding owner, Object value) {
            ((ClipSettings) owner).setPackagedContentRootPath((String) value);
        }

        @Override
        public void addListener(CoreBinding owner, ValueListener listener) {
            ((ClipSettings) owner).setObservedPackagedContentRootPath(listener);
        }

        @Override
        public void removeListener(CoreBinding owner, ValueListener listener) {
            ((ClipSettings) owner).removePackagedContentRootPathListener(listener);
        }
    };

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getControllerSetup();
    }
}
