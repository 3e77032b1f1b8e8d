/*
 * Descriptor for the double progress value on ProgressState owners, marked transient, not undoable
 * and tagged not_engine. Each accessor casts the owner to ProgressState and asserts it non-null
 * only with assertions enabled. Reads use getProgress, and the writes defined here go through
 * changeProgress or a direct field assignment. The model, source and handle share the DoubleValue
 * from progressValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.DoubleValue;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

public class ProgressParameter extends DoubleProperty
{
   
    public ProgressParameter() {
        super("progress", 4077, true, 0.0, 0.0, 1.0);
    }
    
    protected void initDefaults() {
        this.setAttribute("not_engine", Boolean.TRUE);
    }
    
    /**
     * Assigns the progress field directly, without changeProgress.
     */
    @Override
    public void setFieldValue(final CoreBinding owner, final double value) {
        assert Asserts.check(owner != null);
        ((ProgressState)owner).progress = value;
    }
    
    @Override
    public double getValue(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((ProgressState)owner).getProgress();
    }
    
    @Override
    public void changeValue(final CoreBinding owner, final double value) {
        assert Asserts.check(owner != null);
        ((ProgressState)owner).changeProgress(value);
    }
    
    @Override
    public ValueModel getValueModel(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    @Override
    public ValueSource getValueSource(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    @Override
    public ValueHandle getValueHandle(final CoreBinding owner) {
        return this.getValueStore(owner);
    }
    
    /**
     * All three value getters resolve here, so they share one DoubleValue per owner.
     */
    public DoubleValue getValueStore(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((ProgressState)owner).progressValue();
    }
    
    /**
     * Progress writes are declared not undoable, and the next method declares the value transient.
     */
    @Override
    public boolean isUndoable() {
        return false;
    }
    
    @Override
    public boolean isTransient() {
        return true;
    }
    
    @Override
    public ParameterType getParameterType() {
        return ServiceRegistry.progressType();
    }
    
    /**
     * Listener registration goes through the owner, so removal needs the same owner.
     */
    @Override
    public void addListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((ProgressState)owner).addProgressListener(listener);
    }
    
    @Override
    public void removeListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((ProgressState)owner).removeProgressListener(listener);
    }
}
