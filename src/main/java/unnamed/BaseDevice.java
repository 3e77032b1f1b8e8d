package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named declare / declare(List) / reset, whose instances come
 * from newDevice: the devices made of modules (MatrixSlotDevice), with the layout of their
 * modules.
 */
public abstract class BaseDevice extends ClassDescriptor {
    protected BaseDevice(String name, int id) {
        super(name, id);
    }

    @Override
    protected final void beginRead() {
        // The final overrides send the ClassDescriptor hooks to declare, declare(List), reset and
        // newDevice; an override of those that skips super drops ClassDescriptor's own step.
        declare();
    }

    public void declare() {
        // ClassDescriptor's beginRead, which the final override would otherwise never reach.
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        declare(members);
    }

    protected void declare(List members) {
        // ClassDescriptor's property list, which the final override would otherwise never reach.
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        reset();
    }

    public void reset() {
        super.endRead();
    }

    @Override
    protected final CoreBinding createBinding() {
        // Instances always come through newDevice, which subclasses may override.
        return newDevice();
    }

    protected CoreBinding newDevice() {
        return super.createBinding();
    }

    /** The layout of the device's modules. */
    protected abstract LayoutBase createLayoutBase();

    /** A passive device only passes its input on. */
    public boolean isPassive() {
        return false;
    }

    /** The name the device is shown under. */
    public String getDeviceName() {
        return getName();
    }
}
