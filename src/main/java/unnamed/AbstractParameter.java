/*
 * Holds the editable state of a model parameter (name, label, enabled flag, description, source
 * and target references, minimum and maximum colors, and a mode) and announces each change. Every
 * public setter funnels into a protected apply method, which compares the old and new values,
 * stores the new one, calls an overridable on...Changed hook and then fires the listeners
 * registered for that property. Those listeners live in static maps shared by all instances and
 * keyed by the parameter itself, and each map is created on its first add. Property descriptors,
 * event objects and most structural accessors come from getContext or the abstract getImpl, so a
 * concrete subclass must implement getImpl and override getContext before those paths can run.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.util.HashMap;

import com.drarovan.ramona.core.Source;

public abstract class AbstractParameter extends ModelBase implements ModelParameter {
    /**
     * There is one static map for each of the nine notifying properties, and each maps a parameter
     * instance to its ListenerList, so a single map serves every parameter. A map stays null until
     * the first add call for that property, which is why every fire and remove path checks it for
     * null first.
     */
    private static HashMap nameListeners;

    /**
     * Defaults: the string properties start empty, enabled starts false, both colors start BLACK,
     * mode starts NORMAL, and source and target start null. None of these initial values reaches a
     * listener.
     */
    protected String name = "";

    private static HashMap labelListeners;

    protected String label = "";

    private static HashMap enabledListeners;

    protected boolean enabled = false;

    private static HashMap descriptionListeners;

    protected String description = "";

    private static HashMap sourceListeners;

    /**
     * Stays null until applySource stores a value. When the source property's scope is STRONG, the
     * stored object is also attached to this parameter and adopted as a child.
     */
    protected Source source;

    private static HashMap minimumListeners;

    protected Color minimum = Color.BLACK;

    private static HashMap maximumListeners;

    protected Color maximum = Color.BLACK;

    private static HashMap targetListeners;

    /**
     * Handled like source: set only through applyTarget, and attached and adopted as a child only
     * under STRONG scope.
     */
    protected Target target;

    private static HashMap modeListeners;

    protected ParameterMode mode = ParameterMode.NORMAL;

    /**
     * Unlike the static property maps, this list belongs to one instance. It receives whole
     * ParameterEvent objects from dispatchEvent and is created by the first addEventListener call.
     */
    protected EventListeners eventListeners;

    /**
     * getEvaluator caches the evaluator here, and resetEvaluator clears it so that the next
     * request builds a fresh one.
     */
    private com.drarovan.ramona.expression.eval.ExpressionEvaluator evaluator;

    /**
     * Leaves every field at its declared default; construction needs neither a context nor an
     * implementation object.
     */
    protected AbstractParameter() {
        // nothing to do
    }

    /**
     * Writes the range and mode straight into the fields without the apply methods. No
     * on...Changed hook runs and no min, max or mode listener hears these three updates.
     */
    protected final void setRange(final Color min, final Color max, final ParameterMode mode) {
        this.minimum = min;
        this.maximum = max;
        this.mode = mode;
    }

    /**
     * Supplies the object that getDelegate, getHost, getStorage, getFactory, getLayout, getView
     * and clone return.
     */
    public abstract ParameterImpl getImpl();

    /**
     * The base version always throws IllegalStateException. Every create...Event method,
     * applySource, applyTarget, dispatchEvent and the context-returning accessors call it, so they
     * work only in a subclass that overrides it.
     */
    public ParameterContext getContext() {
        throw new IllegalStateException();
    }

    /**
     * Builds a new descriptor pairing this parameter with the context's name property on each
     * call. applyName asks for one only when a listener list exists, so changes nobody observes
     * never reach getContext.
     */
    public com.drarovan.ramona.core.StringProperty createNameEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.StringProperty(this, getContext().nameProperty());
    }

    public String getName() {
        assert Asserts.check(isValid());
        return name;
    }

    public void setName(final String name) {
        assert isValid();
        applyName(name);
    }

    /**
     * A null name trips the assertion when assertions are enabled; otherwise the equals call
     * throws NullPointerException. Setting the same text again, for example "gain" over "gain",
     * does nothing: no field write, no hook and no event.
     */
    protected void applyName(final String newName) {
        assert isValid();
        assert newName != null;

        if (!newName.equals(this.name)) {
            final String oldName = this.name;
            this.name = newName;
            // The hook runs after the field holds the new value but before any listener is told,
            // so an override sees getName return the new name and can act before listeners do.
            onNameChanged(oldName);
            // The two null checks let a parameter with no name listeners skip both the map lookup
            // and the event construction.
            if (nameListeners != null) {
                final ListenerList listeners = (ListenerList) nameListeners.get(this);
                if (listeners != null) {
                    // Listeners receive the new value first and the old one second.
                    listeners.fireValueChanged(createNameEvent(), newName, oldName);
                }
            }
        }
    }

    /**
     * Empty in the base class. It receives the previous name, and the current one is readable
     * through getName.
     */
    protected void onNameChanged(final String oldName) {
        assert Asserts.check(isValid());
    }

    /**
     * Registration is per instance: the first listener for this parameter creates its ListenerList
     * and stores it under this parameter as the key in the shared static map.
     */
    public void addNameListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (nameListeners == null) {
            nameListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) nameListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            nameListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Removing the last listener deletes this parameter's entry, so the shared static map no
     * longer holds the parameter. If nothing was ever added, only the assertions object; with
     * assertions off the method returns quietly.
     */
    public void removeNameListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(nameListeners != null);

        if (nameListeners != null) {
            final ListenerList listeners = (ListenerList) nameListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    nameListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.StringProperty createLabelEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.StringProperty(this, getContext().labelProperty());
    }

    public String getLabel() {
        assert Asserts.check(isValid());
        return label;
    }

    public void setLabel(final String label) {
        assert isValid();
        applyLabel(label);
    }

    /**
     * Follows the same sequence as applyName: compare with equals, store, call onLabelChanged,
     * then notify label listeners with the new and old text.
     */
    protected void applyLabel(final String newLabel) {
        assert isValid();
        assert newLabel != null;

        if (!newLabel.equals(this.label)) {
            final String oldLabel = this.label;
            this.label = newLabel;
            onLabelChanged(oldLabel);
            if (labelListeners != null) {
                final ListenerList listeners = (ListenerList) labelListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createLabelEvent(), newLabel, oldLabel);
                }
            }
        }
    }

    protected void onLabelChanged(final String oldLabel) {
        assert Asserts.check(isValid());
    }

    public void addLabelListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (labelListeners == null) {
            labelListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) labelListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            labelListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeLabelListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(labelListeners != null);

        if (labelListeners != null) {
            final ListenerList listeners = (ListenerList) labelListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    labelListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.BooleanProperty createEnabledEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.BooleanProperty(this, getContext().enabledProperty());
    }

    public boolean isEnabled() {
        assert Asserts.check(isValid());
        return enabled;
    }

    public void setEnabled(final boolean enabled) {
        assert isValid();
        applyEnabled(enabled);
    }

    /**
     * Compares with != because the value is primitive, so no null assertion is needed. Turning the
     * flag on passes newEnabled true and oldEnabled false to the listeners.
     */
    protected void applyEnabled(final boolean newEnabled) {
        assert isValid();

        if (newEnabled != enabled) {
            final boolean oldEnabled = enabled;
            enabled = newEnabled;
            onEnabledChanged(oldEnabled);
            if (enabledListeners != null) {
                final ListenerList listeners = (ListenerList) enabledListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createEnabledEvent(), newEnabled, oldEnabled);
                }
            }
        }
    }

    protected void onEnabledChanged(final boolean oldEnabled) {
        assert Asserts.check(isValid());
    }

    public void addEnabledListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (enabledListeners == null) {
            enabledListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) enabledListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            enabledListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeEnabledListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(enabledListeners != null);

        if (enabledListeners != null) {
            final ListenerList listeners = (ListenerList) enabledListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    enabledListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.StringProperty createDescriptionEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.StringProperty(this, getContext().descriptionProperty());
    }

    public String getDescription() {
        assert Asserts.check(isValid());
        return description;
    }

    public void setDescription(final String description) {
        assert isValid();
        applyDescription(description);
    }

    /**
     * Follows the same sequence as applyName. A null description fails either at the assertion or
     * at the equals call.
     */
    protected void applyDescription(final String newDescription) {
        assert isValid();
        assert newDescription != null;

        if (!newDescription.equals(this.description)) {
            final String oldDescription = this.description;
            this.description = newDescription;
            onDescriptionChanged(oldDescription);
            if (descriptionListeners != null) {
                final ListenerList listeners = (ListenerList) descriptionListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createDescriptionEvent(), newDescription, oldDescription);
                }
            }
        }
    }

    protected void onDescriptionChanged(final String oldDescription) {
        assert Asserts.check(isValid());
    }

    public void addDescriptionListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (descriptionListeners == null) {
            descriptionListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) descriptionListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            descriptionListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeDescriptionListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(descriptionListeners != null);

        if (descriptionListeners != null) {
            final ListenerList listeners = (ListenerList) descriptionListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    descriptionListeners.remove(this);
                }
            }
        }
    }

    /**
     * applySource calls this with the newly stored source, after any strong-scope attach. It is
     * empty here.
     */
    protected void onSourceSet(final Source source) {
        assert source != null;

    }

    /**
     * applySource calls this with the outgoing source before the field changes, so an override
     * still sees that source through getSource.
     */
    protected void onSourceCleared(final Source source) {
        assert source != null;

    }

    public Source getSource() {
        assert Asserts.check(isValid());
        return source;
    }

    public com.drarovan.ramona.core.ReferenceProperty createSourceEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.ReferenceProperty(this, getContext().sourceProperty());
    }

    /**
     * Accepts the reference interface but asserts that it is a Source. The cast in the last step
     * throws ClassCastException for any other implementation, whether or not assertions run.
     * Passing null clears the source.
     */
    public void setSource(final SourceRef sourceRef) {
        assert Asserts.check(isValid());
        assert Asserts.check(sourceRef == null || sourceRef instanceof Source);
        assert Asserts.check(isValid());

        applySource((Source) sourceRef);
    }

    protected void applySource(final Source source) {
        assert source == null || source instanceof Source;
        assert isValid();

        // a strong reference takes ownership of the referenced object
        final boolean strong =
                getContext().sourceProperty().getScope() == PropertyScope.STRONG;
        // strong is read before this comparison, so getContext is consulted even on a no-op. The
        // test treats null to X, X to Y and X to null as changes, because equals(null) is false
        // for a non-null object. Null to null and equal sources leave everything untouched.
        if ((this.source == null && source != null) || (this.source != null && !this.source
                .equals(source))) {
            // The order matters. onSourceCleared still sees the old value stored. The field then
            // switches, and under strong scope the new source is attached and adopted. onSourceSet
            // and onSourceChanged run next, then listeners are told. Only at the end is the old
            // source detached, so listeners still see it attached.
            final Source oldSource = this.source;
            if (oldSource != null) {
                onSourceCleared(oldSource);
            }
            this.source = source;
            if (source != null && strong) {
                source.attach(getContext().sourceProperty(), this);
                attachChild(source);
            }
            if (source != null) {
                onSourceSet(source);
            }
            onSourceChanged(oldSource);
            if (sourceListeners != null) {
                final ListenerList listeners = (ListenerList) sourceListeners.get(this);
                if (listeners != null) {
                    // Builds the ReferenceProperty inline instead of through createSourceEvent; it
                    // carries the same owner and property.
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceProperty(this, getContext().sourceProperty()),
                            source, oldSource);
                }
            }
            // Attaching the old source to a null association and null binding undoes the
            // strong-scope attach made when it was stored.
            if (oldSource != null && strong) {
                oldSource.attach((Association) null, (com.drarovan.ramona.core.CoreBinding) null);
            }
        }
    }

    /**
     * Receives the previous source, which is null when none was set before; the new one is already
     * in the field.
     */
    protected void onSourceChanged(final Source source) {
        assert Asserts.check(isValid());

    }

    public void addSourceListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (sourceListeners == null) {
            sourceListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) sourceListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            sourceListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeSourceListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());
        assert Asserts.check(sourceListeners != null);

        if (sourceListeners != null) {
            final ListenerList listeners = (ListenerList) sourceListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    sourceListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.ColorProperty createMinimumEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.ColorProperty(this, getContext().minimumProperty());
    }

    public Color getMinimum() {
        assert Asserts.check(isValid());
        return minimum;
    }

    public void setMinimum(final Color min) {
        assert isValid();
        applyMinimum(min);
    }

    /**
     * Uses Color.sameAs rather than equals for the no-op test, so whether a change fires depends
     * on that method's notion of sameness. Listeners get the new color first and the old one
     * second.
     */
    protected void applyMinimum(final Color newMinimum) {
        assert isValid();
        assert newMinimum != null;

        if (!newMinimum.sameAs(minimum)) {
            final Color oldMinimum = minimum;
            minimum = newMinimum;
            onMinimumChanged(oldMinimum);
            if (minimumListeners != null) {
                final ListenerList listeners = (ListenerList) minimumListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createMinimumEvent(), newMinimum, oldMinimum);
                }
            }
        }
    }

    protected void onMinimumChanged(final Color oldMinimum) {
        assert Asserts.check(isValid());
    }

    public void addMinimumListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (minimumListeners == null) {
            minimumListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) minimumListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            minimumListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeMinimumListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(minimumListeners != null);

        if (minimumListeners != null) {
            final ListenerList listeners = (ListenerList) minimumListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    minimumListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.ColorProperty createMaximumEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.ColorProperty(this, getContext().maximumProperty());
    }

    public Color getMaximum() {
        assert Asserts.check(isValid());
        return maximum;
    }

    public void setMaximum(final Color max) {
        assert isValid();
        applyMaximum(max);
    }

    /**
     * Mirrors applyMinimum for the upper bound, with the same sameAs test and the same
     * hook-then-listener order.
     */
    protected void applyMaximum(final Color newMaximum) {
        assert isValid();
        assert newMaximum != null;

        if (!newMaximum.sameAs(maximum)) {
            final Color oldMaximum = maximum;
            maximum = newMaximum;
            onMaximumChanged(oldMaximum);
            if (maximumListeners != null) {
                final ListenerList listeners = (ListenerList) maximumListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createMaximumEvent(), newMaximum, oldMaximum);
                }
            }
        }
    }

    protected void onMaximumChanged(final Color oldMaximum) {
        assert Asserts.check(isValid());
    }

    public void addMaximumListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (maximumListeners == null) {
            maximumListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) maximumListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            maximumListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeMaximumListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(maximumListeners != null);

        if (maximumListeners != null) {
            final ListenerList listeners = (ListenerList) maximumListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    maximumListeners.remove(this);
                }
            }
        }
    }

    public Target getTarget() {
        assert Asserts.check(isValid());
        return target;
    }

    public com.drarovan.ramona.core.ReferenceProperty createTargetEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.ReferenceProperty(this, getContext().targetProperty());
    }

    /**
     * Follows setSource's cast rule: a reference that is not a Target fails at the cast, and null
     * clears the target.
     */
    public void setTarget(final TargetRef targetRef) {
        assert Asserts.check(isValid());
        assert Asserts.check(targetRef == null || targetRef instanceof Target);
        assert Asserts.check(isValid());
        applyTarget((Target) targetRef);
    }

    /**
     * Follows applySource's order except that it has no cleared or set hooks. Only onTargetChanged
     * runs, after the field update and any strong-scope attach, and the old target is detached
     * after listeners are notified.
     */
    protected void applyTarget(final Target target) {
        assert target == null || target instanceof Target;
        assert isValid();

        // a strong reference takes ownership of the referenced object
        final boolean strong =
                getContext().targetProperty().getScope() == PropertyScope.STRONG;
        if ((this.target == null && target != null) || (this.target != null && !this.target
                .equals(target))) {
            final Target oldTarget = this.target;
            this.target = target;
            if (target != null && strong) {
                target.attach(getContext().targetProperty(), this);
                attachChild(target);
            }
            onTargetChanged(oldTarget);
            if (targetListeners != null) {
                final ListenerList listeners = (ListenerList) targetListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(new com.drarovan.ramona.core.ReferenceProperty(this, getContext().targetProperty()), target, oldTarget);
                }
            }
            if (oldTarget != null && strong) {
                oldTarget.attach((Association) null, (com.drarovan.ramona.core.CoreBinding) null);
            }
        }
    }

    protected void onTargetChanged(final Target oldTarget) {
        assert Asserts.check(isValid());
    }

    public void addTargetListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (targetListeners == null) {
            targetListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) targetListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            targetListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeTargetListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());
        assert Asserts.check(targetListeners != null);

        if (targetListeners != null) {
            final ListenerList listeners = (ListenerList) targetListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    targetListeners.remove(this);
                }
            }
        }
    }

    public com.drarovan.ramona.core.EnumProperty createModeEvent() {
        assert Asserts.check(isValid());
        return new com.drarovan.ramona.core.EnumProperty(this, getContext().modeProperty());
    }

    public ParameterMode getMode() {
        assert Asserts.check(isValid());
        return mode;
    }

    public void setMode(final ParameterMode mode) {
        assert isValid();
        applyMode(mode);
    }

    /**
     * Compares with equals and rejects null by assertion. Moving away from NORMAL fires with the
     * new mode first and NORMAL second.
     */
    protected void applyMode(final ParameterMode newMode) {
        assert isValid();
        assert newMode != null;

        if (!newMode.equals(this.mode)) {
            final ParameterMode oldMode = this.mode;
            this.mode = newMode;
            onModeChanged(oldMode);
            if (modeListeners != null) {
                final ListenerList listeners = (ListenerList) modeListeners.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(createModeEvent(), newMode, oldMode);
                }
            }
        }
    }

    protected void onModeChanged(final ParameterMode oldMode) {
        assert Asserts.check(isValid());
    }

    public void addModeListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        assert Asserts.check(isValid());

        if (modeListeners == null) {
            modeListeners = new HashMap();
        }
        ListenerList listeners = (ListenerList) modeListeners.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            modeListeners.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    public void removeModeListener(final ValueListener listener) {
        assert Asserts.check(isValid());
        assert Asserts.check(modeListeners != null);

        if (modeListeners != null) {
            final ListenerList listeners = (ListenerList) modeListeners.get(this);
            assert Asserts.check(listeners != null);

            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    modeListeners.remove(this);
                }
            }
        }
    }

    /**
     * Wraps this parameter in a fresh ParameterEvent. Unlike the per-property paths, this event
     * carries no old or new value.
     */
    protected void emitChange() {
        dispatchEvent(new ParameterEvent(this));
    }

    /**
     * Notifies the per-instance listeners first, then passes the event to notifyEvent with the
     * context's change event. getContext is therefore called even when this instance has no
     * listeners.
     */
    protected void dispatchEvent(final ParameterEvent event) {
        if (eventListeners != null) {
            eventListeners.fireEvent(event);
        }
        notifyEvent(getContext().changeEvent(), this, event);
    }

    public void addEventListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        if (eventListeners == null) {
            eventListeners = new EventListeners();
        }
        eventListeners.addListener(listener);
    }

    /**
     * Expects addEventListener to have run first, since the list is created only there.
     */
    public void removeEventListener(final ValueListener listener) {
        assert Asserts.check(listener != null);
        eventListeners.removeListener(listener);
    }

    /**
     * Clears the source before the base disposal, using the full applySource path. Hooks run,
     * source listeners hear the change to null and, under strong scope, the old source is
     * detached. With no source set, nothing changes beyond the getContext lookup.
     */
    @Override
    public void dispose() {
        setSource((SourceRef) null);
        super.dispose();
    }

    @Override
    public boolean isEditable() {
        return true;
    }

    /**
     * Builds the evaluator on first use and then reuses it. The parameter must be initialized and
     * editable, and isEditable here always answers true.
     */
    @Override
    public com.drarovan.ramona.expression.eval.ExpressionEvaluator getEvaluator() {
        assert isInitialized();
        assert isEditable();
        if (evaluator == null) {
            evaluator = createEvaluator();
        }
        return evaluator;
    }

    /**
     * Drops the cached evaluator after the base reset, so the next getEvaluator call runs
     * createEvaluator again.
     */
    @Override
    protected void resetEvaluator() {
        assert isEditable();
        super.resetEvaluator();
        evaluator = null;
    }

    /**
     * After the base binding, exposes a variable named "action" holding the descriptor that
     * createSourceEvent builds for this parameter's source property.
     */
    @Override
    protected void bindEvaluator(com.drarovan.ramona.expression.eval.ExpressionEvaluator evaluator) {
        super.bindEvaluator(evaluator);
        evaluator.setVariable("action", createSourceEvent());
    }

    /**
     * Adds nothing to the base reset.
     */
    @Override
    public void reset() {
        super.reset();
    }

    /**
     * getOwner, getSession, getRegistry, getDispatcher, getHolder and getScheduler all return the
     * same getContext() result under different declared types. They therefore share its base-class
     * exception.
     */
    @Override
    public ObjectType getOwner() {
        return getContext();
    }

    /**
     * getDelegate, getHost, getStorage, getFactory, getLayout, getView and clone all return the
     * object from getImpl, each typed to fit its interface.
     */
    @Override
    public ModelBase getDelegate() {
        return getImpl();
    }

    @Override
    public ObjectType getSession() {
        return getContext();
    }

    @Override
    public com.drarovan.ramona.core.CoreObject getHost() {
        return getImpl();
    }

    @Override
    public ObjectType getRegistry() {
        return getContext();
    }

    @Override
    public HostBinding getStorage() {
        return getImpl();
    }

    @Override
    public ObjectType getDispatcher() {
        return getContext();
    }

    @Override
    public TrackHost getFactory() {
        return getImpl();
    }

    @Override
    public ObjectType getHolder() {
        return getContext();
    }

    @Override
    public BindingFactory getLayout() {
        return getImpl();
    }

    @Override
    public com.drarovan.ramona.core.CoreBinding getView() {
        return getImpl();
    }

    @Override
    public ClipContext getScheduler() {
        return getContext();
    }

    /**
     * Returns the implementation object itself. No copy is made in this method and Object.clone is
     * not called.
     */
    @Override
    public Object clone() {
        return getImpl();
    }
}
