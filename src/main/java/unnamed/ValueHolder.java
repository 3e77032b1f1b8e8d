package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringPropertyHandle;

import java.util.Objects;

/**
 * An object holding a text (StringParameter). Setting the text tells the listeners with an Event
 * of the new text.
 */
public class ValueHolder extends CoreBinding {
    /** The text; the descriptor writes it directly when reading a document. */
    String text;

    public String getText() {
        return text;
    }

    /**
     * Display text is stored exactly as normalized text is, with the same notification.
     */
    public void setDisplayText(String value) {
        setNormalizedText(value);
    }

    public void setNormalizedText(String value) {
        // Writes to the field itself, such as the descriptor's writes while reading, bypass this
        // method and notify no one.
        String old = text;
        text = value;
        // Listeners hear only a real change. Setting equal text, including null to null, fires
        // nothing.
        if (!Objects.equals(old, value)) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    public StringPropertyHandle getStringProperty() {
        return handle;
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    private final TextHandle handle = new TextHandle(this);

    private static final class TextHandle extends com.drarovan.ramona.core.StringProperty implements StringPropertyHandle {
        TextHandle(ValueHolder owner) {
            // The handle reads through getText and writes through setNormalizedText, so writes
            // through the property also notify listeners.
            super(owner, new FieldDescriptor<ValueHolder>(ValueHolder::getText,
                (h, v) -> h.setNormalizedText((String) v), ValueHolder::addListener, ValueHolder::removeListener));
        }
    }
}
