package unnamed;

import java.util.List;

/**
 * Class descriptors whose setup is named init / initComponents(List) / update.
 * Device descriptors such as PanelDevice.
 */
public abstract class DeviceDefinition extends ClassDescriptor {
    protected DeviceDefinition(String name, int id) {
        super(name, id);
    }

    /**
     * These three overrides are final, so the descriptor's read steps always go through init,
     * initComponents and update. An override of those must call super, or the descriptor's own
     * step is skipped.
     */
    @Override
    protected final void beginRead() {
        init();
    }

    public void init() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        initComponents(members);
    }

    protected void initComponents(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        update();
    }

    public void update() {
        super.endRead();
    }

    /** Whether the device runs in the audio engine's realtime thread. */
    public boolean isRealtime() {
        // Realtime unless the not_engine attribute is Boolean.TRUE; a missing attribute or any
        // other value counts as realtime.
        return !Boolean.TRUE.equals(getAttribute("not_engine"));
    }

    /** The folder of the device in the device browser. */
    public String getPath() {
        return getCategoryPath();
    }
}
