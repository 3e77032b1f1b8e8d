/*
 * Builds a selection that owns ten selectors, covering tracks and groups through automation. setUp
 * creates each one through an overridable factory method, registers it against the given selector
 * list and initializes it, then marks the selection not_engine. The getters return the stored
 * selectors, which stay null until setUp has run. Behavior, events and cores are new objects on
 * every request.
 */
package unnamed;

import java.util.List;

public class TrackOrTrackGroupSelection extends SelectionBase {
    /**
     * Set only by setUp. Each field holds what its create method returned, so a subclass override
     * decides the concrete selector type.
     */
    private TrackSelector trackSelector;
    private GroupSelector groupSelector;
    private ClipSelector clipSelector;
    private DeviceSelector deviceSelector;
    private ParameterSelector parameterSelector;
    private SceneSelector sceneSelector;
    private ChannelSelector channelSelector;
    private MixerSelector mixerSelector;
    private TransportSelector transportSelector;
    private AutomationSelector automationSelector;

    public TrackOrTrackGroupSelection() {
        super("track_or_track_group_selection", 805);
    }

    /**
     * Runs the full setup with the registry's empty list as the selector list.
     */
    @Override
    public void setUp() {
        setUp(ServiceRegistry.emptyList());
    }

    /**
     * The base setUp runs first. Each selector is then created, added and only afterwards
     * initialized, in a fixed order from track to automation. Calling setUp again replaces every
     * field with new selectors.
     */
    @Override
    protected void setUp(final List selectors) {
        super.setUp(selectors);

        trackSelector = createTrackSelector();
        addSelector(trackSelector, selectors);
        trackSelector.init();

        groupSelector = createGroupSelector();
        addSelector(groupSelector, selectors);
        groupSelector.init();

        clipSelector = createClipSelector();
        addSelector(clipSelector, selectors);
        clipSelector.init();

        deviceSelector = createDeviceSelector();
        addSelector(deviceSelector, selectors);
        deviceSelector.init();

        parameterSelector = createParameterSelector();
        addSelector(parameterSelector, selectors);
        parameterSelector.init();

        sceneSelector = createSceneSelector();
        addSelector(sceneSelector, selectors);
        sceneSelector.init();

        channelSelector = createChannelSelector();
        addSelector(channelSelector, selectors);
        channelSelector.init();

        mixerSelector = createMixerSelector();
        addSelector(mixerSelector, selectors);
        mixerSelector.init();

        transportSelector = createTransportSelector();
        addSelector(transportSelector, selectors);
        transportSelector.init();

        automationSelector = createAutomationSelector();
        addSelector(automationSelector, selectors);
        automationSelector.init();

        // Set once all ten selectors exist; isEngine returns false regardless of this property.
        setProperty("not_engine", Boolean.TRUE);
    }

    /**
     * Defers to the base reset only; the selector fields keep their current objects.
     */
    @Override
    public void reset() {
        super.reset();
    }

    protected SelectionCore newSelectionCore() {
        return new SelectionCore();
    }

    /**
     * Reports valid unconditionally, even before setUp has run.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public SelectionCore createSelectionCore() {
        return SelectionCore.create();
    }

    @Override
    public boolean isEngine() {
        return false;
    }

    /**
     * Returns the fixed name selection, not the identifier passed to the constructor.
     */
    @Override
    public String getName() {
        return "selection";
    }

    /**
     * Each of these getters returns null if called before setUp.
     */
    public final TrackSelector getTrackSelector() {
        return trackSelector;
    }

    public final GroupSelector getGroupSelector() {
        return groupSelector;
    }

    public final ClipSelector getClipSelector() {
        return clipSelector;
    }

    public final DeviceSelector getDeviceSelector() {
        return deviceSelector;
    }

    public final ParameterSelector getParameterSelector() {
        return parameterSelector;
    }

    public final SceneSelector getSceneSelector() {
        return sceneSelector;
    }

    public final ChannelSelector getChannelSelector() {
        return channelSelector;
    }

    public final MixerSelector getMixerSelector() {
        return mixerSelector;
    }

    public final TransportSelector getTransportSelector() {
        return transportSelector;
    }

    public final AutomationSelector getAutomationSelector() {
        return automationSelector;
    }

    /**
     * getEvents and getBehavior return these, so each call yields a new instance rather than a
     * shared one.
     */
    protected SelectionEvents newEvents() {
        return new SelectionEvents();
    }

    protected SelectionBehavior newBehavior() {
        return new SelectionBehavior();
    }

    /**
     * setUp calls each of these factories once per run; overriding one swaps in a different
     * selector for that slot.
     */
    protected TrackSelector createTrackSelector() {
        return new TrackSelector();
    }

    protected GroupSelector createGroupSelector() {
        return new GroupSelector();
    }

    protected ClipSelector createClipSelector() {
        return new ClipSelector();
    }

    protected DeviceSelector createDeviceSelector() {
        return new DeviceSelector();
    }

    protected ParameterSelector createParameterSelector() {
        return new ParameterSelector();
    }

    protected SceneSelector createSceneSelector() {
        return new SceneSelector();
    }

    protected ChannelSelector createChannelSelector() {
        return new ChannelSelector();
    }

    protected MixerSelector createMixerSelector() {
        return new MixerSelector();
    }

    protected TransportSelector createTransportSelector() {
        return new TransportSelector();
    }

    protected AutomationSelector createAutomationSelector() {
        return new AutomationSelector();
    }

    @Override
    protected Behavior getBehavior() {
        return newBehavior();
    }

    @Override
    protected Events getEvents() {
        return newEvents();
    }

    /**
     * getCore builds through SelectionCore.create(), while createCore uses the constructor via
     * newSelectionCore. Both return a new core on every call.
     */
    @Override
    public com.drarovan.ramona.core.CoreBinding getCore() {
        return createSelectionCore();
    }

    @Override
    protected com.drarovan.ramona.core.CoreBinding createCore() {
        return newSelectionCore();
    }
}
