package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.drarovan.flt.app.Application;
import com.drarovan.flt.document_view_settings.DocumentViewSettings;
import com.drarovan.flt.prefs.Preferences;
import com.drarovan.flt.widget.theme.Palette;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Panels bound to their models in a document, and the item list of a panel.
 */
class PanelsTest {

    static final class TestPanel extends BasePanelWidget {
        TestPanel(PanelModel model) { bind(model, false); }
        @Override public BasePanelWidget getBasePanel() { return this; }
    }

    static PanelModel model(DocumentHandle document, String id, String parentId) {
        return new PanelModel(document, new PanelHandle(id), parentId == null ? null : new PanelHandle(parentId)) { };
    }

    /** An item panel whose close tells the panel's item manager, as its owner does. */
    static final class Item extends ViewNode implements TemplateFactory {
        final StateValue<Color> fill = new StateValue<>(Color.RED);
        ItemManager manager;
        @Override public boolean isWindowScoped() { return false; }
        @Override public void close() { manager.onItemRemoved(this); }
        @Override public Palette getPalette() { return new Palette(ColorSwatch.transparent); }
        @Override public StateValue<Color> getFillSource() { return fill; }
        @Override public StateValue<Color> getOutlineSource() { return new StateValue<>(null); }
        @Override public StateValue<Boolean> getStateSource() { return new StateValue<>(true); }
    }

    static <T> List<T> find(BindingHost node, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(node)) found.add(type.cast(node));
        if (node instanceof ComponentNode)
            for (BindingHost child : ((ComponentNode) node).getNodes()) found.addAll(find(child, type));
        return found;
    }

    @Test
    void nestedPanelFindsItsParentsItemManagerAndPanelStateIsRestored() {
        DocumentHandle document = DocumentHandle.create(Project.createNew("test"), new ArrayList<>(), DocumentViewSettings.createDefault());
        TestPanel chain = new TestPanel(model(document, "chain", null));
        TestPanel device = new TestPanel(model(document, "device", "chain"));
        LinearBox content = LinearBox.createColumn();
        device.setContentWidget(content);

        // the lookup FloatMainApplication.findItemManager makes for a node inside a panel
        BasePanelWidget panel = content.getAdapter(BasePanelWidget.class);
        assertSame(device, panel);
        assertSame(chain, panel.getParentPanel());
        assertSame(chain.getItemManager(), panel.getParentPanel().getItemManager());
        assertNull(chain.getParentPanel());

        document.getSettingsStore().put("panel.chain.active", "false");
        chain.restoreSettings(content, document.getSettingsStore());
        assertFalse(chain.isPanelActive());
    }

    @Test
    void chainItemIsShownWithItsHeaderAndItsCloseButtonRemovesIt() {
        new Application(new String[0]) {
            @Override public File getAppDataDir() { return new File("target"); }
            { preferences = Preferences.createDefault(); }
        };
        TestPanel panel = new TestPanel(model(null, "chain", null));
        Item item = new Item();
        item.manager = panel.getItemManager();

        panel.getItemManager().onItemAdded(panel, item);
        StackPanel stack = find(panel, StackPanel.class).get(0);
        assertEquals(1, stack.getChildCount());
        assertSame(stack.getCurrent(), stack.getNodes().get(0));
        assertSame(panel, item.getAdapter(BasePanelWidget.class));
        ColorIndicator indicator = find(panel, ColorIndicator.class).get(0);
        assertEquals(Color.RED, indicator.getShownFill());
        item.fill.setValue(Color.BLUE);
        assertEquals(Color.BLUE, indicator.getShownFill());

        find(panel, IconButton.class).get(0).click();
        assertEquals(0, stack.getChildCount());
        assertNull(item.getParent());
        assertEquals(0, find(panel, ColorIndicator.class).size());
    }
}
