/*
 * Declares the eight layer properties (name, parent, title, color, editable, insertion layer,
 * visible, solo) as a parameter host. While the host is being set up, declareProperties creates
 * each one through an overridable factory, adds it to the list and flags it "not_engine"; the
 * final getters then return the stored instances. Subclasses use the protected constructor to give
 * their own name and index, and override the factories to swap in other property types.
 */
package unnamed;

import java.util.List;

public class TimelineLayerControlWidget extends ParamHost2 {

	/**
	 * All eight fields stay null until declareProperties runs, so the getters return null before
	 * that point.
	 */
	private NameProperty nameProperty;
	private ParentProperty parentProperty;
	private TitleProperty titleProperty;
	private ColorPropertyWidget colorProperty;
	private EditableProperty editableProperty;
	private InsertionLayerProperty insertionLayerProperty;
	private VisibleProperty visibleProperty;
	private SoloProperty soloProperty;

	public TimelineLayerControlWidget() {
		super("timeline_layer_control_widget", 0);
	}

	protected TimelineLayerControlWidget(final String packageAndName,
			final int index) {
		super(packageAndName, index);
	}

	/**
	 * Initializes with ServiceRegistry.getParent() as the parent.
	 */
	@Override
	public void initialize() {
		initialize(ServiceRegistry.getParent());
	}

	/**
	 * The superclass properties are declared first, so these eight follow them in the list, in
	 * this fixed order. Each is stored in its field before being added, and each is flagged after
	 * being added.
	 */
	@Override
	protected void declareProperties(final List list) {
		super.declareProperties(list);
		this.nameProperty = this.createNameProperty();
		this.addProperty(this.nameProperty, list);
		this.nameProperty.setNotEngineFlag();
		this.parentProperty = this.createParentProperty();
		this.addProperty(this.parentProperty, list);
		this.parentProperty.setNotEngineFlag();
		this.titleProperty = this.createTitleProperty();
		this.addProperty(this.titleProperty, list);
		this.titleProperty.setNotEngineFlag();
		this.colorProperty = this.createColorProperty();
		this.addProperty(this.colorProperty, list);
		this.colorProperty.setNotEngineFlag();
		this.editableProperty = this.createEditableProperty();
		this.addProperty(this.editableProperty, list);
		this.editableProperty.setNotEngineFlag();
		this.insertionLayerProperty = this.createInsertionLayerProperty();
		this.addProperty(this.insertionLayerProperty, list);
		this.insertionLayerProperty.setNotEngineFlag();
		this.visibleProperty = this.createVisibleProperty();
		this.addProperty(this.visibleProperty, list);
		this.visibleProperty.setNotEngineFlag();
		this.soloProperty = this.createSoloProperty();
		this.addProperty(this.soloProperty, list);
		this.soloProperty.setNotEngineFlag();
	}

	@Override
	public void postInitialize() {
		super.postInitialize();
	}

	@Override
	public boolean isExposed() {
		return true;
	}

	/**
	 * Groups this widget under the category path "core/detail_editor".
	 */
	@Override
	public String getCategoryPath() {
		return "core/detail_editor";
	}

	public final NameProperty getNameProperty() {
		return this.nameProperty;
	}

	public final ParentProperty getParentProperty() {
		return this.parentProperty;
	}

	public final TitleProperty getTitleProperty() {
		return this.titleProperty;
	}

	public final ColorPropertyWidget getColorProperty() {
		return this.colorProperty;
	}

	public final EditableProperty getEditableProperty() {
		return this.editableProperty;
	}

	public final InsertionLayerProperty getInsertionLayerProperty() {
		return this.insertionLayerProperty;
	}

	public final VisibleProperty getVisibleProperty() {
		return this.visibleProperty;
	}

	public final SoloProperty getSoloProperty() {
		return this.soloProperty;
	}

	/**
	 * Factory hooks called once each from declareProperties; an override's return value is what
	 * gets registered and what the getters return.
	 */
	protected NameProperty createNameProperty() {
		return new NameProperty();
	}

	protected ParentProperty createParentProperty() {
		return new ParentProperty();
	}

	protected TitleProperty createTitleProperty() {
		return new TitleProperty();
	}

	protected ColorPropertyWidget createColorProperty() {
		return new ColorPropertyWidget();
	}

	protected EditableProperty createEditableProperty() {
		return new EditableProperty();
	}

	protected InsertionLayerProperty createInsertionLayerProperty() {
		return new InsertionLayerProperty();
	}

	protected VisibleProperty createVisibleProperty() {
		return new VisibleProperty();
	}

	protected SoloProperty createSoloProperty() {
		return new SoloProperty();
	}
}
