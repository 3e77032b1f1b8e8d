package unnamed;

import com.drarovan.ramona.core.ColorProperty;
import com.drarovan.ramona.core.CoreBinding;

import java.util.Objects;

/**
 * A layer as the timeline shows it: its colour (ColorPropertyWidget). A change tells the colour
 * listeners with an Event of the new colour.
 */
public class LayerView extends CoreBinding {
    /** The colour; the descriptor writes it directly when reading a document. */
    Color color;

    public Color getColor() {
        return color;
    }

    public void setColor(Color value) {
        setColorValue(value);
    }

    public void setColorValue(Color value) {
        Color old = color;
        color = value;
        if (!Objects.equals(old, value)) {
            colorListeners.fireValueChanged(this, value, old);
        }
    }

    public ColorProperty getColorProperty() {
        return new ColorProperty(this, COLOR);
    }

    public void addColorListener(ValueListener listener) {
        colorListeners.addListener(listener);
    }

    public void removeColorListener(ValueListener listener) {
        colorListeners.removeListener(listener);
    }

    private final ListenerList colorListeners = new ListenerList();

    private static final FieldDescriptor<LayerView> COLOR = new FieldDescriptor<>(LayerView::getColor,
        (v, c) -> v.setColor((Color) c), LayerView::addColorListener, LayerView::removeColorListener);
}
