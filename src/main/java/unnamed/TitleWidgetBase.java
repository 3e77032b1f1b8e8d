package unnamed;

import java.util.List;

/**
 * Class descriptors whose setup is named buildWidgets / populate(List) / refresh.
 * The title areas of the editors.
 */
public abstract class TitleWidgetBase extends ClassDescriptor {
    protected TitleWidgetBase(String name, int id) {
        super(name, id);
    }

    /**
     * Final, so every read goes through buildWidgets. An override that skips super.buildWidgets()
     * also skips ClassDescriptor.beginRead.
     */
    @Override
    protected final void beginRead() {
        buildWidgets();
    }

    public void buildWidgets() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        // Routes to populate. Overrides must call super.populate(members) or the inherited members
        // are never declared.
        populate(members);
    }

    protected void populate(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        // Routes to refresh. Overrides must call super.refresh() so ClassDescriptor.endRead still
        // runs.
        refresh();
    }

    public void refresh() {
        super.endRead();
    }

    /** The folder of the class in a class browser. */
    public String getLocation() {
        return getCategoryPath();
    }
}
