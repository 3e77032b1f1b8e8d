/*
 * Models one timeline layer as an abstract base: it holds a title, color, editable flag, insertion
 * layer, visible flag and solo flag, and tells registered listeners when any of them changes. For
 * title, color, editable and insertion layer, the public setter first looks up a named parameter
 * and hands the value to it; only when no such parameter exists does it call the matching
 * set*Value method. Each set*Value compares the new value with the old one, stores it, runs an
 * overridable on*Changed hook and then fires listeners. Listener lists live in static maps keyed
 * by layer instance, and property objects are built from the widget that createControlWidget
 * returns.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.util.HashMap;

public abstract class BaseLayer extends ModelBase implements Layer {

	/**
	 * parent and userData are assigned only together, by setParentAndData, and stay null until it
	 * runs.
	 */
	protected LayerGroup parent = null;
	protected Object userData = null;

	/**
	 * Static, so one map serves every BaseLayer instance, mapping each layer to its own
	 * ListenerList; it stays null until the first addTitleListener, and a layer's entry is dropped
	 * once its list empties. The other five listener maps follow the same pattern.
	 */
	private static HashMap titleListeners = null;
	protected String title = "Untitled Layer";
	private static HashMap colorListeners = null;
	protected Color color = new Color(1.0f, 1.0f, 1.0f, 1.0f);
	private static HashMap editableListeners = null;
	protected boolean editable = true;
	private static HashMap insertionLayerListeners = null;
	protected Object insertionLayer = null;
	private static HashMap visibleListeners = null;
	/**
	 * visible and solo start false, while editable starts true.
	 */
	protected boolean visible = false;
	private static HashMap soloListeners = null;
	protected boolean solo = false;

	protected BaseLayer() {
	}

	/**
	 * Final, so subclasses cannot change how parent and user data are assigned; both are set in
	 * one call.
	 */
	protected final void setParentAndData(final LayerGroup parent,
			final Object userData) {
		this.parent = parent;
		this.userData = userData;
	}

	public abstract LayerView createView();

	/**
	 * The base version always throws IllegalStateException. Every get*Property method calls it,
	 * and so does each set*Value that finds listeners to notify, so those calls throw unless a
	 * subclass overrides this.
	 */
	public TimelineLayerControlWidget createControlWidget() {
		throw new IllegalStateException();
	}

	/**
	 * Wraps this layer together with the widget's name descriptor; each call builds a new
	 * ObjectProperty.
	 */
	public com.drarovan.ramona.core.ObjectProperty getNameProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.ObjectProperty(this,
				createControlWidget().getNameProperty());
	}

	public LayerGroup getParent() {
		return parent;
	}

	public com.drarovan.ramona.core.ObjectProperty getParentProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.ObjectProperty(this,
				createControlWidget().getParentProperty());
	}

	public Object getUserData() {
		return userData;
	}

	public com.drarovan.ramona.core.StringProperty getTitleProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.StringProperty(this,
				createControlWidget().getTitleProperty());
	}

	public String getTitle() {
		assert (Asserts.check(isValid()));
		return title;
	}

	/**
	 * Routes the change through the "title" parameter when findParameter returns one; otherwise it
	 * stores the value directly. For example, with no parameter, setTitle("B") goes straight to
	 * setTitleValue("B").
	 */
	public void setTitle(final String title) {
		assert (isValid());
		final Parameter2 parameter = findParameter("title");
		if (parameter != null) {
			// A parameter that is not settable drops the value silently; there is no fallback to
			// setTitleValue.
			if (parameter.isSettable()) {
				parameter.setValue(title);
			}
		} else {
			setTitleValue(title);
		}
	}

	/**
	 * Uses equals, so an equal string causes no hook call and no event. Example: if the title is
	 * "A", setting "B" calls onTitleChanged("A") and then fires (property, "B", "A"); setting "B"
	 * again does nothing. A null title fails the assertion, or throws NullPointerException at
	 * equals when assertions are off.
	 */
	protected void setTitleValue(final String title) {
		assert (isValid());
		assert (title != null);
		if (!title.equals(this.title)) {
			// The old value is saved before the overwrite so that both the hook and the listeners
			// receive it.
			final String oldTitle = this.title;
			this.title = title;
			// The hook runs before the listeners and sees the new value already stored.
			onTitleChanged(oldTitle);
			if (titleListeners != null) {
				final ListenerList listeners = (ListenerList) titleListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getTitleProperty(), title,
							oldTitle);
				}
			}
		}
	}

	protected void onTitleChanged(final String oldTitle) {
		assert (Asserts.check(isValid()));
	}

	/**
	 * Creates the shared map and this layer's list lazily, so a layer with no title listeners
	 * takes no map entry.
	 */
	public void addTitleListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (titleListeners == null) {
			titleListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) titleListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			titleListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	/**
	 * The assertions expect a matching earlier add, but with assertions off a missing map or list
	 * is simply ignored. When the count reaches zero the entry is removed, so setTitleValue finds
	 * no list and skips firing.
	 */
	public void removeTitleListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(titleListeners != null));
		if (titleListeners != null) {
			final ListenerList listeners = (ListenerList) titleListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					titleListeners.remove(this);
				}
			}
		}
	}

	public com.drarovan.ramona.core.ColorProperty getColorProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.ColorProperty(this,
				createControlWidget().getColorProperty());
	}

	public Color getColor() {
		assert (Asserts.check(isValid()));
		return color;
	}

	/**
	 * Routed the same way as setTitle, under the parameter key "color".
	 */
	public void setColor(final Color color) {
		assert (isValid());
		final Parameter2 parameter = findParameter("color");
		if (parameter != null) {
			if (parameter.isSettable()) {
				parameter.setValue(color);
			}
		} else {
			setColorValue(color);
		}
	}

	protected void setColorValue(final Color color) {
		assert (isValid());
		assert (color != null);
		// Change is detected with Color.sameAs rather than reference equality, so a new Color
		// object that is sameAs the current one fires nothing.
		if (!color.sameAs(this.color)) {
			final Color oldColor = this.color;
			this.color = color;
			onColorChanged(oldColor);
			if (colorListeners != null) {
				final ListenerList listeners = (ListenerList) colorListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getColorProperty(), color,
							oldColor);
				}
			}
		}
	}

	protected void onColorChanged(final Color oldColor) {
		assert (Asserts.check(isValid()));
	}

	public void addColorListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (colorListeners == null) {
			colorListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) colorListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			colorListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	public void removeColorListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(colorListeners != null));
		if (colorListeners != null) {
			final ListenerList listeners = (ListenerList) colorListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					colorListeners.remove(this);
				}
			}
		}
	}

	public com.drarovan.ramona.core.BooleanProperty getEditableProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.BooleanProperty(this,
				createControlWidget().getEditableProperty());
	}

	public boolean isEditable() {
		assert (Asserts.check(isValid()));
		return editable;
	}

	/**
	 * Routed like setTitle, under the parameter key "is_editable".
	 */
	public void setEditable(final boolean editable) {
		assert (isValid());
		final Parameter2 parameter = findParameter("is_editable");
		if (parameter != null) {
			if (parameter.isSettable()) {
				parameter.setValue(editable);
			}
		} else {
			setEditableValue(editable);
		}
	}

	protected void setEditableValue(final boolean editable) {
		assert (isValid());
		if (editable != this.editable) {
			final boolean oldEditable = this.editable;
			this.editable = editable;
			onEditableChanged(oldEditable);
			if (editableListeners != null) {
				final ListenerList listeners = (ListenerList) editableListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getEditableProperty(), editable,
							oldEditable);
				}
			}
		}
	}

	protected void onEditableChanged(final boolean oldEditable) {
		assert (Asserts.check(isValid()));
	}

	public void addEditableListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (editableListeners == null) {
			editableListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) editableListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			editableListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	public void removeEditableListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(editableListeners != null));
		if (editableListeners != null) {
			final ListenerList listeners = (ListenerList) editableListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					editableListeners.remove(this);
				}
			}
		}
	}

	public com.drarovan.ramona.core.ObjectProperty getInsertionLayerProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.ObjectProperty(this,
				createControlWidget().getInsertionLayerProperty());
	}

	public Object getInsertionLayer() {
		assert (Asserts.check(isValid()));
		return insertionLayer;
	}

	/**
	 * Routed like setTitle, under the parameter key "insertion_layer"; null is accepted here.
	 */
	public void setInsertionLayer(final Object insertionLayer) {
		assert (isValid());
		final Parameter2 parameter = findParameter("insertion_layer");
		if (parameter != null) {
			if (parameter.isSettable()) {
				parameter.setValue(insertionLayer);
			}
		} else {
			setInsertionLayerValue(insertionLayer);
		}
	}

	protected void setInsertionLayerValue(final Object insertionLayer) {
		assert (isValid());
		// The comparison handles null on both sides: null to null counts as no change, null to X
		// as a change, and X to null as a change because X.equals(null) is false. Otherwise the
		// two values are compared with equals.
		if ((this.insertionLayer == null && insertionLayer != null)
				|| (this.insertionLayer != null && !this.insertionLayer
						.equals(insertionLayer))) {
			final Object oldInsertionLayer = this.insertionLayer;
			this.insertionLayer = insertionLayer;
			onInsertionLayerChanged(oldInsertionLayer);
			if (insertionLayerListeners != null) {
				final ListenerList listeners = (ListenerList) insertionLayerListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getInsertionLayerProperty(),
							insertionLayer, oldInsertionLayer);
				}
			}
		}
	}

	protected void onInsertionLayerChanged(final Object oldInsertionLayer) {
		assert (Asserts.check(isValid()));
	}

	public void addInsertionLayerListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (insertionLayerListeners == null) {
			insertionLayerListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) insertionLayerListeners
				.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			insertionLayerListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	public void removeInsertionLayerListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(insertionLayerListeners != null));
		if (insertionLayerListeners != null) {
			final ListenerList listeners = (ListenerList) insertionLayerListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					insertionLayerListeners.remove(this);
				}
			}
		}
	}

	public com.drarovan.ramona.core.BooleanProperty getVisibleProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.BooleanProperty(this,
				createControlWidget().getVisibleProperty());
	}

	public boolean isVisible() {
		assert (Asserts.check(isValid()));
		return visible;
	}

	/**
	 * Unlike title, color, editable and insertion layer, this does no parameter lookup and always
	 * writes through setVisibleValue.
	 */
	public void setVisible(final boolean visible) {
		assert (isValid());
		setVisibleValue(visible);
	}

	protected void setVisibleValue(final boolean visible) {
		assert (isValid());
		if (visible != this.visible) {
			final boolean oldVisible = this.visible;
			this.visible = visible;
			onVisibleChanged(oldVisible);
			if (visibleListeners != null) {
				final ListenerList listeners = (ListenerList) visibleListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getVisibleProperty(), visible,
							oldVisible);
				}
			}
		}
	}

	protected void onVisibleChanged(final boolean oldVisible) {
		assert (Asserts.check(isValid()));
	}

	public void addVisibleListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (visibleListeners == null) {
			visibleListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) visibleListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			visibleListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	public void removeVisibleListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(visibleListeners != null));
		if (visibleListeners != null) {
			final ListenerList listeners = (ListenerList) visibleListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					visibleListeners.remove(this);
				}
			}
		}
	}

	public com.drarovan.ramona.core.BooleanProperty getSoloProperty() {
		assert (Asserts.check(isValid()));
		return new com.drarovan.ramona.core.BooleanProperty(this,
				createControlWidget().getSoloProperty());
	}

	public boolean isSolo() {
		assert (Asserts.check(isValid()));
		return solo;
	}

	/**
	 * Like setVisible, this skips the parameter lookup and always calls setSoloValue.
	 */
	public void setSolo(final boolean solo) {
		assert (isValid());
		setSoloValue(solo);
	}

	protected void setSoloValue(final boolean solo) {
		assert (isValid());
		if (solo != this.solo) {
			final boolean oldSolo = this.solo;
			this.solo = solo;
			onSoloChanged(oldSolo);
			if (soloListeners != null) {
				final ListenerList listeners = (ListenerList) soloListeners
						.get(this);
				if (listeners != null) {
					listeners.fireValueChanged(getSoloProperty(), solo,
							oldSolo);
				}
			}
		}
	}

	protected void onSoloChanged(final boolean oldSolo) {
		assert (Asserts.check(isValid()));
	}

	public void addSoloListener(final ValueListener listener) {
		assert (Asserts.check(listener != null));
		assert (Asserts.check(isValid()));
		if (soloListeners == null) {
			soloListeners = new HashMap();
		}
		ListenerList listeners = (ListenerList) soloListeners.get(this);
		if (listeners == null) {
			listeners = new ListenerList();
			soloListeners.put(this, listeners);
		}
		listeners.addListener(listener);
	}

	public void removeSoloListener(final ValueListener listener) {
		assert (Asserts.check(isValid()));
		assert (Asserts.check(soloListeners != null));
		if (soloListeners != null) {
			final ListenerList listeners = (ListenerList) soloListeners
					.get(this);
			assert (Asserts.check(listeners != null));
			if (listeners != null) {
				listeners.removeListener(listener);
				if (listeners.getListenerCount() == 0) {
					soloListeners.remove(this);
				}
			}
		}
	}

	/**
	 * Adds nothing to ModelBase.dispose.
	 */
	@Override
	public void dispose() {
		super.dispose();
	}

	/**
	 * Each create* override below returns either createControlWidget() or createView(), so in this
	 * base class they either throw or produce whatever the subclass's createView returns.
	 */
	@Override
	public ObjectType createNameProperty() {
		return createControlWidget();
	}

	@Override
	public ModelBase createParentProperty() {
		return createView();
	}

	@Override
	public ObjectType createObjectType() {
		return createControlWidget();
	}

	@Override
	public com.drarovan.ramona.core.CoreObject createCoreObject() {
		return createView();
	}

	@Override
	public ObjectType createTitleProperty() {
		return createControlWidget();
	}

	@Override
	public HostBinding createColorProperty() {
		return createView();
	}

	@Override
	public ObjectType createEditableProperty() {
		return createControlWidget();
	}

	@Override
	public TrackHost createInsertionLayerProperty() {
		return createView();
	}

	@Override
	public ObjectType createVisibleProperty() {
		return createControlWidget();
	}

	@Override
	public BindingFactory createSoloProperty() {
		return createView();
	}

	@Override
	public com.drarovan.ramona.core.CoreBinding createCoreBinding() {
		return createView();
	}

	@Override
	public ClipContext createClipContext() {
		return createControlWidget();
	}

	/**
	 * Does not call super.clone; it returns whatever createView produces, not a copy of this
	 * layer's fields.
	 */
	@Override
	public Object clone() {
		return createView();
	}
}
