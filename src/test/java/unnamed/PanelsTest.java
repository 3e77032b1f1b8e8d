/*
 * Builds panels without a window and checks how they find each other, hold content and items, lay
 * out labelled content and host popups. TestPanel binds a PanelModel from the model helper. Item
 * is a chain item whose close goes back to the panel's item manager. find walks the node tree to
 * reach the stacks, buttons and boxes a panel builds inside itself. Some tests first create an
 * Application with default preferences and target as its data directory.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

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

    /**
     * Binds its model at construction with false and returns itself as its base panel.
     */
    static final class TestPanel extends BasePanelWidget {
        TestPanel(PanelModel model) { bind(model, false); }
        @Override public BasePanelWidget getBasePanel() { return this; }
    }

    /**
     * A parent handle is made only when a parent id is given, so chain in the first test has none.
     */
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

    /**
     * Collects every node of the given type depth first, each node before its children, descending
     * only through ComponentNode. Tests take get(0) as the first such node in tree order.
     */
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
        // device was given chain's id as its parent, so its parent panel is chain and both share
        // one item manager.
        assertSame(chain, panel.getParentPanel());
        assertSame(chain.getItemManager(), panel.getParentPanel().getItemManager());
        assertNull(chain.getParentPanel());

        // The key names the panel id chain; restoreSettings reads its false back and leaves the
        // panel inactive.
        document.getSettingsStore().put("panel.chain.active", "false");
        chain.restoreSettings(content, document.getSettingsStore());
        assertFalse(chain.isPanelActive());
    }

    @Test
    void removingTheShownFirstOfThreeWidgetsShowsTheNextOne() {
        TestPanel panel = new TestPanel(model(null, "stack", null));
        LinearBox first = LinearBox.createColumn();
        LinearBox second = LinearBox.createColumn();
        panel.setContentWidget(first);
        panel.addContentWidget(second);
        panel.addContentWidget(LinearBox.createColumn());
        // The panel keeps its content widgets in a StackPanel. With first shown, removing it moves
        // the stack to second, the next one added.
        StackPanel stack = find(panel, StackPanel.class).get(0);
        stack.showWidget(first);

        panel.removeContentWidget(first);
        assertSame(second, stack.getCurrent());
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

        // Adding the item makes it the stack's single child and shown page, and the item's adapter
        // lookup reaches the panel.
        panel.getItemManager().onItemAdded(panel, item);
        StackPanel stack = find(panel, StackPanel.class).get(0);
        assertEquals(1, stack.getChildCount());
        assertSame(stack.getCurrent(), stack.getNodes().get(0));
        assertSame(panel, item.getAdapter(BasePanelWidget.class));
        ColorIndicator indicator = find(panel, ColorIndicator.class).get(0);
        // The indicator follows the fill source live, red at first and blue once the value
        // changes.
        assertEquals(Color.RED, indicator.getShownFill());
        item.fill.setValue(Color.BLUE);
        assertEquals(Color.BLUE, indicator.getShownFill());

        // The first IconButton in tree order is the close button. Its click empties the stack,
        // unparents the item and removes its indicator.
        find(panel, IconButton.class).get(0).click();
        assertEquals(0, stack.getChildCount());
        assertNull(item.getParent());
        assertEquals(0, find(panel, ColorIndicator.class).size());
    }

    @Test
    void labeledWidgetPanelShowsItsLabelAboveItsWidgetAndOneLabeledBoxPerItem() {
        PanelModel panelModel = model(null, "labels", null);
        // createContent records each 40 by 20 widget it makes, so the test can tell the panel's
        // own content from the item's.
        ViewContext context = new ViewContext() { @Override public PanelModel getPanelModel() { return panelModel; } };
        StateValue<ColorSwatch> itemBorder = new StateValue<>(null);
        ListItemModel itemModel = new ListItemModel() {
            @Override public com.drarovan.ramona.core.Binding getBorderBinding() { return itemBorder; }
            @Override public StateValue<ColorSwatch> getForeground() { return new StateValue<>(ColorSwatch.white); }
        };
        panelModel.getItems().add(new ItemContext() {
            @Override public PanelModel getPanelModel() { return panelModel; }
            @Override public ListItemModel getItemModel() { return itemModel; }
        });
        List<Widget> made = new ArrayList<>();
        PanelContentModel content = new PanelContentModel() {
            @Override public Widget createContent(ViewContext c) {
                Widget w = new Widget() { @Override protected void paint(com.drarovan.graphics.Context g) { } };
                w.setSize(40, 20);
                made.add(w);
                return w;
            }
            @Override public String getLabel() { return "Gain"; }
        };
        LabeledWidgetPanel panel = LabeledWidgetPanel.create(context, content);
        assertTrue(panel.isValid());
        panel.setSize(100, 200);

        // After the panel is sized to 100 by 200, the content stretches from 40 to width 100 and
        // fills the box below its label.
        LabeledBox box = find(panel, LabeledBox.class).get(0);
        assertEquals("Gain", box.getLabel());
        assertSame(made.get(0), box.getContent());
        assertTrue(box.getLabelHeight() > 0);
        assertEquals(box.getHeight() - box.getLabelHeight(), made.get(0).getHeight());
        assertEquals(100, made.get(0).getWidth());
        panelModel.getBackground().setValue(ColorSwatch.black);
        assertSame(ColorSwatch.black, box.getBackgroundSwatch());

        // the list below the box holds one labelled box per item, bound to the item's colours
        ListPanel list = find(panel, ListPanel.class).get(0);
        assertEquals(1, list.getNodes().size());
        LabeledBox itemBox = (LabeledBox) list.getNodes().get(0);
        // The item box holds the second widget made. The list sits at a vertical offset equal to
        // the box height, directly below the box, and the item border follows the item model's
        // binding.
        assertSame(made.get(1), itemBox.getContent());
        assertEquals(box.getHeight(), find(panel, StackPanel.class).get(0).getOffset(list)[1]);
        itemBorder.setValue(ColorSwatch.white);
        assertSame(ColorSwatch.white, itemBox.borderProperty().getValue());
    }

    @Test
    void popupHostOpensAnActiveAnchorsPopupWithACopyOfItsPaletteAndClosesIt() {
        new Application(new String[0]) {
            @Override public File getAppDataDir() { return new File("target"); }
            { preferences = Preferences.createDefault(); }
        };
        AbstractPopupHost host = new AbstractPopupHost() {
            @Override public NodeHighlight createView(PopupAnchor node) { return null; }
        };
        Palette palette = new Palette(ColorSwatch.black);
        class PopupItem extends ViewNode implements TemplateFactory {
            boolean anchorActive = true;
            @Override public PopupAnchor getPopupAnchor() { return () -> anchorActive; }
            @Override public boolean isWindowScoped() { return false; }
            @Override public void close() { }
            @Override public Palette getPalette() { return palette; }
            @Override public StateValue<Color> getFillSource() { return new StateValue<>(null); }
            @Override public StateValue<Color> getOutlineSource() { return new StateValue<>(null); }
            @Override public StateValue<Boolean> getStateSource() { return new StateValue<>(true); }
            @Override public String getTitle() { return "Mixer"; }
        }
        PopupItem item = new PopupItem();
        item.setStyleSheet(palette);
        // While the anchor reports active, resolveHost answers with this host.
        assertSame(host, host.resolveHost(item, item));

        host.attach(item, item);
        // Attach wraps the item so that the popup view is its grandparent; the view is attached
        // and does not auto-close.
        ViewNode view = (ViewNode) item.getParent().getParent();
        assertTrue(view.isAttached());
        assertFalse(view.isAutoClose());
        // The view's style sheet is a new palette with the same background and a primary style
        // named Popup insert, while the item's palette keeps a null primary style.
        Palette shown = (Palette) view.getStyleSheet();
        assertNotSame(palette, shown);
        assertSame(palette.getBackgroundColor(), shown.getBackgroundColor());
        assertEquals("Popup insert", ((NamedStyle) shown.getPrimaryStyle()).getName());
        assertNull(palette.getPrimaryStyle());
        TitleBar title = find(view, TitleBar.class).get(0);
        assertEquals("Mixer", title.getTitle().getText());

        // Detaching removes the view and unparents the item; with the anchor inactive, resolveHost
        // falls back to NoPopupHost.INSTANCE.
        host.detach(item);
        assertFalse(view.isAttached());
        assertNull(item.getParent());
        item.anchorActive = false;
        assertSame(NoPopupHost.INSTANCE, host.resolveHost(item, item));
    }
}
