/*
 * Builds a clip automation editor: a framed column with a right-aligned panel above a ruler,
 * placed in a row next to a side handle made from a mode bank. Instances come from create, which
 * runs buildContent, then finishCreation, then an invariant check when assertions are on.
 * handleMode takes the same lane, clip, state and handle that the bank's listener is given; it
 * shows or hides the handle and returns a snap control stacked over either a lane editor or value
 * labels. The clipData field supplies the value range for every control panel, and activity,
 * selection and focus changes reapply the panel palette.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.base.geom.Side;
import com.drarovan.base.geom.LongSize;
import com.drarovan.flt.widget.theme.Palette;
import com.drarovan.flt.widget.theme.Theme;
import com.drarovan.base.geom.Alignment;
import com.drarovan.ramona.core.AutomationLink;
import com.drarovan.ramona.core.DoubleAttribute;
import java.util.Iterator;
import java.util.List;

public class AutomationEditorWidget extends BaseEditorWidget {
    /**
     * Clipping, opaque, framed wrapper around the panel and ruler column; it is the first child of
     * the outer row.
     */
    private ComponentNode editorFrame;
    private PanelWidget contentPanel;
    /**
     * Null until setClipData is called; lane editors built while it is set take its range as they
     * are created.
     */
    private ClipData clipData;
    /**
     * True when assertions are off for this class, which skips the invariant check in create and
     * the non-null check in buildModeRow.
     */
    static final boolean assertionsDisabled = !AutomationEditorWidget.class.desiredAssertionStatus();

    public static AutomationEditorWidget create(Clip clip, Context context) {
        AutomationEditorWidget widget = new AutomationEditorWidget();
        widget.buildContent(clip, context);
        // The order matters: content is built before finishCreation, and invariants are checked
        // only after both have run.
        widget.finishCreation();
        if (!assertionsDisabled && !Asserts.check(widget.checkInvariants())) {
            throw new AssertionError();
        } else {
            return widget;
        }
    }

    protected AutomationEditorWidget() {
    }

    protected final void buildContent(Clip clip, Context context) {
        super.initialize(clip, context);
        this.initWidget();
        Theme theme = this.loadTheme();
        ClipState state = clip.getState();
        ClipEditorModel model = state.getModel();
        Lane lane = clip.getLane();
        SnapSetting snap = context.getEditorState().getSnapSetting();
        this.contentPanel = PanelWidget.create(clip.getPanelModel());
        this.contentPanel.setAlignment(Alignment.RIGHT);
        // The same padded node is attached to the snap setting and also placed in the column, so
        // the binding and the layout share one node.
        ComponentNode paddedPanel = ComponentNode.withInsets(this.contentPanel, 5, 5, 3, 3);
        this.attach(paddedPanel.getNode(), snap);
        Ruler ruler = Ruler.create(model);
        ruler.setStart(0.5F);
        ruler.setEnd(0.5F);
        // The ruler node is bound to a grid background that is painted from the snap setting and
        // the model's grid model.
        this.attach(ruler.getNode(), new GridBackground(new GridPaint(snap), model.getGridModel()));
        Container column = Container.createWithSpacing(5);
        column.add(paddedPanel);
        column.add(ruler);
        this.editorFrame = ComponentNode.wrap(column, 5);
        this.editorFrame.setClipping(true);
        this.editorFrame.setOpaque(true);
        ThemeStyles styles = theme.getStyles();
        this.editorFrame.setFrameStyle(styles.getFrameStyles().resolve(this.getStyle()));
        this.editorFrame.setBackground((ColorLink)this.getColorScheme().getEditorBackground());
        Bank bank = Bank.create();
        Handle handle = Handle.create(bank, Side.LEFT);
        bank.applySettings(Settings2.getDefault());
        bank.addListener(new ModeSelectionListener(this, lane, clip, state, handle));
        // Binds the bank's selected value to the model's selected kind, so the chosen automation
        // kind is kept in the model.
        this.attach(bank.getSelectedValue(), model.getSelectedKind());
        Container row = Container.createHorizontal();
        // Grow index 1 refers to the second child added below, the handle; the editor frame is
        // child 0.
        row.setGrowIndex(1);
        row.add(ComponentNode.wrap(this.editorFrame, -1));
        row.add(handle);
        row.setBackground((ColorLink)theme.getSurfaces().getEditorSurface());
        this.addDevice(row);
        // Applies the palette once at the end, so the widget is styled before any active, selected
        // or focus change happens.
        this.refreshTheme();
    }

    public Clip getClip() {
        return (Clip)super.getContent();
    }

    /**
     * The handle is visible only for a kind other than NONE, TIMING, ONSETS and CLIP_FADES, and
     * only when the lane has a parameter and the widget is not read-only. For example, PANNING on
     * a lane with no parameter hides it. The mode row is built and returned in every case.
     */
    ComponentNode handleMode(AutomationKind kind, Lane lane, Clip clip, ClipState state, Handle handle) {
        if (!kind.equals(AutomationKind.NONE) && !kind.equals(AutomationKind.TIMING) && !kind.equals(AutomationKind.ONSETS) && !kind.equals(AutomationKind.CLIP_FADES)) {
            if (lane.getParameter() != null && !this.isReadOnly()) {
                handle.setVisible(true);
            } else {
                handle.setVisible(false);
            }
        } else {
            handle.setVisible(false);
        }

        return this.buildModeRow(kind, lane, clip, state);
    }

    private ComponentNode buildModeRow(AutomationKind kind, Lane lane, Clip clip, ClipState state) {
        ClipEditorModel model = state.getModel();
        AutomationInfo info = model.getAutomationInfo(kind);
        ComponentNode snapControl;
        ComponentNode editor;
        // TRANSPOSE gets a lane editor scaled by the kind's scale and a snap button bound to the
        // model's snap setting. Every other kind gets a Labels column with a null snap, so
        // buildSnapControl returns a placeholder toggle instead.
        if (kind.equals(AutomationKind.TRANSPOSE)) {
            editor = this.buildLaneEditor(lane, state, Measure.from(kind.getScale()), info);
            snapControl = this.buildSnapControl((SnapSetting)model.getSnapSetting());
        } else {
            Labels labels = Labels.create();
            labels.applySettings(LabelSettings.defaults());
            if (kind.equals(AutomationKind.AMPLITUDE)) {
                // AMPLITUDE shows +18, -Inf and 0; PANNING shows R and L with a single-space
                // centre; all other kinds get empty strings.
                labels.setTopLabel("+18");
                labels.setBottomLabel("-Inf");
                labels.setCenterLabel("0");
            } else if (kind.equals(AutomationKind.PANNING)) {
                labels.setTopLabel("R");
                labels.setBottomLabel("L");
                labels.setCenterLabel(" ");
            } else {
                labels.setTopLabel("");
                labels.setBottomLabel("");
                labels.setCenterLabel("");
            }

            editor = labels;
            snapControl = this.buildSnapControl((SnapSetting)null);
        }

        if (!assertionsDisabled && !Asserts.check(editor != null)) {
            throw new AssertionError();
        } else {
            // The snap control is child 0 and the editor child 1, so grow index 1 points at the
            // editor.
            Container stack = Container.createVertical();
            stack.setGrowIndex(1);
            stack.add(snapControl);
            stack.add(editor);
            return stack;
        }
    }

    /**
     * Builds a compact control for the automation info's parameter. The parameter is bound through
     * a Binder with the given modulator, and values are shown in the project's display value
     * format. The control is wrapped in a titleless, scrollable ControlPanel that fills the
     * available height.
     */
    private ComponentNode buildLaneEditor(Lane lane, BankSource source, ModulatorSource modulator, AutomationInfo info) {
        DoubleAttribute parameter = info.getParameter();
        AutomationLink link = info.getLink();
        ControlBuilder builder = ControlBuilder.create(source, source.getProject().getSettings().getDisplay().getValueFormat(), new Binder(modulator, parameter), true);
        builder.setCompact(true);
        builder.applySettings(LabelSettings.defaults());
        this.attach(builder.getValueNode(), parameter);
        this.attach(builder.getLinkNode(), link);
        ControlPanel panel = ControlPanel.wrap(builder);
        panel.setTitleVisible(false);
        panel.setFillHeight(true);
        panel.setScrollable(true);
        // When clipData is not set yet, the range is applied later, when setClipData walks every
        // ControlPanel child.
        if (this.clipData != null) {
            panel.getEditor().setRange(this.clipData.getRange());
        }

        // The editor's link target and the builder's link node are attached to the same link, so
        // both follow one automation link.
        this.attach(panel.getEditor().getLinkTarget(), link);
        return panel;
    }

    /**
     * A non-null setting gives a borderless snap button with an icon, a translated tooltip and a
     * binding to that setting. A null setting gives a flat placeholder toggle. Both get a minimum
     * size of 24 and a preferred size of 25, the control surface background, and a binding to the
     * model's snap-enabled value through getClip. That lookup needs the clip set by initialize.
     */
    private ComponentNode buildSnapControl(SnapSetting snap) {
        Theme theme = this.loadTheme();
        ComponentNode control;
        if (snap != null) {
            SnapButton button = SnapButton.create();
            StyleSet<WidgetStyle> buttonStyles = theme.getButtonStyles();
            button.setIcon("snap_settings/snap_vertical.svg");
            button.setStyle((ButtonStyle)buttonStyles.find("Borderless"));
            button.setMinimumSize(new LayoutHint(24L));
            button.setPreferredSize(new LayoutHint(25L));
            button.setTooltip(Text.translate("note_expression.snap_to_semitones"));
            this.attach(button.getSnapNode(), snap);
            control = button;
        } else {
            ToggleControl toggle = ToggleControl.create();
            toggle.setPlaceholder(true);
            toggle.setFlat(true);
            toggle.setMinimumSize(new LayoutHint(24L));
            toggle.setPreferredSize(new LayoutHint(25L));
            toggle.setBackground((ColorLink)theme.getSurfaces().getControlSurface());
            control = toggle;
        }

        control.setBackground((ColorLink)theme.getSurfaces().getControlSurface());
        ClipEditorModel model = this.getClip().getState().getModel();
        this.attach(control.getNode(), model.getSnapEnabled());
        return control;
    }

    @Override
    public LongSize getPreferredSize() {
        // Keeps the base widget's preferred width and takes the height from computeHeight with
        // 100.
        return new LongSize(super.getPreferredSize().getWidth(), this.computeHeight(100L));
    }

    @Override
    public Renderer createRenderer() {
        return RendererFactory.create();
    }

    /**
     * Stores the data, then sets the range on the editor of each ControlPanel found among the
     * children. clipData is dereferenced once per panel, so a null argument throws only when at
     * least one panel exists.
     */
    public void setClipData(ClipData clipData) {
        this.clipData = clipData;
        List panels = this.findChildren(ControlPanel.class);
        Iterator iterator = panels.iterator();

        while(iterator.hasNext()) {
            Object panel = iterator.next();
            ((ControlPanel)panel).getEditor().setRange(clipData.getRange());
        }

    }

    @Override
    protected void onLayout(Layout layout, double x, double y, InputAction action) {
        super.onLayout(layout, x, y, action);
    }

    @Override
    protected void onActiveChanged(boolean active) {
        super.onActiveChanged(active);
        this.refreshTheme();
    }

    @Override
    protected void onSelectedChanged(boolean selected) {
        super.onSelectedChanged(selected);
        this.refreshTheme();
    }

    @Override
    protected void onFocusChanged(boolean focused) {
        super.onFocusChanged(focused);
        this.refreshTheme();
    }

    /**
     * Reads the panel style on every call, so a theme change is picked up on the next active,
     * selected or focus change.
     */
    private void refreshTheme() {
        this.applyPalette(this.getPalette());
    }

    public Palette getPalette() {
        return this.loadTheme().getStyles().getPanelStyle();
    }

    protected void applyPalette(Palette palette) {
    }

    /**
     * Returns the same object as the base content, typed as a Clip.
     */
    @Override
    public Content getContent() {
        return this.getClip();
    }
}
