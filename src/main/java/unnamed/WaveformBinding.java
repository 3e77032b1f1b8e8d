package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * A sample whose waveform can change (SampleWaveformUpdated). Each update goes to the listeners
 * as an Event of the update.
 */
public class WaveformBinding extends CoreBinding {
    public void setWaveformUpdate(WaveformUpdate update) {
        // The update is the new value; the old value passed is always null.
        listeners.fireValueChanged(this, update, null);
    }

    public void addListener(ValueListener listener) {
        listeners.addListener(listener);
    }

    public void removeListener(ValueListener listener) {
        listeners.removeListener(listener);
    }

    /**
     * Each binding keeps its own listener list.
     */
    private final ListenerList listeners = new ListenerList();
}
