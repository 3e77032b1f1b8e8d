package unnamed;

import com.drarovan.ramona.core.Asserts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The one home of the generated model's class singletons: each class, property, function and
 * event descriptor exists once and is handed out by a static getter here, e.g.
 * <pre>
 * public static Label getLabelClass () { return singleton (Label.class, Label::new); }
 * </pre>
 * The first request creates the descriptor; a descriptor's constructor may ask for others.
 */
public final class ServiceRegistry
{
	/**
	 * This is a plain HashMap, so every access goes through the ServiceRegistry.class lock
	 * (singleton, declared). The lock is reentrant, so a factory may ask for other singletons on
	 * the same thread.
	 */
	private static final Map<Class<?>, Object> SINGLETONS = new HashMap<> ();

	private ServiceRegistry ()
	{
	}

	/**
	 * The one instance of type, created by factory on the first request.
	 */
	public static synchronized <T> T singleton (final Class<T> type, final Supplier<? extends T> factory)
	{
		Object instance = SINGLETONS.get (type);
		if (instance == null)
		{
			instance = factory.get ();
			// These checks run only with assertions enabled.
			assert Asserts.check (type.isInstance (instance));
			// This reports a factory that stored type itself while creating it. Without the check,
			// the put below would replace that instance with a second one.
			assert Asserts.check (!SINGLETONS.containsKey (type), "Creating " + type.getName () + " asked for itself");
			SINGLETONS.put (type, instance);
		}
		return type.cast (instance);
	}

	// The schema: the registry of the model's classes and the getters the generated
	// descriptors call.

	/**
	 * The program's registry of model classes: the core package with the root object class, and
	 * the schema package with the class descriptors, each declared once added. The getters of the
	 * class descriptors below make the registry first, so a class is always handed out declared.
	 */
	public static ContainerType getSchema ()
	{
		// The registry is stored only after createSchema returns. A getter that calls getSchema
		// while the schema is still being built would start createSchema again.
		return singleton (ContainerType.class, ServiceRegistry::createSchema);
	}

	private static ContainerType createSchema ()
	{
		final ContainerType registry = new ContainerType ();
		final SchemaPackage schema = new SchemaPackage ();
		// The package is in the registry before any class is added, so a class declaring itself on
		// add can already find it.
		registry.addPackage (schema);
		// Each class goes through singleton, so later getters hand out the very object added here.
		schema.add (singleton (FloatDocument.class, FloatDocument::new));
		schema.add (singleton (IconWidget.class, IconWidget::new));
		schema.add (singleton (PanelDevice.class, PanelDevice::new));
		schema.add (singleton (SelectableNoteSource.class, SelectableNoteSource::new));
		schema.add (singleton (DeviceNoteSourceChooserWidget.class, DeviceNoteSourceChooserWidget::new));
		schema.add (singleton (CompensatedAudioChain.class, CompensatedAudioChain::new));
		schema.add (singleton (ClipAutomationTitleWidget.class, ClipAutomationTitleWidget::new));
		schema.add (singleton (ControllerSetup.class, ControllerSetup::new));
		schema.add (singleton (DrumChokeModule.class, DrumChokeModule::new));
		schema.add (singleton (SharedTimelineDescriptor.class, SharedTimelineDescriptor::new));
		schema.add (singleton (PitchGridSettings.class, PitchGridSettings::new));
		schema.add (singleton (TrackOrTrackGroupSelection.class, TrackOrTrackGroupSelection::new));
		schema.add (singleton (MatrixSlotDevice.class, MatrixSlotDevice::new));
		schema.add (singleton (TimelineLayerControlWidget.class, TimelineLayerControlWidget::new));
		schema.add (singleton (OnsetOccurrenceEvent.class, OnsetOccurrenceEvent::new));
		schema.add (singleton (ChannelProperties.class, ChannelProperties::new));
		schema.add (singleton (MultisampleLayer.class, MultisampleLayer::new));
		// These two are plain instances kept nowhere else. They are added once because the
		// registry itself is made once.
		schema.add (new BoolValueChangeAction ());
		schema.add (new RelativePosProperty ());
		schema.add (singleton (ProjectClasses.TrackGroupClass.class, ProjectClasses.TrackGroupClass::new));
		schema.add (singleton (ProjectClasses.TrackClass.class, ProjectClasses.TrackClass::new));
		schema.add (singleton (ProjectClasses.NoteClipClass.class, ProjectClasses.NoteClipClass::new));
		schema.add (singleton (ProjectClasses.NoteClass.class, ProjectClasses.NoteClass::new));
		return registry;
	}

	/**
	 * Lets a registry of the application find the schema's classes and fields ("model.Name", by
	 * id), those declared later included.
	 */
	public static void registerTypes (final ContainerType container)
	{
		// instance() builds the schema if nothing has built it yet.
		ModelTypePackage.registerSchema (container, instance ());
	}

	/** The registry of the program's enumerations outside the schema (EnumPackage). */
	public static ContainerType getEnumFieldTypes ()
	{
		// This is the enumerations' own registry, the owner of EnumPackage, not the schema.
		return singleton (EnumPackage.class, EnumPackage::create).getOwner ();
	}

	/** The package of the schema's classes and fields. */
	public static SchemaPackage instance ()
	{
		// The cast relies on "model" naming the SchemaPackage added in createSchema.
		return (SchemaPackage) getSchema ().getPackage ("model");
	}

	public static FloatDocument getFloatDocument ()
	{
		// Building the schema first makes createSchema create and add the class. Asking singleton
		// first would hand out the class before it is declared.
		getSchema ();
		return singleton (FloatDocument.class, FloatDocument::new);
	}

	/**
	 * A fresh list for a class descriptor to declare its members into.
	 */
	public static List defaults ()
	{
		// The list is new on every call because each descriptor fills in its own members. A shared
		// list would mix the members of several classes.
		return new ArrayList ();
	}

	public static IconWidget getIconWidget ()
	{
		getSchema ();
		return singleton (IconWidget.class, IconWidget::new);
	}

	/** The class of the timeline layers (LayerView), declared. */
	public static TimelineLayerControlWidget getTimelineLayerControlWidget ()
	{
		getSchema ();
		return singleton (TimelineLayerControlWidget.class, TimelineLayerControlWidget::new);
	}

	// The theme sections that are model objects (flt.widget.theme), declared on first request.

	private static final Map<String, ModelClass> THEME_CLASSES = new HashMap<> ();

	/**
	 * Theme classes are keyed by name, since several share the ThemeClass type. The map uses the
	 * same class lock as SINGLETONS.
	 */
	private static synchronized ModelClass themeClass (final String name, final Supplier<ClassDescriptor> factory)
	{
		// instance() below needs the schema.
		getSchema ();
		ModelClass type = THEME_CLASSES.get (name);
		if (type == null)
		{
			final ClassDescriptor descriptor = factory.get ();
			// The class is stored before it is added. A request for the same name made while it
			// declares then finds it instead of making a second class.
			THEME_CLASSES.put (name, descriptor);
			instance ().add (descriptor);
			type = descriptor;
		}
		return type;
	}

	/** The class of the knobs' models (KnobModel): the knob's minimum x and y. */
	public static ModelClass getKnobModelClass ()
	{
		return themeClass ("knob_model", () -> new ClassDescriptor ("knob_model", 0)
		{
			@Override
			protected void declareProperties (final List members)
			{
				// Base members are declared first, then the knob's minimum x and y.
				super.declareProperties (members);
				addProperty (new MinXParameter (), members);
				addProperty (new MinYParameter (), members);
			}

			@Override
			protected com.drarovan.ramona.core.CoreBinding createBinding ()
			{
				// Each binding is a new KnobModel.
				return new KnobModel ();
			}
		});
	}

	/** The class of the colour swatches a theme property holds. */
	public static ModelClass getColorSwatchClass ()
	{
		return themeClass ("color_swatch", () -> new com.drarovan.flt.widget.theme.ThemeClass ("color_swatch", null));
	}

	public static ModelClass getPackageThemeClass ()
	{
		return themeClass ("package_theme", () -> new com.drarovan.flt.widget.theme.ThemeClass ("package_theme",
			com.drarovan.flt.widget.theme.PackageTheme::new, com.drarovan.flt.widget.theme.PackageTitleTextColor::new));
	}

	public static ModelClass getVersionConflictThemeClass ()
	{
		return themeClass ("version_conflict_theme", () -> new com.drarovan.flt.widget.theme.ThemeClass ("version_conflict_theme",
			com.drarovan.flt.widget.theme.VersionConflictTheme::new, com.drarovan.flt.widget.theme.SeparatorLineColor::new,
			com.drarovan.flt.widget.theme.VersionConflictIconColor::new));
	}

	public static ModelClass getTimeSelectionThemeClass ()
	{
		return themeClass ("time_selection_theme", () -> new com.drarovan.flt.widget.theme.ThemeClass ("time_selection_theme",
			com.drarovan.flt.widget.theme.TimeSelectionTheme::new, com.drarovan.flt.widget.theme.TimeSelectionBorderColor::new));
	}

	public static ModelClass getGradientThemeClass ()
	{
		return themeClass ("gradient_theme", () -> new com.drarovan.flt.widget.theme.ThemeClass ("gradient_theme",
			com.drarovan.flt.widget.theme.GradientTheme::new, com.drarovan.flt.widget.theme.GradientCurveness::new));
	}

	public static PanelDevice getPanelDevice ()
	{
		getSchema ();
		return singleton (PanelDevice.class, PanelDevice::new);
	}

	public static SelectableNoteSource getSelectableNoteSource ()
	{
		getSchema ();
		return singleton (SelectableNoteSource.class, SelectableNoteSource::new);
	}

	public static DeviceNoteSourceChooserWidget getDeviceNoteSourceChooserWidget ()
	{
		getSchema ();
		return singleton (DeviceNoteSourceChooserWidget.class, DeviceNoteSourceChooserWidget::new);
	}

	public static CompensatedAudioChain getCompensatedAudioChain ()
	{
		getSchema ();
		return singleton (CompensatedAudioChain.class, CompensatedAudioChain::new);
	}

	public static DrumChokeModule getDrumChokeModule ()
	{
		getSchema ();
		return singleton (DrumChokeModule.class, DrumChokeModule::new);
	}

	public static SharedTimelineDescriptor getSharedTimelineDescriptor ()
	{
		getSchema ();
		return singleton (SharedTimelineDescriptor.class, SharedTimelineDescriptor::new);
	}

	public static PitchGridSettings getPitchGridSettings ()
	{
		getSchema ();
		return singleton (PitchGridSettings.class, PitchGridSettings::new);
	}

	public static TrackOrTrackGroupSelection getTrackOrTrackGroupSelection ()
	{
		getSchema ();
		return singleton (TrackOrTrackGroupSelection.class, TrackOrTrackGroupSelection::new);
	}

	public static MatrixSlotDevice getMatrixSlotDevice ()
	{
		getSchema ();
		return singleton (MatrixSlotDevice.class, MatrixSlotDevice::new);
	}

	public static OnsetOccurrenceEvent getOnsetOccurrenceEvent ()
	{
		getSchema ();
		return singleton (OnsetOccurrenceEvent.class, OnsetOccurrenceEvent::new);
	}

	/** The class of a channel's properties (channel_properties). */
	public static ChannelProperties getChannelProperties ()
	{
		getSchema ();
		return singleton (ChannelProperties.class, ChannelProperties::new);
	}

	/** The class of the colours (ColorHandle). */
	public static ColorClass getColorClass ()
	{
		// The cast holds only while "color" is registered through this getter alone, with
		// ColorClass::new.
		return (ColorClass) themeClass ("color", ColorClass::new);
	}

	public static ControllerSetup getControllerSetup ()
	{
		getSchema ();
		return singleton (ControllerSetup.class, ControllerSetup::new);
	}

	/** The class that declares packaged_content_root_path: library. */
	public static ModelClass packagedContentRootPathValueSpec ()
	{
		// This is the same ControllerSetup singleton, declared first.
		return getControllerSetup ();
	}

	// The same fresh member list, under the names the generated class descriptors use.

	public static List newList ()
	{
		// Each of these names returns its own new list from defaults().
		return defaults ();
	}

	public static List getParent ()
	{
		return defaults ();
	}

	public static List emptyList ()
	{
		return defaults ();
	}

	public static List getEntries ()
	{
		return defaults ();
	}

	public static List getChildList ()
	{
		return defaults ();
	}

	public static List newComponentList ()
	{
		return defaults ();
	}

	public static List forSelectableNoteSource ()
	{
		return defaults ();
	}

	public static List getPresetParents ()
	{
		return defaults ();
	}

	public static List chainElements ()
	{
		return defaults ();
	}

	/**
	 * The root object class. It stands for the classes that declare the descriptors below, which
	 * are not in the tree: every object class descends from it.
	 */
	private static ObjectType objectClass ()
	{
		// This builds the schema first.
		return getSchema ().getCorePackage ().getObjectClass ();
	}

	/** The class of the bindings told when the transport starts (TransportStartingEvent). */
	public static ModelClass getModelClass ()
	{
		// Many getters below return this same root class, so comparing their results cannot tell
		// them apart.
		return objectClass ();
	}

	/** The class of the bindings that select at their cursor (SelectSingleItemAtCursor). */
	public static ModelClass defaultType ()
	{
		return objectClass ();
	}

	/** The class of the bindings nudged down (NudgeDownCoarse). */
	public static ModelClass nudgeDownCoarseValueSpec ()
	{
		return objectClass ();
	}

	/** The class of the bindings with a content start in beats (ContentStartBeatTimeFunction). */
	public static ModelClass getReferences ()
	{
		return objectClass ();
	}

	/** The superclass of the settings classes (PitchGridSettings). */
	public static ModelClass getSettingsBaseClass ()
	{
		return objectClass ();
	}

	/** The class of the samples whose waveform changes (SampleWaveformUpdated). */
	public static ModelClass getWaveformClass ()
	{
		return objectClass ();
	}

	/**
	 * The class that declares the layer colour (ColorPropertyWidget): timeline_layer_control_widget.
	 * The class asks for it while it declares its members, so this getter does not make the
	 * registry first.
	 */
	public static ModelClass getColorModelClass ()
	{
		// This avoids getSchema because it is called while createSchema runs; see getSchema. It
		// returns the same instance that createSchema adds.
		return singleton (TimelineLayerControlWidget.class, TimelineLayerControlWidget::new);
	}

	/** The class of the settings that show the relative knob mapping (RelativeKnobMappingSetting). */
	public static ModelClass relativeKnobMappingModelClass ()
	{
		return objectClass ();
	}

	/** The class of the notes a note owner refers to (NoteProperties). */
	public static ModelClass noteValueSpec ()
	{
		// Building the schema first makes sure the note class handed out has been added.
		getSchema ();
		return ProjectClasses.getNoteClass ();
	}

	public static ModelClass noteDefaultSpec ()
	{
		return noteValueSpec ();
	}

	/** The class of a track's containing clip properties (ContainingClipProperties). */
	public static ModelClass containingClipPropertiesValueSpec ()
	{
		return objectClass ();
	}

	public static ModelClass containingClipPropertiesDefaultSpec ()
	{
		return objectClass ();
	}

	/** The class of the file references an owner holds (FileReferences). */
	public static ModelClass fileReferencesValueSpec ()
	{
		return objectClass ();
	}

	public static ModelClass fileReferencesDefaultSpec ()
	{
		return objectClass ();
	}

	/** The class of the destinations an output sends to (HardwareOrDeviceDestination). */
	public static ModelClass destinationDescriptor ()
	{
		return objectClass ();
	}

	public static ModelClass nullDescriptor ()
	{
		return objectClass ();
	}

	/** The class of the objects that route to a channel (ChannelBinding). */
	public static ModelClass getPanelModelClass ()
	{
		return objectClass ();
	}

	/** The class of the objects with a joker automation lane (JokerAutomationLane). */
	public static ModelClass getLaneClass ()
	{
		return objectClass ();
	}

	public static ModelClass getLaneValueClass ()
	{
		return objectClass ();
	}

	/** The class of the objects with a pressure expression timeline (PressureExpressionTimeline). */
	public static ModelClass pressureExpressionOwnerClass ()
	{
		return objectClass ();
	}

	public static ModelClass pressureExpressionClass ()
	{
		return objectClass ();
	}

	/** The class of the views that draw a line (DrawXLine). */
	public static ModelClass getBoolClass ()
	{
		return objectClass ();
	}

	/** The class of the objects with a label (Label). */
	public static ModelClass getLabelClass ()
	{
		return objectClass ();
	}

	/** The class of the text holders (StringParameter). */
	public static ModelClass stringType ()
	{
		return objectClass ();
	}

	/** The class of the named objects (NameProperty2). */
	public static ModelClass getNamedObjectClass ()
	{
		return objectClass ();
	}

	/** The class of the styled parameters (GapProperty, HeightProperty, the icon names). */
	public static ModelClass valueType ()
	{
		return objectClass ();
	}

	public static ParameterType previewInTempoType ()
	{
		// The primitive types need no schema.
		return PrimitiveType.BOOLEAN;
	}

	/** The parameter type of the boolean parameters of a parameter host. */
	public static ParameterType getParameterType ()
	{
		return PrimitiveType.BOOLEAN;
	}

	public static ParameterType progressType ()
	{
		return PrimitiveType.DOUBLE;
	}

	/** The parameter type of an element's display input minimum (DisplayInputMinParameter). */
	public static ParameterType displayInputMinType ()
	{
		return PrimitiveType.DOUBLE;
	}

	public static ParameterType scrollPositionType ()
	{
		return PrimitiveType.INT;
	}

	/** The parameter type of a name. */
	public static ParameterType nameType ()
	{
		return PrimitiveType.STRING;
	}

	// The classes of the master device functions and events; they are not in the
	// schema, so the root class stands for them.

	/** The class of the devices (has_drum_pads, begin_hot_swap, ...). */
	public static ModelClass deviceInstanceType ()
	{
		return objectClass ();
	}

	/** The class of the device chains (insert_device_from_file). */
	public static ModelClass deviceChainType ()
	{
		return objectClass ();
	}

	/** The class of the devices with nested chains (insert_nested_device_chain). */
	public static ModelClass nestedChainHostType ()
	{
		return objectClass ();
	}

	/** The class of the nested device chains. */
	public static ModelClass nestedDeviceChainClass ()
	{
		return objectClass ();
	}

	/** The class of the hot swap sessions (begin_hot_swap). */
	public static ModelClass hotSwapSessionClass ()
	{
		return objectClass ();
	}

	/** The class of the device parameters (child_parameter_value_display_changed). */
	public static ModelClass parameterClass ()
	{
		return objectClass ();
	}

	/** The class of the device handles (has_been_modified). */
	public static ModelClass deviceHandleType ()
	{
		return objectClass ();
	}

	/** The class of the objects with a y position (y). */
	public static ModelClass propertyOwnerType ()
	{
		return objectClass ();
	}

	// The fresh member lists of the master device object types.

	public static List componentSettingsFields ()
	{
		return defaults ();
	}

	public static List gridPreviewSessionFields ()
	{
		return defaults ();
	}

	public static List pluginOutputPresetFields ()
	{
		return defaults ();
	}

	// The classes of the generated widget and view objects.

	/** The class of the reference proxies (ReferenceProxyBase). */
	public static ReferenceObjectType referenceType ()
	{
		// declared builds the schema through instance() before adding the class.
		return declared (ReferenceObjectType.class, ReferenceObjectType::new);
	}

	/** The class of the device view proxies (ProxyBase). */
	public static DeviceViewType deviceViewType ()
	{
		return declared (DeviceViewType.class, DeviceViewType::new);
	}

	public static PlayerTrackHeaderWidget getPlayerTrackHeaderWidget ()
	{
		return declared (PlayerTrackHeaderWidget.class, PlayerTrackHeaderWidget::new);
	}

	public static MasterTrackHeaderWidget getMasterTrackHeaderWidget ()
	{
		return declared (MasterTrackHeaderWidget.class, MasterTrackHeaderWidget::new);
	}

	/** A fresh list for a track header element type to declare its members into. */
	public static List getHeaderContexts ()
	{
		return defaults ();
	}

	/** The abstract class of the main panels. */
	public static MainPanelWidget getMainPanelWidget ()
	{
		return declared (MainPanelWidget.class, MainPanelWidget::new);
	}

	public static NoteLaneChooserWidget getNoteLaneChooserWidget ()
	{
		return declared (NoteLaneChooserWidget.class, NoteLaneChooserWidget::new);
	}

	public static ModuleToggleWidget getModuleToggleWidget ()
	{
		return declared (ModuleToggleWidget.class, ModuleToggleWidget::new);
	}

	public static ModuleRackToggleWidget getModuleRackToggleWidget ()
	{
		return declared (ModuleRackToggleWidget.class, ModuleRackToggleWidget::new);
	}

	public static ModuleDetailWidget getDetailWidget ()
	{
		return declared (ModuleDetailWidget.class, ModuleDetailWidget::new);
	}

	public static InspectorPanelWidget getInspectorPanelWidget ()
	{
		return declared (InspectorPanelWidget.class, InspectorPanelWidget::new);
	}

	// Fresh member lists, under the names the widget descriptors use.

	public static List getDetailLayers ()
	{
		return defaults ();
	}

	public static List getModuleRackToggleWidgetMembers ()
	{
		return defaults ();
	}

	public static List getModuleWidgetMembers ()
	{
		return defaults ();
	}

	public static List getModuleToggleWidgetMembers ()
	{
		return defaults ();
	}

	public static List getBaseDependencies ()
	{
		return defaults ();
	}

	public static List getPanelDependencies ()
	{
		return defaults ();
	}

	public static List getWidgetParents ()
	{
		return defaults ();
	}

	/**
	 * A class of the schema package, added to it (and so declared) on the first request.
	 */
	private static <T extends ClassDescriptor> T declared (final Class<T> type, final Supplier<T> factory)
	{
		final SchemaPackage schema = instance ();
		// Checking, creating and adding happen under one hold of the lock. Another thread asking
		// for type waits until the class is in the package.
		synchronized (ServiceRegistry.class)
		{
			final boolean isNew = !SINGLETONS.containsKey (type);
			final T result = singleton (type, factory);
			// A class first made by a plain singleton call, outside declared, is never added here.
			if (isNew)
				schema.add (result);
			return result;
		}
	}

	/** The class of the edit point visuals (objects made by EditPointVisuals.create only). */
	public static ModelClass getEditPointVisualsClass ()
	{
		return themeClass ("edit_point_visuals", () -> new com.drarovan.flt.widget.theme.ThemeClass ("edit_point_visuals",
			null, com.drarovan.flt.widget.theme.EditPointStyle::new));
	}

	public static ModelClass getPointStyleClass ()
	{
		return themeClass ("point_style", () -> new com.drarovan.flt.widget.theme.ThemeClass ("point_style", null));
	}
	// The classes of the generated model objects (ObservableValueBase, ModelSupport,
	// SourceBase) and the getters of their function descriptors.

	/** The class of the value state objects (ObservableValueBase). */
	public static ValueStateType valueStateType ()
	{
		return declared (ValueStateType.class, ValueStateType::new);
	}

	/** The class of the model support objects (ModelSupport). */
	public static ModelRegistry registry ()
	{
		return declared (ModelRegistry.class, ModelRegistry::new);
	}

	/** The class of the multi-sample sources (SourceBase, MultiSampleSource). */
	public static ModelContext getContext ()
	{
		return declared (ModelContext.class, ModelContext::new);
	}

	/** The class of the clips whose preview regions an expression gives (GetPreviewRegionsForExpression). */
	public static ModelClass getBeatTimeSourceClass ()
	{
		return objectClass ();
	}

	/** The class of the objects with a grid subdivision (GridSubdivisionParam). */
	public static ModelClass defaultClass ()
	{
		return objectClass ();
	}

	/** The type of a function's result that is a list (of preview regions). */
	public static PrimitiveType getPreviewRegionListType ()
	{
		// The result type only says "list"; the element type is not described.
		return PrimitiveType.LIST;
	}

	/** The type of an expression parameter: the expression's text. */
	public static Descriptor expressionType ()
	{
		// This is typed as Descriptor but returns the string primitive.
		return PrimitiveType.STRING;
	}

	/** The class of the plug-ins to run in a separate process (flt.prefs.Prefs), declared. */
	public static Vst3ProcessProperties getVst3ProcessProperties ()
	{
		getSchema ();
		// The class is added inside the factory, so the instance singleton stores has always been
		// added already.
		return singleton (Vst3ProcessProperties.class, () -> {
			final Vst3ProcessProperties type = new Vst3ProcessProperties ();
			instance ().add (type);
			return type;
		});
	}

	/** The class of the devices the audio engine mirrors (Engine), declared. */
	public static Engine getEngine ()
	{
		getSchema ();
		return singleton (Engine.class, () -> {
			final Engine type = new Engine ();
			instance ().add (type);
			return type;
		});
	}

	/** The class of the model nodes (CoreNode), declared. */
	public static ClassDescriptor getModelNodeClass ()
	{
		getSchema ();
		return singleton (ModelNodeClass.class, () -> {
			final ModelNodeClass type = new ModelNodeClass ();
			instance ().add (type);
			return type;
		});
	}

	private static final class ModelNodeClass extends ClassDescriptor
	{
		ModelNodeClass ()
		{
			// The id is 0, the same as knob_model.
			super ("model_node", 0);
		}

		@Override
		public boolean isAbstract ()
		{
			// Abstract: the class declares members for others, but none of its objects are made.
			return true;
		}
	}
	/** The class of the parameters whose look is observable (AbstractVisualParameter). */
	public static VisualParameterContext currentContext ()
	{
		// Unlike the getters around it, this neither builds the schema nor adds the class to the
		// package.
		return singleton (VisualParameterContext.class, VisualParameterContext::new);
	}

	// The module rack and the arranger's button rows.

	public static StopButtonsWidget getStopButtonsWidget ()
	{
		return declared (StopButtonsWidget.class, StopButtonsWidget::new);
	}

	/** A fresh list for a button row element type to declare its members into. */
	public static List getTrackContexts ()
	{
		return defaults ();
	}

	public static ModuleRackCompactWidget getRackWidget ()
	{
		return declared (ModuleRackCompactWidget.class, ModuleRackCompactWidget::new);
	}

	public static ModuleRackDetailWidget getRackDetailWidget ()
	{
		return declared (ModuleRackDetailWidget.class, ModuleRackDetailWidget::new);
	}

	public static ModuleRackWindow getModuleRackWindow ()
	{
		return declared (ModuleRackWindow.class, ModuleRackWindow::new);
	}

	/** A fresh list for the module rack widget to declare its members into. */
	public static List getLayers ()
	{
		return defaults ();
	}

	/** A fresh list for the rack's in-chain detail widget to declare its members into. */
	public static List getDetailInChainLayers ()
	{
		return defaults ();
	}

	/** A fresh list for a window class to declare its members into. */
	public static List getWindowMembers ()
	{
		return defaults ();
	}

	public static ModuleOverviewWidget getOverviewWidget ()
	{
		return declared (ModuleOverviewWidget.class, ModuleOverviewWidget::new);
	}
}
