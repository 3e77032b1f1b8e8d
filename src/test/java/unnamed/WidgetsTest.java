/*
 * Tests widgets by painting them into ARGB bitmaps drawn with Java2D and sampling pixels, and by
 * driving models, drag events and choosers and then checking the values they expose. BitmapDisplay
 * lends widgets a graphics factory and answers window requests with null. The paint helper sizes a
 * bitmap to the widget, paints into it, disposes the context and returns the image, and blue turns
 * one pixel into a fraction that can be compared with a style colour. The drag tests build events
 * against a proxy window handle whose every method returns null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarovan.graphics.Context;
import com.drarovan.graphics.GraphicsFactory;
import com.drarovan.graphics.Java2DBitmap;
import com.drarovan.graphics.Java2DGraphicsFactory;
import com.drarovan.graphics.PixelFormat;
import com.drarovan.windowing_system.Display;
import com.drarovan.windowing_system.FileChooser;
import com.drarovan.windowing_system.PopupWindowHandle;
import com.drarovan.windowing_system.TitledWindowHandle;
import com.drarovan.windowing_system.WindowEventListener;
import com.drarovan.windowing_system.WindowingSystem;

import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

/**
 * Widgets painted into bitmaps of a display that draws with Java2D.
 */
class WidgetsTest {

    /** A display with no windows: only its graphics factory is used. */
    static final class BitmapDisplay extends Display {
        /**
         * One factory per display, returned by every getGraphicsFactory call.
         */
        private final GraphicsFactory factory = new Java2DGraphicsFactory();
        @Override public GraphicsFactory getGraphicsFactory() { return factory; }
        /**
         * Window creation and the windowing system all return null here, so any code that asks
         * this display for a window gets null back.
         */
        @Override public WindowingSystem getWindowingSystem() { return null; }
        @Override public boolean isReady() { return true; }
        @Override public TitledWindowHandle createTitledWindow(TitledWindowHandle parent, int x, int y, int width,
            int height, WindowEventListener listener, boolean resizable, boolean startAsFullscreen) { return null; }
        @Override public PopupWindowHandle createPopupWindow(int x, int y, int width, int height,
            WindowEventListener listener) { return null; }
        @Override public FileChooser createFileChooser(TitledWindowHandle owner) { return null; }
        @Override public void dispose() { }
        @Override protected void deliverEvent(ReducibleEvent event) { }
    }

    /**
     * The bitmap size truncates the widget's size to whole pixels, so a width of 32.7 gives 32
     * columns; the context is disposed after painting and before the image is read.
     */
    static BufferedImage paint(final Widget widget) {
        final Java2DBitmap bitmap = new Java2DBitmap((int) widget.getWidth(), (int) widget.getHeight(), PixelFormat.ARGB32);
        final Context context = bitmap.createContext();
        widget.paintAll(context);
        context.dispose();
        return bitmap.getImage();
    }

    static float blue(final BufferedImage image, final int x, final int y) {
        // getRGB packs ARGB into an int whose low 8 bits are blue; dividing by 255 gives 0..1, so
        // 0xff8040c0 yields 192 / 255 ≈ 0.753, on the same scale the tests compare with
        // Color.getBlue.
        return (image.getRGB(x, y) & 0xff) / 255f;
    }

    @Test
    void knobArcFollowsTheValue() {
        final ArcKnobWidget knob = ArcKnobWidget.createDefault();
        // The knob is bound to a host at 96 before its size is read, and the next assertion
        // expects a width of 32 there.
        knob.bindDisplay(new DisplayHost(new BitmapDisplay(), 96));
        assertEquals(32, knob.getWidth());
        // Value 0.5 sits at the top of the 280 degree arc: 130 + 140 = 270 degrees, on the track
        // 12 units above the centre (16, 16).
        knob.setValue(0.2);
        // At 0.2 the arc ends at 130 + 0.2 * 280 = 186 degrees, short of 270, so (16, 4) shows
        // only the track; at 0.8 it reaches 354 degrees and covers that pixel. With y growing
        // downward, 270 degrees gives 16 - 12 = 4.
        final BufferedImage low = paint(knob);
        knob.setValue(0.8);
        final BufferedImage high = paint(knob);
        final Color valueColor = WidgetStyle.createDefault().getDefaultTrackPaint().getAbsoluteColor();
        final Color trackColor = WidgetStyle.createDefault().getTextSwatch().getAbsoluteColor();
        // Only the blue channel is compared, within 0.1 of the style colour.
        assertTrue(Math.abs(blue(high, 16, 4) - valueColor.getBlue()) < 0.1, "lit at 0.8");
        assertTrue(Math.abs(blue(low, 16, 4) - trackColor.getBlue()) < 0.1, "unlit at 0.2");
        // Both paint the track start (value 0 at 130 degrees) the same.
        final int x0 = (int) Math.round(16 + 12 * Math.cos(Math.toRadians(135)));
        final int y0 = (int) Math.round(16 + 12 * Math.sin(Math.toRadians(135)));
        // The sampled point lies at 135 degrees: x = round(16 - 8.49) = 8 and y = round(16 + 8.49)
        // = 24. Both values 0.2 and 0.8 reach past it, so the two images match there.
        assertEquals(low.getRGB(x0, y0), high.getRGB(x0, y0));
        assertNotEquals(low.getRGB(16, 4), high.getRGB(16, 4));
        // The handle, a line in the fill colour from 4 to 14 units out, points at the value:
        // straight up at 0.5, though the origin stays at 0.
        knob.setValue(0.5);
        final Color fillColor = WidgetStyle.createDefault().getFillSwatch().getAbsoluteColor();
        // (16, 8) is 8 units straight above the centre, inside the handle's 4 to 14 unit span and
        // away from the track at 12 units.
        assertTrue(Math.abs(blue(paint(knob), 16, 8) - fillColor.getBlue()) < 0.1, "handle at 0.5");
    }

    @Test
    void knobTakesAStyleAndMetricsByName() {
        final ArcKnobWidget knob = ArcKnobWidget.createDefault();
        final ProviderBase provider = knob.getProvider();
        final NamedStyle style = new NamedStyle("Knob test style", WidgetStyle.createDefault());
        final NamedMetrics metrics = new NamedMetrics("Knob test metrics", WidgetMetrics.createDefault());
        provider.styles().add(style.getName(), style);
        provider.metrics().add(metrics.getName(), metrics);
        // The style and metrics are first registered under their names in the knob's provider, so
        // these by-name calls resolve them there. The metrics are applied through
        // applyPaletteByName.
        knob.applyStyleByName(style.getName());
        knob.applyPaletteByName(metrics.getName());
        // assertSame requires the very instances that were registered.
        assertSame(style, knob.getStyle());
        assertSame(metrics, knob.getMetrics());
    }

    @Test
    void numberFieldPaintsItsLabelInItsRing() {
        final NumberFieldWidget field = WidgetRegistry.iconNumberFieldWidgetType().createDefaultWidget();
        field.bindModel(new WidgetModel("Gain", new ContinuousBinding(ColorSwatch.createAbsolute("Gain", Color.WHITE))));
        // The bitmap takes the field's preferred size, and the field is drawn with paint rather
        // than paintAll.
        final Java2DBitmap bitmap = new Java2DBitmap((int) field.getPreferredSize().getWidth(), (int) field.getPreferredSize().getHeight(), PixelFormat.ARGB32);
        final Context context = bitmap.createContext();
        field.paint(context);
        context.dispose();
        // Only pixels exactly equal to opaque white (0xffffffff) are counted, so any blended edge
        // pixel is left out. More than 10 shows that the white of the bound swatch reached the
        // bitmap.
        int lit = 0;
        for (int x = 0; x < bitmap.getImage().getWidth(); x++)
            for (int y = 0; y < bitmap.getImage().getHeight(); y++)
                lit += bitmap.getImage().getRGB(x, y) == 0xffffffff ? 1 : 0;
        assertTrue(lit > 10, "white label pixels: " + lit);
    }

    @Test
    void levelMeterMapsDecibelsToBarLength() {
        // -22 dB lies halfway on the meter scale (-46 dB .. +2 dB).
        final double level = Math.pow(10.0, -22.0 / 20.0);
        // The scale spans 48 dB, so -22 dB sits 24 dB above -46 dB, exactly half. The level passed
        // in is the linear amplitude 10^(-22/20) ≈ 0.079.
        final LevelMeter vertical = LevelMeter.create();
        vertical.setMapping(LevelMeter.getDecibelMapping());
        vertical.setSize(10, 100);
        vertical.setLevel(level);
        final BufferedImage v = paint(vertical);
        // The bar rises from the bottom to the middle.
        assertEquals(v.getRGB(5, 95), v.getRGB(5, 53));
        assertNotEquals(v.getRGB(5, 53), v.getRGB(5, 47));
        assertEquals(v.getRGB(5, 47), v.getRGB(5, 5));

        final LevelMeter horizontal = LevelMeter.create();
        horizontal.setOrientation(com.drarovan.base.geom.Orientation.HORIZONTAL);
        horizontal.setMapping(LevelMeter.getDecibelMapping());
        horizontal.setSize(100, 10);
        horizontal.setLevel(level);
        final BufferedImage h = paint(horizontal);
        // The bar runs from the left to the middle, in the bar colour of the vertical meter.
        assertEquals(v.getRGB(5, 53), h.getRGB(47, 5));
        assertEquals(v.getRGB(5, 47), h.getRGB(53, 5));
    }

    /**
     * Every method of this proxy returns null, so it can serve only as the source window of the
     * events built below.
     */
    static final com.drarovan.windowing_system.TopLevelWindowHandle WINDOW =
        (com.drarovan.windowing_system.TopLevelWindowHandle) java.lang.reflect.Proxy.newProxyInstance(
            WidgetsTest.class.getClassLoader(),
            new Class<?>[] {com.drarovan.windowing_system.TopLevelWindowHandle.class}, (proxy, method, args) -> null);

    static DragEvent enter(final double x, final double y) {
        // The same point is passed in both coordinate pairs.
        return new DragEnterEvent(WINDOW, 0, InputAction.NONE, false, Modifiers.NONE, x, y, x, y, 0, 0, null);
    }

    static DragEvent drop(final double x, final double y) {
        return new DropEvent(WINDOW, 0, InputAction.NONE, false, Modifiers.NONE, x, y, x, y, 0, 0, null, null) {
            // The empty override makes action changes during handling do nothing.
            @Override protected void onActionChanged() { }
        };
    }

    @Test
    void setValueDragShowsItsValuesWhileOverTheArea() {
        // The value set handed over on entry, later expected back through the drag's target.
        final ValueSet velocity = new ValueSet(java.util.Map.of("velocity", 0.5));
        final SetValueDrag drag = new SetValueDrag(java.util.List.of("note"),
            new DragBounds(new com.drarovan.base.geom.DoubleRectangle(0, 0, 100, 20)), 0, 1, 0.01, velocity);
        final java.util.List<Object> seen = new java.util.ArrayList<>();
        // Records the new value of each event the target fires, in order.
        drag.getTarget().addListener(event -> seen.add(((Event) event).getNewValue()));

        // x = 150 lies outside the 100 wide area, so no event is fired.
        drag.handle(enter(150, 10));
        assertEquals(java.util.List.of(), seen);
        drag.handle(enter(50, 10));
        drag.handle(new DragExitEvent(WINDOW, 0, InputAction.NONE, false, Modifiers.NONE, 50, 10, 50, 10, 0, 0, null));
        drag.handle(enter(60, 10));
        drag.handle(drop(60, 10));
        // Entering at 50 shows the values, leaving clears them to null, and entering at 60 shows
        // them again. The drop inside the area adds no entry, and the target keeps the values.
        assertEquals(java.util.Arrays.asList(velocity, null, velocity), seen);
        assertEquals(velocity, drag.getTarget().getValue());
        // A drop outside the area cancels, which takes the shown values away.
        drag.handle(drop(160, 10));
        assertEquals(null, drag.getTarget().getValue());
    }

    @Test
    void automationTypeChooserSetsTheModeAndShowsEachModesColourIconAndLabel() {
        // Shared by every Source built below, so both choosers read and write the same mode and
        // value models.
        final StateValue<Object> mode = new StateValue<>(BlendMode.ABSOLUTE);
        final StateValue<Object> additive = new StateValue<>(false);
        final class Source implements AutomationTypeSource {
            final ChooserSource target;
            Source(ChooserSource target) { this.target = target; }
            @Override public Object getSourceModel() { return this; }
            @Override public ChooserSource getTarget() { return target; }
            @Override public StateValue<Object> getModeModel() { return mode; }
            /**
             * The chooser and row models are new objects on each call.
             */
            @Override public StateValue<Object> getChooserModel() { return new StateValue<>(true); }
            @Override public StateValue<Object> getValueModel() { return additive; }
            @Override public StateValue<Object> getRowModel() { return new StateValue<>(false); }
        }
        // A parameter target offers three modes.
        final AutomationTypeChooser chooser = AutomationTypeChooser.create(new Source(new ParameterSource() { }));
        final ChooserWidget widget = (ChooserWidget) chooser.getNodes().get(0);
        assertEquals(3, widget.getItems().length);
        // Index 1 maps to ADDITIVE, and selecting it writes both the shared mode model and the
        // chooser's own value.
        widget.select(1);
        assertEquals(BlendMode.ADDITIVE, mode.getValue());
        assertEquals(BlendMode.ADDITIVE, chooser.getValue());
        // Setting the model from outside moves the widget's selection with it.
        mode.setValue(BlendMode.MULTIPLICATIVE);
        assertEquals(BlendMode.MULTIPLICATIVE, widget.getSelectionNode().getValue());

        final com.drarovan.flt.widget.theme.ModeColors colors = chooser.getTheme().getColors().getAutomationColors().getModeColors();
        assertEquals(colors.getAdditiveColor(), widget.getColorProvider().getColor(BlendMode.ADDITIVE));
        assertEquals(colors.getMultiplicativeColor(), widget.getColorProvider().getColor(BlendMode.MULTIPLICATIVE));
        // While the value model is false the additive icon is the empty variant.
        assertEquals("automation_type/empty_add_modulation.svg", ((Icon) widget.getIconProvider().getIcon(BlendMode.ADDITIVE)).getResourceName());
        additive.setValue(true);
        // With the value model true and the chooser active, the additive icon switches to its
        // filled variant.
        chooser.setActive(true);
        assertEquals("automation_type/add_modulation.svg", ((Icon) widget.getIconProvider().getIcon(BlendMode.ADDITIVE)).getResourceName());
        assertEquals("automation_type/clip_automation.svg", ((Icon) widget.getIconProvider().getIcon(BlendMode.ABSOLUTE)).getResourceName());
        assertEquals("", ((TextValue) widget.getLabelProvider().createLabel(BlendMode.ADDITIVE)).getText());

        // a target that is neither a parameter nor a modulation offers absolute automation only
        final ChooserWidget fixed = (ChooserWidget) AutomationTypeChooser.create(new Source(new ChooserSource() { })).getNodes().get(0);
        assertEquals(1, fixed.getItems().length);
        fixed.select(0);
        // The shared mode model already holds MULTIPLICATIVE from earlier in this test, and that
        // is the value expected after select(0).
        assertEquals(BlendMode.MULTIPLICATIVE, mode.getValue());
    }

    @Test
    void automationEditorShowsTheSelectedKindsControlsInItsModeHandle() {
        // The instance is not kept, so whatever the test needs from it comes from constructing it.
        // Its instance initializer sets the preferences after the Application constructor has run.
        new com.drarovan.flt.app.Application(new String[0]) {
            @Override public java.io.File getAppDataDir() { return new java.io.File("target"); }
            { preferences = com.drarovan.flt.prefs.Preferences.createDefault(); }
        };
        final ClipEditorModel model = new ClipEditorModel(new SnapSetting(1), new GridModel(4));
        // TRANSPOSE gets automation info up front, while AMPLITUDE and CLIP_FADES are selected
        // later without any.
        model.setAutomationInfo(AutomationKind.TRANSPOSE, new AutomationInfo(null, new com.drarovan.ramona.core.AutomationLink(null)));
        final Lane lane = new Lane();
        // A settable parameter that always reads 0.0 and ignores writes and listeners.
        lane.setParameter(new Parameter2() {
            @Override public Object getValue() { return 0.0; }
            @Override public boolean isSettable() { return true; }
            @Override public void setValue(Object value) { }
            @Override public void addListener(ValueListener listener) { }
            @Override public void removeListener(ValueListener listener) { }
        });
        final Clip clip = new Clip(0, 4, 0) { @Override public boolean isNoteClip() { return false; } };
        clip.setLane(lane);
        clip.setState(new ClipState(model, new EditorProject(null)));
        final SnapSetting snap = new SnapSetting(0.25);
        // The editor state supplier carries a 0.25 snap, separate from the model's snap of 1.
        final AutomationEditorWidget editor = AutomationEditorWidget.create(clip, () -> new EditorState(snap));
        assertSame(clip, editor.getContent());
        final Handle handle = editor.findChildren(Handle.class).get(0);
        // The handle starts hidden before any kind is selected.
        assertFalse(handle.isVisible());

        model.getSelectedKind().setValue(AutomationKind.AMPLITUDE);
        assertTrue(handle.isVisible());
        final Labels labels = editor.findChildren(Labels.class).get(0);
        // AMPLITUDE shows the handle with labels from +18 down to -Inf.
        assertEquals("+18", labels.getTopLabel());
        assertEquals("-Inf", labels.getBottomLabel());

        model.getSelectedKind().setValue(AutomationKind.TRANSPOSE);
        assertTrue(editor.findChildren(Labels.class).isEmpty());
        final ControlPanel panel = editor.findChildren(ControlPanel.class).get(0);
        final SnapButton snapButton = editor.findChildren(SnapButton.class).get(0);
        // The snap button is tied to the model's snap setting, not the editor state's.
        assertSame(model.getSnapSetting(), snapButton.getSnapNode().getValue());
        snapButton.click();
        assertEquals(Boolean.TRUE, model.getSnapEnabled().getValue());
        final RenderRange range = new RenderRange(1, 3);
        editor.setClipData(new ClipData(range));
        // The range given with the clip data reaches the panel's editor as the same instance.
        assertSame(range, panel.getEditor().getRange());

        model.getSelectedKind().setValue(AutomationKind.CLIP_FADES);
        // Selecting CLIP_FADES hides the handle again.
        assertFalse(handle.isVisible());
    }
}
