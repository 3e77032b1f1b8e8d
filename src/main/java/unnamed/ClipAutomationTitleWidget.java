/*
 * Title-area widget created under a fixed name with flags 0 that reports the location
 * "core/timeline". buildWidgets fills it with the entries from the service registry, and the other
 * overrides delegate to the base class.
 */
package unnamed;

import java.util.List;

public class ClipAutomationTitleWidget extends TitleWidgetBase {
    public ClipAutomationTitleWidget() {
        super("clip_automation_editor_title_area_widget", 0);
    }

    protected ClipAutomationTitleWidget(String name, int flags) {
        super(name, flags);
    }

    @Override
    public void buildWidgets() {
        List entries = ServiceRegistry.getEntries();
        this.populate(entries);
    }

    @Override
    protected void populate(List entries) {
        super.populate(entries);
    }

    @Override
    public void refresh() {
        super.refresh();
    }

    @Override
    public String getLocation() {
        return "core/timeline";
    }
}
