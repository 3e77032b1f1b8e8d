package unnamed;

import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.CoreBinding;

/**
 * The preview settings of the browser: whether previews play in the document's tempo. Changing
 * the setting tells its listeners with an Event of the new value.
 */
public class PreviewSettings extends CoreBinding {
    /** The setting; the descriptor writes it directly when reading a document. */
    boolean previewInTempo;

    public boolean isPreviewInTempo() {
        return previewInTempo;
    }

    public void setPreviewInTempo(boolean value) {
        // Setting and changing are the same; both notify only on a real change.
        changePreviewInTempo(value);
    }

    public void changePreviewInTempo(boolean value) {
        boolean old = previewInTempo;
        previewInTempo = value;
        // Setting the value it already has fires nothing.
        if (old != value) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    public BooleanValue previewInTempoValue() {
        return value;
    }

    public void addPreviewInTempoListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removePreviewInTempoListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    /**
     * The handle reads and writes through the descriptor below, so a write through it fires the
     * same events.
     */
    private final FieldHandle value = new FieldHandle(this, PREVIEW_IN_TEMPO);

    /**
     * Static, so it is set before any instance is built, although it is declared after the handle
     * that uses it.
     */
    private static final FieldDescriptor<PreviewSettings> PREVIEW_IN_TEMPO = new FieldDescriptor<>(
        PreviewSettings::isPreviewInTempo, (s, v) -> s.setPreviewInTempo((Boolean) v),
        PreviewSettings::addPreviewInTempoListener, PreviewSettings::removePreviewInTempoListener);
}
