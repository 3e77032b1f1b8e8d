package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValue;

/**
 * The progress of a running task, from 0 to 1 (ProgressParameter). A change tells the listeners
 * with an Event of the new progress.
 */
public class ProgressState extends CoreBinding {
    /** The progress; the descriptor writes it directly. */
    double progress;

    public double getProgress() {
        return progress;
    }

    public void changeProgress(double value) {
        double old = progress;
        progress = value;
        // Only a real change reaches listeners. The comparison is exact, so setting 0.5 twice
        // fires once.
        if (old != value) {
            listeners.fireValueChanged(this, value, old);
        }
    }

    public void setProgress(double value) {
        // No range check: values outside 0..1 are kept as given.
        changeProgress(value);
    }

    /** Whether the progress is shown to the user. */
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        // Visibility fires no event; only progress changes reach listeners.
        this.visible = visible;
    }

    private boolean visible;

    public DoubleValue progressValue() {
        return value;
    }

    public void addProgressListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeProgressListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    private final ListenerList listeners = new ListenerList();
    /**
     * The handle writes through changeProgress, so its writes notify just as a direct change does.
     */
    private final FieldHandle value = new FieldHandle(this, new FieldDescriptor<ProgressState>(
        ProgressState::getProgress, (s, v) -> s.changeProgress((Double) v), ProgressState::addProgressListener,
        ProgressState::removeProgressListener));
}
