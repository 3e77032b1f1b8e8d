/*
 * Holds five style fields: gap, height, the on and off icon names, and the text swatch. Each field
 * has a getter, a setter that fires that field's ListenerList only when the value really changes,
 * a pair of methods that add a listener, and a remover. Each field also has a FieldHandle. Its
 * FieldDescriptor bundles the getter, a setter that casts an untyped value and goes through the
 * same firing path, and the add and remove methods. Fields are initialized in declaration order,
 * so each listener list exists before the handle that refers to its methods.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.IntState;
import com.drarovan.ramona.core.ObjectState;
import com.drarovan.ramona.core.StringState;

import java.util.Objects;

/**
 * The style of a parameter's control: the gap and height of the control and the icons of its on
 * and off states (GapProperty, HeightProperty, OnIconNameProperty, OffIconNameProperty), and the
 * shared swatch its text is drawn with (TextColorProperty). A change
 * tells that field's listeners with an Event of the new value.
 */
public class StyledParameter extends CoreBinding {
    /** The fields; the descriptors write them directly when reading a document. */
    int gap;
    int height;
    String onIconName;
    String offIconName;
    ColorSwatch textColor;

    public int getGap() {
        return gap;
    }

    /**
     * Public entry for a new gap. It delegates to setGapInternal, which is also what the gap
     * handle's setter calls, so both routes notify alike.
     */
    public void applyGap(int value) {
        setGapInternal(value);
    }

    /**
     * The value is stored before firing, so a listener that calls getGap sees the new value.
     * Setting 4 when gap is already 4 fires nothing, while 4 to 8 fires with new 8 and old 4.
     */
    public void setGapInternal(int value) {
        int old = gap;
        gap = value;
        if (old != value) {
            gapListeners.fireValueChanged(this, value, old);
        }
    }

    /**
     * Returns the same handle each time; it is built once when the object is created.
     */
    public IntState getGapState() {
        return gapState;
    }

    /**
     * Does the same as applyGapValue: both add to gapListeners, which setGapInternal fires.
     */
    public void setGapValue(ValueListener listener) {
        gapListeners.addListener(listener);
    }

    public void applyGapValue(ValueListener listener) {
        gapListeners.addListener(listener);
    }

    public void removeGapListener(ValueListener listener) {
        gapListeners.removeListener(listener);
    }

    public int getHeight() {
        return height;
    }

    public void applyHeight(int value) {
        setHeightInternal(value);
    }

    /**
     * Works like setGapInternal: the new height is stored first, and only an actual change fires
     * heightListeners.
     */
    public void setHeightInternal(int value) {
        int old = height;
        height = value;
        if (old != value) {
            heightListeners.fireValueChanged(this, value, old);
        }
    }

    public IntState getHeightState() {
        return heightState;
    }

    public void setHeightValue(ValueListener listener) {
        heightListeners.addListener(listener);
    }

    public void applyHeightValue(ValueListener listener) {
        heightListeners.addListener(listener);
    }

    public void removeHeightListener(ValueListener listener) {
        heightListeners.removeListener(listener);
    }

    public String getOnIconName() {
        return onIconName;
    }

    public void applyOnIconName(String value) {
        setOnIconNameInternal(value);
    }

    /**
     * Objects.equals compares contents and handles null. null to null fires nothing, null to "x"
     * fires, and two equal strings that are different objects fire nothing.
     */
    public void setOnIconNameInternal(String value) {
        String old = onIconName;
        onIconName = value;
        if (!Objects.equals(old, value)) {
            onIconNameListeners.fireValueChanged(this, value, old);
        }
    }

    public StringState getOnIconNameState() {
        return onIconNameState;
    }

    public void setOnIconNameValue(ValueListener listener) {
        onIconNameListeners.addListener(listener);
    }

    public void applyOnIconNameValue(ValueListener listener) {
        onIconNameListeners.addListener(listener);
    }

    public void removeOnIconNameListener(ValueListener listener) {
        onIconNameListeners.removeListener(listener);
    }

    public String getOffIconName() {
        return offIconName;
    }

    public void applyOffIconName(String value) {
        setOffIconNameInternal(value);
    }

    /**
     * Same rule as the on icon: set first, then fire only if the names differ by Objects.equals.
     */
    public void setOffIconNameInternal(String value) {
        String old = offIconName;
        offIconName = value;
        if (!Objects.equals(old, value)) {
            offIconNameListeners.fireValueChanged(this, value, old);
        }
    }

    public StringState getOffIconNameState() {
        return offIconNameState;
    }

    public void setOffIconNameValue(ValueListener listener) {
        offIconNameListeners.addListener(listener);
    }

    public void applyOffIconNameValue(ValueListener listener) {
        offIconNameListeners.addListener(listener);
    }

    public void removeOffIconNameListener(ValueListener listener) {
        offIconNameListeners.removeListener(listener);
    }

    public ColorSwatch getTextColorValue() {
        return textColor;
    }

    /**
     * The cast throws ClassCastException for a ColorLink that is not a ColorSwatch, before
     * textColor is touched.
     */
    public void setTextColorLink(ColorLink value) {
        setTextColorDirect((ColorSwatch) value);
    }

    /** The swatch is shared, so it stays with its owner elsewhere. */
    public void setTextColorDirect(ColorSwatch value) {
        // The change test uses ColorSwatch's equals through Objects.equals, so assigning an equal
        // swatch fires no event.
        ColorSwatch old = textColor;
        textColor = value;
        if (!Objects.equals(old, value)) {
            textColorListeners.fireValueChanged(this, value, old);
        }
    }

    public ObjectState getTextColorState() {
        return textColorState;
    }

    public void setTextColorValue(ValueListener listener) {
        textColorListeners.addListener(listener);
    }

    public void applyTextColorValue(ValueListener listener) {
        textColorListeners.addListener(listener);
    }

    public void removeTextColorListener(ValueListener listener) {
        textColorListeners.removeListener(listener);
    }

    private final ListenerList gapListeners = new ListenerList();
    /**
     * The setter lambda casts to Integer and unboxes. A non-Integer value throws
     * ClassCastException, and null throws NullPointerException, both before any change.
     */
    private final FieldHandle gapState = new FieldHandle(this, new FieldDescriptor<StyledParameter>(
        StyledParameter::getGap, (p, v) -> p.applyGap((Integer) v), StyledParameter::setGapValue,
        StyledParameter::removeGapListener));
    private final ListenerList heightListeners = new ListenerList();
    private final FieldHandle heightState = new FieldHandle(this, new FieldDescriptor<StyledParameter>(
        StyledParameter::getHeight, (p, v) -> p.applyHeight((Integer) v), StyledParameter::setHeightValue,
        StyledParameter::removeHeightListener));
    private final ListenerList onIconNameListeners = new ListenerList();
    /**
     * The cast to String lets null through, so the handle can clear the icon name, and that fires
     * if a name was set.
     */
    private final FieldHandle onIconNameState = new FieldHandle(this, new FieldDescriptor<StyledParameter>(
        StyledParameter::getOnIconName, (p, v) -> p.applyOnIconName((String) v), StyledParameter::setOnIconNameValue,
        StyledParameter::removeOnIconNameListener));
    private final ListenerList offIconNameListeners = new ListenerList();
    private final FieldHandle offIconNameState = new FieldHandle(this, new FieldDescriptor<StyledParameter>(
        StyledParameter::getOffIconName, (p, v) -> p.applyOffIconName((String) v), StyledParameter::setOffIconNameValue,
        StyledParameter::removeOffIconNameListener));
    private final ListenerList textColorListeners = new ListenerList();
    /**
     * The setter calls setTextColorDirect and skips the ColorLink cast, so any ColorSwatch or null
     * is accepted here.
     */
    private final FieldHandle textColorState = new FieldHandle(this, new FieldDescriptor<StyledParameter>(
        StyledParameter::getTextColorValue, (p, v) -> p.setTextColorDirect((ColorSwatch) v), StyledParameter::setTextColorValue,
        StyledParameter::removeTextColorListener));
}
