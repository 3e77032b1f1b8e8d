/*
 * Describes a concrete type whose instances are ClipSettings objects, and registers a fixed set of
 * section and bank properties on it. Reading starts with beginRead, which takes the field list
 * from the context's schema and passes it to declareProperties. That method lets the base class
 * declare its own properties first. It then builds each section through an overridable create
 * method, stores it in a field, adds it to the list and closes it. The getters expose the stored
 * sections, so they return null until declareProperties has run, and a later run replaces every
 * stored section with a fresh instance.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import java.util.List;

public class ControllerSetup extends ClassDescriptor {
	/**
	 * Hands the base descriptor a fixed string and number. The constructor is package-private, so
	 * only code in this package can create the descriptor directly.
	 */
	ControllerSetup() {
		super("library", 1295);
	}

	@Override
	public void beginRead() {
		// The schema's field list is passed as the target list for the base declaration and for
		// every addProperty call in declareProperties.
		declareProperties(this.getContext().getSchema().getFields());
	}

	@Override
	@SuppressWarnings("rawtypes")
	protected void declareProperties(final List fields) {
		// The base class declares its properties first, before any of the sections built below.
		super.declareProperties(fields);
		// Each section goes through the same steps: build it through its create hook, store it in
		// its field, add it to the list, then close it. The field is set before addProperty, so
		// the getter already sees the instance. Closing comes only after the property has been
		// added.
		this.transport = this.createTransport();
		this.addProperty(this.transport, fields);
		this.transport.finish();
		this.mixer = this.createMixer();
		this.addProperty(this.mixer, fields);
		this.mixer.finish();
		this.browser = this.createBrowser();
		this.addProperty(this.browser, fields);
		// The browser property is closed with declareNotEngine in place of finish. It is the one
		// entry in this sequence that differs.
		this.browser.declareNotEngine();
		this.devices = this.createDevices();
		this.addProperty(this.devices, fields);
		this.devices.finish();
		this.tracks = this.createTracks();
		this.addProperty(this.tracks, fields);
		this.tracks.finish();
		this.clips = this.createClips();
		this.addProperty(this.clips, fields);
		this.clips.finish();
		this.scenes = this.createScenes();
		this.addProperty(this.scenes, fields);
		this.scenes.finish();
		this.sends = this.createSends();
		this.addProperty(this.sends, fields);
		this.sends.finish();
		this.masterTrack = this.createMasterTrack();
		this.addProperty(this.masterTrack, fields);
		this.masterTrack.finish();
		this.cursorTrack = this.createCursorTrack();
		this.addProperty(this.cursorTrack, fields);
		this.cursorTrack.finish();
		this.groups = this.createGroups();
		this.addProperty(this.groups, fields);
		this.groups.finish();
		this.markers = this.createMarkers();
		this.addProperty(this.markers, fields);
		this.markers.finish();
		this.automation = this.createAutomation();
		this.addProperty(this.automation, fields);
		this.automation.finish();
		this.clipLauncher = this.createClipLauncher();
		this.addProperty(this.clipLauncher, fields);
		this.clipLauncher.finish();
		this.controls = this.createControls();
		this.addProperty(this.controls, fields);
		this.controls.finish();
		this.display = this.createDisplay();
		this.addProperty(this.display, fields);
		this.display.finish();
		this.shift = this.createShift();
		this.addProperty(this.shift, fields);
		this.shift.finish();
		this.pads = this.createPads();
		this.addProperty(this.pads, fields);
		this.pads.finish();
		this.knobs = this.createKnobs();
		this.addProperty(this.knobs, fields);
		this.knobs.finish();
		this.faders = this.createFaders();
		this.addProperty(this.faders, fields);
		this.faders.finish();
		this.buttons = this.createButtons();
		this.addProperty(this.buttons, fields);
		this.buttons.finish();
		this.encoders = this.createEncoders();
		this.addProperty(this.encoders, fields);
		this.encoders.finish();
		this.lights = this.createLights();
		this.addProperty(this.lights, fields);
		this.lights.finish();
		this.pitchBend = this.createPitchBend();
		this.addProperty(this.pitchBend, fields);
		this.pitchBend.finish();
		this.arranger = this.createArranger();
		this.addProperty(this.arranger, fields);
		this.arranger.finish();
		this.keyboard = this.createKeyboard();
		this.addProperty(this.keyboard, fields);
		this.keyboard.finish();
		this.modes = this.createModes();
		this.addProperty(this.modes, fields);
		this.modes.finish();
		this.presets = this.createPresets();
		this.addProperty(this.presets, fields);
		this.presets.finish();
		this.layers = this.createLayers();
		this.addProperty(this.layers, fields);
		this.layers.finish();
		this.sliders = this.createSliders();
		this.addProperty(this.sliders, fields);
		this.sliders.finish();
		this.statusBar = this.createStatusBar();
		this.addProperty(this.statusBar, fields);
		this.statusBar.finish();
		this.overlays = this.createOverlays();
		this.addProperty(this.overlays, fields);
		this.overlays.finish();
	}

	@Override
	public void endRead() {
		super.endRead();
	}

	/**
	 * Subclasses override this hook to change which object allocateInstance returns. The default
	 * builds a plain ClipSettings.
	 */
	protected ClipSettings createClipSettings() {
		return new ClipSettings();
	}

	@Override
	protected CoreBinding allocateInstance() {
		// With the default hook, each call yields a new ClipSettings rather than a shared one.
		return this.createClipSettings();
	}

	@Override
	public boolean isAbstract() {
		// Returning false marks the described type as concrete, which matches allocateInstance
		// being able to build instances.
		return false;
	}

	/**
	 * These getters return whatever declareProperties stored last, or null if it has not run yet.
	 * They are final, so a subclass changes a section through its create hook instead.
	 */
	public final TransportSection getTransport() {
		return this.transport;
	}

	public final MixerSection getMixer() {
		return this.mixer;
	}

	public final PackagedContentRootPath getBrowser() {
		return this.browser;
	}

	public final DeviceBank getDevices() {
		return this.devices;
	}

	public final TrackBank getTracks() {
		return this.tracks;
	}

	public final ClipGrid getClips() {
		return this.clips;
	}

	public final SceneBank getScenes() {
		return this.scenes;
	}

	public final SendBank getSends() {
		return this.sends;
	}

	public final MasterTrackSection getMasterTrack() {
		return this.masterTrack;
	}

	public final CursorTrackSection getCursorTrack() {
		return this.cursorTrack;
	}

	public final GroupBank getGroups() {
		return this.groups;
	}

	public final MarkerBank getMarkers() {
		return this.markers;
	}

	public final AutomationSection getAutomation() {
		return this.automation;
	}

	public final ClipLauncher getClipLauncher() {
		return this.clipLauncher;
	}

	public final ControlSection getControls() {
		return this.controls;
	}

	public final DisplaySection getDisplay() {
		return this.display;
	}

	public final ShiftSection getShift() {
		return this.shift;
	}

	public final PadGrid getPads() {
		return this.pads;
	}

	public final KnobBank getKnobs() {
		return this.knobs;
	}

	public final FaderBank getFaders() {
		return this.faders;
	}

	public final ButtonBank getButtons() {
		return this.buttons;
	}

	public final EncoderBank getEncoders() {
		return this.encoders;
	}

	public final LightSection getLights() {
		return this.lights;
	}

	public final PitchBendSection getPitchBend() {
		return this.pitchBend;
	}

	public final ArrangerSection getArranger() {
		return this.arranger;
	}

	public final KeyboardSection getKeyboard() {
		return this.keyboard;
	}

	public final ModeSection getModes() {
		return this.modes;
	}

	public final PresetBrowser getPresets() {
		return this.presets;
	}

	public final LayerSection getLayers() {
		return this.layers;
	}

	public final SliderBank getSliders() {
		return this.sliders;
	}

	public final OverlaySection getOverlays() {
		return this.overlays;
	}

	/**
	 * Each factory hook is called once per declareProperties run, in the order used by that
	 * method. An override can return a subclass, and the result is stored in the matching field
	 * and added to the list.
	 */
	protected TransportSection createTransport() {
		return new TransportSection();
	}

	protected MixerSection createMixer() {
		return new MixerSection();
	}

	protected PackagedContentRootPath createBrowser() {
		return new PackagedContentRootPath();
	}

	protected DeviceBank createDevices() {
		return new DeviceBank();
	}

	protected TrackBank createTracks() {
		return new TrackBank();
	}

	protected ClipGrid createClips() {
		return new ClipGrid();
	}

	protected SceneBank createScenes() {
		return new SceneBank();
	}

	protected SendBank createSends() {
		return new SendBank();
	}

	protected MasterTrackSection createMasterTrack() {
		return new MasterTrackSection();
	}

	protected CursorTrackSection createCursorTrack() {
		return new CursorTrackSection();
	}

	protected GroupBank createGroups() {
		return new GroupBank();
	}

	protected MarkerBank createMarkers() {
		return new MarkerBank();
	}

	protected AutomationSection createAutomation() {
		return new AutomationSection();
	}

	protected ClipLauncher createClipLauncher() {
		return new ClipLauncher();
	}

	protected ControlSection createControls() {
		return new ControlSection();
	}

	protected DisplaySection createDisplay() {
		return new DisplaySection();
	}

	protected ShiftSection createShift() {
		return new ShiftSection();
	}

	protected PadGrid createPads() {
		return new PadGrid();
	}

	protected KnobBank createKnobs() {
		return new KnobBank();
	}

	protected FaderBank createFaders() {
		return new FaderBank();
	}

	protected ButtonBank createButtons() {
		return new ButtonBank();
	}

	protected EncoderBank createEncoders() {
		return new EncoderBank();
	}

	protected LightSection createLights() {
		return new LightSection();
	}

	protected PitchBendSection createPitchBend() {
		return new PitchBendSection();
	}

	protected ArrangerSection createArranger() {
		return new ArrangerSection();
	}

	protected KeyboardSection createKeyboard() {
		return new KeyboardSection();
	}

	protected ModeSection createModes() {
		return new ModeSection();
	}

	protected PresetBrowser createPresets() {
		return new PresetBrowser();
	}

	protected LayerSection createLayers() {
		return new LayerSection();
	}

	protected SliderBank createSliders() {
		return new SliderBank();
	}

	protected StatusBarSection createStatusBar() {
		return new StatusBarSection();
	}

	protected OverlaySection createOverlays() {
		return new OverlaySection();
	}

	/**
	 * Fields written only by declareProperties. Each holds the section built on the latest run and
	 * stays null before the first one.
	 */
	private TransportSection transport;
	private MixerSection mixer;
	private PackagedContentRootPath browser;
	private DeviceBank devices;
	private TrackBank tracks;
	private ClipGrid clips;
	private SceneBank scenes;
	private SendBank sends;
	private MasterTrackSection masterTrack;
	private CursorTrackSection cursorTrack;
	private GroupBank groups;
	private MarkerBank markers;
	private AutomationSection automation;
	private ClipLauncher clipLauncher;
	private ControlSection controls;
	private DisplaySection display;
	private ShiftSection shift;
	private PadGrid pads;
	private KnobBank knobs;
	private FaderBank faders;
	private ButtonBank buttons;
	private EncoderBank encoders;
	private LightSection lights;
	private PitchBendSection pitchBend;
	private ArrangerSection arranger;
	private KeyboardSection keyboard;
	private ModeSection modes;
	private PresetBrowser presets;
	private LayerSection layers;
	private SliderBank sliders;
	private StatusBarSection statusBar;
	private OverlaySection overlays;
}
