package unnamed;

import java.util.List;

/**
 * Class descriptors whose setup is named initialize / initialize(List) / completeInitialization.
 * Chooser widget descriptors such as DeviceNoteSourceChooserWidget.
 */
public abstract class ChooserWidgetBase extends ClassDescriptor {
    protected ChooserWidgetBase(String name, int id) {
        super(name, id);
    }

    /**
     * The final hooks route to initialize, initialize(List) and completeInitialization. Overrides
     * of those must call super to keep the base's work.
     */
    @Override
    protected final void beginRead() {
        initialize();
    }

    public void initialize() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        initialize(members);
    }

    protected void initialize(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        completeInitialization();
    }

    public void completeInitialization() {
        super.endRead();
    }

    /** Whether the chooser is listed in the widget browser. */
    public boolean isListed() {
        // Every chooser is listed unless a subclass overrides this.
        return true;
    }

    public String getCategory() {
        return getCategoryPath();
    }
}
