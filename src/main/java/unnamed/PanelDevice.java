/*
 * Defines the panel device, constructed with the name "panel" and 1680, which builds six sections
 * in initComponents. Each section comes from an overridable create method, is added to the
 * component list and then started with its own setup call. The order is fixed: transport, mixer,
 * clip launcher, plugin slots, note input, status bar. The section getters return null until
 * initComponents has run. The device reports itself as not realtime and sets the not_engine
 * property.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

public class PanelDevice extends DeviceDefinition {
	private TransportSection transport;
	private MixerSection mixer;
	private ClipLauncherSection clipLauncher;
	private PluginSlotsSection pluginSlots;
	private NoteInputSection noteInput;
	private StatusBarSection statusBar;

	public PanelDevice() {
		super("panel", 1680);
	}

	@Override
	public void init() {
		// init supplies a fresh component list from ServiceRegistry.
		initComponents(ServiceRegistry.newComponentList());
	}

	@Override
	protected void initComponents(List list) {
		// The base class's components are set up before any section.
		super.initComponents(list);
		transport = createTransport();
		addComponent(transport, list);
		transport.initialize();
		mixer = createMixer();
		addComponent(mixer, list);
		mixer.setUp();
		clipLauncher = createClipLauncher();
		addComponent(clipLauncher, list);
		clipLauncher.initialize();
		pluginSlots = createPluginSlots();
		addComponent(pluginSlots, list);
		pluginSlots.initialize();
		noteInput = createNoteInput();
		addComponent(noteInput, list);
		noteInput.prepare();
		statusBar = createStatusBar();
		addComponent(statusBar, list);
		statusBar.activate();
		// Set only after all six sections exist.
		setProperty("not_engine", Boolean.TRUE);
	}

	@Override
	public void update() {
		super.update();
	}

	/**
	 * Subclasses can override this to change the binding that createBinding returns.
	 */
	protected PanelNode createPanelNode() {
		return new PanelNode();
	}

	@Override
	public boolean isRealtime() {
		return false;
	}

	@Override
	public String getPath() {
		return "device/panel";
	}

	public final TransportSection getTransport() {
		return transport;
	}

	public final MixerSection getMixer() {
		return mixer;
	}

	public final ClipLauncherSection getClipLauncher() {
		return clipLauncher;
	}

	public final PluginSlotsSection getPluginSlots() {
		return pluginSlots;
	}

	public final NoteInputSection getNoteInput() {
		return noteInput;
	}

	public final StatusBarSection getStatusBar() {
		return statusBar;
	}

	protected TransportSection createTransport() {
		return new TransportSection();
	}

	protected MixerSection createMixer() {
		return new MixerSection();
	}

	protected ClipLauncherSection createClipLauncher() {
		return new ClipLauncherSection();
	}

	protected PluginSlotsSection createPluginSlots() {
		return new PluginSlotsSection();
	}

	protected NoteInputSection createNoteInput() {
		return new NoteInputSection();
	}

	protected StatusBarSection createStatusBar() {
		return new StatusBarSection();
	}

	@Override
	protected CoreBinding createBinding() {
		return createPanelNode();
	}
}
