/*
 * Holds the observable state of a color model object: a Color value, seven float channels (red,
 * green, blue, alpha, hue, saturation, brightness) and a hex string. A value goes through its
 * public setter, which clamps floats to their range. The setter then either hands the value to a
 * parameter found by name through findParameter or, when no parameter exists, calls the protected
 * apply method. The apply method stores a changed value, calls an overridable notify hook with the
 * old value and fires that instance's listener list. Listener lists sit in static maps keyed by
 * instance, one map per value, shared by all instances. Apart from resetState, the overrides at
 * the end return either getFactory() or getHandle(), and both of these go through
 * ServiceRegistry.getColorClass().
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.ColorProperty;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.FloatProperty;
import com.drarovan.ramona.core.StringProperty;
import java.util.HashMap;

/**
 * Subclasses get the stored fields, the setter routing and the listener bookkeeping. getHandle
 * casts this to ColorHandle, so a concrete subclass must also be a ColorHandle for the
 * handle-based accessors to work.
 */
public abstract class AbstractColor extends ModelBase implements Colored {

    // Listener lists are shared across instances, keyed by instance and created on first registration.
    private static HashMap listenersColor;
    /**
     * Starts as a Color built from four zero components. applyColor replaces this reference rather
     * than mutating the object, which lets the previous Color be passed to listeners as the old
     * value.
     */
    protected Color color = new Color(0.0f, 0.0f, 0.0f, 0.0f);
    /**
     * Like every listener map here, it stays null until the first add call for any instance. That
     * is why each fire and remove path checks the map for null before looking up this instance.
     */
    private static HashMap listenersRed;
    /**
     * Red, green, blue, alpha, saturation and brightness are clamped to 0..1 by their setters, and
     * their apply methods assert that range when assertions are on.
     */
    protected float red = 0.0f;
    private static HashMap listenersGreen;
    protected float green = 0.0f;
    private static HashMap listenersBlue;
    protected float blue = 0.0f;
    private static HashMap listenersAlpha;
    protected float alpha = 0.0f;
    private static HashMap listenersHue;
    /**
     * Hue alone uses 0..360, both in setHue's clamp and in applyHue's assertions.
     */
    protected float hue = 0.0f;
    private static HashMap listenersSaturation;
    protected float saturation = 0.0f;
    private static HashMap listenersBrightness;
    protected float brightness = 0.0f;
    private static HashMap listenersHex;
    /**
     * applyHex compares this with equals, so any different string counts as a change, including
     * one that differs only in letter case.
     */
    protected String hex = "#000";
    /**
     * Every guard below tests this flag first, so the isValid and argument checks only run when
     * assertions are enabled for this class and are skipped entirely otherwise.
     */
    static final boolean assertionsDisabled = !AbstractColor.class.desiredAssertionStatus();


    /**
     * Protected, so only subclasses construct instances; the field initializers above supply the
     * whole starting state.
     */
    protected AbstractColor() {
    }

    /**
     * Empty and final, so subclasses cannot override it; nothing in this class calls it.
     */
    protected final void initState() {
    }

    /**
     * The double cast requires this to be a ColorHandle, or a ClassCastException is thrown. The
     * registry's color class then maps the instance to its handle, and the node, core-object,
     * binding and clone overrides below all return that handle.
     */
    public ColorHandle getHandle() {
        return (ColorHandle) ServiceRegistry.getColorClass().handleOf((CoreObject) (ColorHandle) this);
    }

    /**
     * Looked up on every call rather than cached. Each property getter takes its descriptor from
     * this object, and the ObjectType and ClipContext overrides return it.
     */
    public ColorClass getFactory() {
        return ServiceRegistry.getColorClass();
    }

    /**
     * Builds a new ColorProperty on each call, pairing this instance with the color descriptor;
     * applyColor uses it to tag the change event.
     */
    public ColorProperty getColorProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new ColorProperty(this, getFactory().colorDescriptor());
        }
    }

    public Color getColor() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return color;
        }
    }

    /**
     * Every setter in this class uses this routing. If findParameter finds a parameter for the
     * name, the value goes only through it, and a parameter that is not settable drops the value
     * without error. applyColor runs directly only when no parameter exists. Nothing is clamped
     * here, and a null color is caught only by applyColor's assertion.
     */
    public void setColor(Color color) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        Parameter2 param = findParameter("color");
        if (param != null) {
            if (param.isSettable()) {
                param.setValue(color);
            }
        } else {
            applyColor(color);
        }
    }

    /**
     * Stores the color and announces it only when sameAs reports a difference, so setting an equal
     * color fires nothing. The field is updated before the hook and the listeners run, so they
     * read the new value through getColor while receiving the old one as an argument.
     */
    protected void applyColor(Color color) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && color == null) {
            throw new AssertionError();
        }
        // With assertions off, a null argument fails here with a NullPointerException, because
        // sameAs is called on it.
        if (!color.sameAs(this.color)) {
            Color oldColor = this.color;
            this.color = color;
            // The hook receives the previous color despite its parameter being named value; the
            // new color is already in the field.
            notifyColorChanged(oldColor);
            // A missing map and a missing per-instance list both mean nobody is listening, so the
            // change is stored without any event.
            if (listenersColor != null) {
                ListenerList listeners = (ListenerList) listenersColor.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getColorProperty(), color, oldColor);
                }
            }
        }
    }

    /**
     * Overridable hook that runs after the field changes and before listeners fire; here it only
     * re-checks validity.
     */
    protected void notifyColorChanged(Color value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Creates the shared map on first use, then this instance's list, then adds the listener. The
     * list stays registered under this instance until removal empties it.
     */
    public void addColorListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            if (listenersColor == null) {
                listenersColor = new HashMap();
            }
            ListenerList listeners = (ListenerList) listenersColor.get(this);
            if (listeners == null) {
                listeners = new ListenerList();
                listenersColor.put(this, listeners);
            }
            listeners.addListener(listener);
            return;
        }
    }

    /**
     * When nothing was registered, this trips the assertions if they are on and does nothing if
     * they are off. Once the count reaches zero the entry is dropped, so the map no longer
     * references this instance, but the map itself is kept even when empty.
     */
    public void removeColorListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersColor != null)) {
            throw new AssertionError();
        }
        if (listenersColor != null) {
            ListenerList listeners = (ListenerList) listenersColor.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersColor.remove(this);
                }
            }
        }
    }

    /**
     * Builds a new FloatProperty on each call; applyRed uses it when firing.
     */
    public FloatProperty getRedProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().redDescriptor());
        }
    }

    public float getRed() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return red;
        }
    }

    /**
     * Clamps before routing, so out-of-range input never reaches the parameter or applyRed. For
     * example, 1.7 becomes min(max(1.7, 0), 1) = 1.0 and -0.2 becomes max(-0.2, 0) = 0.0.
     */
    public void setRed(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Despite its name, min holds the clamped value, not a minimum.
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        // The cast assumes that any parameter registered as red is a FloatParameter; any other
        // type throws ClassCastException here.
        FloatParameter param = (FloatParameter) findParameter("red");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyRed(min);
        }
    }

    /**
     * Range checks run before the validity check. The comparison is exact, so any numerically
     * different value counts as a change that runs the hook and fires listeners.
     */
    protected void applyRed(float value) {
        if (!assertionsDisabled && !Asserts.check(value >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(value <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = red;
            if (value != red) {
                red = value;
                // The hook gets the old value; the new one is already in red.
                notifyRedChanged(oldValue);
                if (listenersRed != null) {
                    ListenerList listeners = (ListenerList) listenersRed.get(this);
                    if (listeners != null) {
                        // A fresh red property is built for each event, followed by the new value
                        // and then the old one.
                        listeners.fireValueChanged(getRedProperty(), value, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Overridable hook with no behavior here beyond the validity assertion.
     */
    protected void notifyRedChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same two-level lazy registration as addColorListener, keyed by this instance in the static
     * map.
     */
    public void addRedListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersRed == null) {
            listenersRed = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersRed.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersRed.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Same cleanup as removeColorListener: an emptied list is removed so listenersRed stops
     * holding this instance.
     */
    public void removeRedListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersRed != null)) {
            throw new AssertionError();
        }
        if (listenersRed != null) {
            ListenerList listeners = (ListenerList) listenersRed.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersRed.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used only to tag green change events.
     */
    public FloatProperty getGreenProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().greenDescriptor());
        }
    }

    public float getGreen() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return green;
        }
    }

    /**
     * Same clamp as setRed: 0.5 passes through unchanged and 2.0 becomes 1.0.
     */
    public void setGreen(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        // A parameter named green that is not a FloatParameter makes this cast throw.
        FloatParameter param = (FloatParameter) findParameter("green");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyGreen(min);
        }
    }

    /**
     * The argument shadows the field, so reading and writing state needs this.green. Without the
     * prefix, the comparison below would test the argument against itself and never record a
     * change.
     */
    protected void applyGreen(float green) {
        if (!assertionsDisabled && !Asserts.check(green >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(green <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = this.green;
            if (green != this.green) {
                this.green = green;
                notifyGreenChanged(oldValue);
                if (listenersGreen != null) {
                    ListenerList listeners = (ListenerList) listenersGreen.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getGreenProperty(), green, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook called with the previous green value after the field is updated.
     */
    protected void notifyGreenChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Registration mirrors the other add methods; the first call for any instance creates
     * listenersGreen.
     */
    public void addGreenListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersGreen == null) {
            listenersGreen = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersGreen.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersGreen.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Removing the last green listener drops this instance's entry, but listenersGreen itself is
     * kept.
     */
    public void removeGreenListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersGreen != null)) {
            throw new AssertionError();
        }
        if (listenersGreen != null) {
            ListenerList listeners = (ListenerList) listenersGreen.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersGreen.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used to tag blue change events.
     */
    public FloatProperty getBlueProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().blueDescriptor());
        }
    }

    public float getBlue() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return blue;
        }
    }

    /**
     * Clamped like red and green, so -3 becomes 0.0 before findParameter is even consulted.
     */
    public void setBlue(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        FloatParameter param = (FloatParameter) findParameter("blue");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyBlue(min);
        }
    }

    /**
     * The argument shadows the field, so this.blue is required below; the same pattern appears in
     * applyGreen and applyHue.
     */
    protected void applyBlue(float blue) {
        if (!assertionsDisabled && !Asserts.check(blue >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(blue <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = this.blue;
            if (blue != this.blue) {
                this.blue = blue;
                notifyBlueChanged(oldValue);
                if (listenersBlue != null) {
                    ListenerList listeners = (ListenerList) listenersBlue.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getBlueProperty(), blue, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook that receives the old blue value; subclasses may override it to react before listeners
     * fire.
     */
    protected void notifyBlueChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Lazily builds listenersBlue and this instance's list, then adds the listener.
     */
    public void addBlueListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersBlue == null) {
            listenersBlue = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersBlue.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersBlue.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * With assertions off, removing from an instance that never registered a blue listener is a
     * silent no-op.
     */
    public void removeBlueListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersBlue != null)) {
            throw new AssertionError();
        }
        if (listenersBlue != null) {
            ListenerList listeners = (ListenerList) listenersBlue.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersBlue.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used to tag alpha change events.
     */
    public FloatProperty getAlphaProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().alphaDescriptor());
        }
    }

    public float getAlpha() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return alpha;
        }
    }

    /**
     * Alpha follows the same 0..1 clamp; for example 1.25 is stored or routed as 1.0.
     */
    public void setAlpha(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        FloatParameter param = (FloatParameter) findParameter("alpha");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyAlpha(min);
        }
    }

    /**
     * An alpha value equal to the current one returns without running the hook or firing any
     * event.
     */
    protected void applyAlpha(float value) {
        if (!assertionsDisabled && !Asserts.check(value >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(value <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = alpha;
            if (value != alpha) {
                alpha = value;
                notifyAlphaChanged(oldValue);
                if (listenersAlpha != null) {
                    ListenerList listeners = (ListenerList) listenersAlpha.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getAlphaProperty(), value, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook that receives the previous alpha value.
     */
    protected void notifyAlphaChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same lazy registration pattern, applied to listenersAlpha.
     */
    public void addAlphaListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersAlpha == null) {
            listenersAlpha = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersAlpha.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersAlpha.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Drops this instance's alpha entry once its last listener is removed.
     */
    public void removeAlphaListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersAlpha != null)) {
            throw new AssertionError();
        }
        if (listenersAlpha != null) {
            ListenerList listeners = (ListenerList) listenersAlpha.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersAlpha.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used to tag hue change events.
     */
    public FloatProperty getHueProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().hueDescriptor());
        }
    }

    public float getHue() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return hue;
        }
    }

    /**
     * The clamp upper bound is 360 rather than 1: 400 becomes 360.0 and -20 becomes 0.0. Values
     * are limited, not wrapped around.
     */
    public void setHue(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Despite its name, min holds the value after clamping to 0..360.
        float min = Math.min(Math.max(value, 0.0f), 360.0f);
        FloatParameter param = (FloatParameter) findParameter("hue");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyHue(min);
        }
    }

    /**
     * The argument shadows the field, so state is read and written through this.hue.
     */
    protected void applyHue(float hue) {
        if (!assertionsDisabled && !Asserts.check(hue >= 0.0F)) {
            throw new AssertionError();
        }
        // This assertion must stay in step with setHue's 360 bound, or a clamped value could fail
        // it.
        if (!assertionsDisabled && !Asserts.check(hue <= 360.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = this.hue;
            if (hue != this.hue) {
                this.hue = hue;
                notifyHueChanged(oldValue);
                if (listenersHue != null) {
                    ListenerList listeners = (ListenerList) listenersHue.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getHueProperty(), hue, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook that receives the previous hue.
     */
    protected void notifyHueChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same lazy registration pattern, applied to listenersHue.
     */
    public void addHueListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersHue == null) {
            listenersHue = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersHue.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersHue.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Drops this instance's hue entry once its last listener is removed.
     */
    public void removeHueListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersHue != null)) {
            throw new AssertionError();
        }
        if (listenersHue != null) {
            ListenerList listeners = (ListenerList) listenersHue.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersHue.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used to tag saturation change events.
     */
    public FloatProperty getSaturationProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().saturationDescriptor());
        }
    }

    public float getSaturation() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return saturation;
        }
    }

    /**
     * Clamped to 0..1 like the color channels, unlike hue's 0..360.
     */
    public void setSaturation(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        FloatParameter param = (FloatParameter) findParameter("saturation");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applySaturation(min);
        }
    }

    /**
     * Asserts the 0..1 range, then updates, runs the hook and fires only when the value actually
     * differs.
     */
    protected void applySaturation(float value) {
        if (!assertionsDisabled && !Asserts.check(value >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(value <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = saturation;
            if (value != saturation) {
                saturation = value;
                notifySaturationChanged(oldValue);
                if (listenersSaturation != null) {
                    ListenerList listeners = (ListenerList) listenersSaturation.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getSaturationProperty(), value, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook that receives the previous saturation.
     */
    protected void notifySaturationChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same lazy registration pattern, applied to listenersSaturation.
     */
    public void addSaturationListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersSaturation == null) {
            listenersSaturation = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersSaturation.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersSaturation.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Drops this instance's saturation entry once its last listener is removed.
     */
    public void removeSaturationListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersSaturation != null)) {
            throw new AssertionError();
        }
        if (listenersSaturation != null) {
            ListenerList listeners = (ListenerList) listenersSaturation.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersSaturation.remove(this);
                }
            }
        }
    }

    /**
     * New property object per call, used to tag brightness change events.
     */
    public FloatProperty getBrightnessProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new FloatProperty(this, getFactory().brightnessDescriptor());
        }
    }

    public float getBrightness() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return brightness;
        }
    }

    /**
     * Clamped to 0..1; for example 1.01 becomes 1.0.
     */
    public void setBrightness(float value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        float min = Math.min(Math.max(value, 0.0f), 1.0f);
        FloatParameter param = (FloatParameter) findParameter("brightness");
        if (param != null) {
            if (param.isSettable()) {
                param.setFloatValue(min);
            }
        } else {
            applyBrightness(min);
        }
    }

    /**
     * Same store, hook and fire order as the other float apply methods.
     */
    protected void applyBrightness(float value) {
        if (!assertionsDisabled && !Asserts.check(value >= 0.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(value <= 1.0F)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            float oldValue = brightness;
            if (value != brightness) {
                brightness = value;
                notifyBrightnessChanged(oldValue);
                if (listenersBrightness != null) {
                    ListenerList listeners = (ListenerList) listenersBrightness.get(this);
                    if (listeners != null) {
                        listeners.fireValueChanged(getBrightnessProperty(), value, oldValue);
                    }
                }
                return;
            }
        }
    }

    /**
     * Hook that receives the previous brightness.
     */
    protected void notifyBrightnessChanged(float value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same lazy registration pattern, applied to listenersBrightness.
     */
    public void addBrightnessListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersBrightness == null) {
            listenersBrightness = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersBrightness.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersBrightness.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Drops this instance's brightness entry once its last listener is removed.
     */
    public void removeBrightnessListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersBrightness != null)) {
            throw new AssertionError();
        }
        if (listenersBrightness != null) {
            ListenerList listeners = (ListenerList) listenersBrightness.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersBrightness.remove(this);
                }
            }
        }
    }

    /**
     * Returns a StringProperty rather than a FloatProperty, built from the hex descriptor on each
     * call.
     */
    public StringProperty getHexProperty() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return new StringProperty(this, getFactory().hexDescriptor());
        }
    }

    public String getHex() {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        } else {
            return hex;
        }
    }

    /**
     * No clamping or format check happens before routing, so any string reaches the parameter or
     * applyHex; null is caught only by applyHex's assertion.
     */
    public void setHex(String value) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        // Kept as Parameter2 with setValue, unlike the float setters, so no cast to a narrower
        // parameter type can fail here.
        Parameter2 param = findParameter("hex");
        if (param != null) {
            if (param.isSettable()) {
                param.setValue(value);
            }
        } else {
            applyHex(value);
        }
    }

    /**
     * Updates the string, runs the hook with the old string, then fires to this instance's hex
     * listeners, all only when the text differs.
     */
    protected void applyHex(String hex) {
        if (!assertionsDisabled && !isValid()) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && hex == null) {
            throw new AssertionError();
        }
        // With assertions off, a null hex throws NullPointerException here because equals is
        // called on it.
        if (!hex.equals(this.hex)) {
            String oldHex = this.hex;
            this.hex = hex;
            notifyHexChanged(oldHex);
            if (listenersHex != null) {
                ListenerList listeners = (ListenerList) listenersHex.get(this);
                if (listeners != null) {
                    listeners.fireValueChanged(getHexProperty(), hex, oldHex);
                }
            }
        }
    }

    /**
     * Hook that receives the previous hex string.
     */
    protected void notifyHexChanged(String value) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
    }

    /**
     * Same lazy registration pattern, applied to listenersHex.
     */
    public void addHexListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(listener != null)) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (listenersHex == null) {
            listenersHex = new HashMap();
        }
        ListenerList listeners = (ListenerList) listenersHex.get(this);
        if (listeners == null) {
            listeners = new ListenerList();
            listenersHex.put(this, listeners);
        }
        listeners.addListener(listener);
    }

    /**
     * Drops this instance's hex entry once its last listener is removed.
     */
    public void removeHexListener(ValueListener listener) {
        if (!assertionsDisabled && !Asserts.check(isValid())) {
            throw new AssertionError();
        }
        if (!assertionsDisabled && !Asserts.check(listenersHex != null)) {
            throw new AssertionError();
        }
        if (listenersHex != null) {
            ListenerList listeners = (ListenerList) listenersHex.get(this);
            if (!assertionsDisabled && !Asserts.check(listeners != null)) {
                throw new AssertionError();
            }
            if (listeners != null) {
                listeners.removeListener(listener);
                if (listeners.getListenerCount() == 0) {
                    listenersHex.remove(this);
                }
            }
        }
    }

    /**
     * Adds nothing to ModelBase's reset; no field of this class is touched here.
     */
    @Override
    public void resetState() {
        super.resetState();
    }

    /**
     * The ObjectType and ClipContext roles resolve to the registry's color class through
     * getFactory, so ColorClass must be assignable to both types.
     */
    @Override
    public ObjectType getParamHost() {
        return getFactory();
    }

    /**
     * The node, core-object and binding roles resolve to the handle, so ColorHandle must be
     * assignable to each of those return types.
     */
    @Override
    public ModelBase getNode() {
        return getHandle();
    }

    @Override
    public ObjectType getParamSource() {
        return getFactory();
    }

    @Override
    public CoreObject getCoreObject() {
        return getHandle();
    }

    /**
     * Returns the same factory as getParamHost, getParamSource and getAlphaSource.
     */
    @Override
    public ObjectType getRedSource() {
        return getFactory();
    }

    @Override
    public HostBinding getHostBinding() {
        return getHandle();
    }

    @Override
    public ObjectType getAlphaSource() {
        return getFactory();
    }

    @Override
    public TrackHost getBindingHost() {
        return getHandle();
    }

    @Override
    public ObjectType getParamFactory() {
        return getFactory();
    }

    @Override
    public BindingFactory getBindingFactory() {
        return getHandle();
    }

    /**
     * Returns the same handle object as getHostBinding and getBindingFactory.
     */
    @Override
    public CoreBinding getCoreBinding() {
        return getHandle();
    }

    @Override
    public ClipContext getParamProvider() {
        return getFactory();
    }

    /**
     * Returns getHandle() instead of calling super.clone(), so this method builds no new object
     * itself.
     */
    @Override
    public Object clone() {
        return (Object) getHandle();
    }
}
