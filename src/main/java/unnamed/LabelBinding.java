package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;

import java.util.Objects;

/**
 * An object with a label descriptor (Label): the text, and apart from it the label it is shown
 * under. Setting the text tells the listeners with an Event of the new text.
 */
public class LabelBinding extends CoreBinding {
    /** The text; the descriptor writes it directly when reading a document. */
    String text;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        String old = text;
        text = value;
        // Objects.equals copes with null on either side; null over null, or equal text, fires
        // nothing.
        if (!Objects.equals(old, value)) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    public String getLabel() {
        return label;
    }

    /**
     * Changing the label tells no listener; only text changes are heard.
     */
    public void setLabel(String value) {
        label = value;
    }

    public StringValue getTextProperty() {
        return textProperty;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private String label;
    private final ListenerList listeners = new ListenerList();
    /**
     * Writes through this handle go to setText, so they notify listeners, unlike direct writes to
     * the field.
     */
    private final FieldHandle textProperty = new FieldHandle(this, new FieldDescriptor<LabelBinding>(
        LabelBinding::getText, (b, v) -> b.setText((String) v), LabelBinding::addListener,
        LabelBinding::removeListener));
}
