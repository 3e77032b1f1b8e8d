/*
 * Descriptor for the boolean preview_in_tempo flag on PreviewSettings owners. Each accessor casts
 * the owner to PreviewSettings, so other owner types throw ClassCastException, and it checks for
 * null only when assertions are enabled. Reads go through isPreviewInTempo. The model, source and
 * handle all come from the BooleanValue returned by previewInTempoValue.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BooleanValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ValueHandle;
import com.drarovan.ramona.core.ValueModel;
import com.drarovan.ramona.core.ValueSource;

public class PreviewInTempoSetting extends ParamBase {
   
    public PreviewInTempoSetting() {
        super("preview_in_tempo", 2753, false, false);
    }
    
    protected void initDefaults() {
    }
    
    /**
     * Sets the field itself, bypassing setPreviewInTempo and whatever that setter does.
     */
    @Override
    public void setFieldValue(final CoreBinding owner, final boolean value) {
        assert Asserts.check(owner != null);
        ((PreviewSettings)owner).previewInTempo = value;
    }
    
    @Override
    public boolean getValue(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((PreviewSettings)owner).isPreviewInTempo();
    }
    
    @Override
    public void setValue(final CoreBinding owner, final boolean value) {
        assert Asserts.check(owner != null);
        ((PreviewSettings)owner).setPreviewInTempo(value);
    }
    
    /**
     * Uses changePreviewInTempo, a separate path from the setter behind setValue.
     */
    @Override
    public void changeValue(final CoreBinding owner, final boolean value) {
        assert Asserts.check(owner != null);
        ((PreviewSettings)owner).changePreviewInTempo(value);
    }
    
    @Override
    public ValueModel getValueModel(final CoreBinding owner) {
        return this.getAutomation(owner);
    }
    
    @Override
    public ValueSource getValueSource(final CoreBinding owner) {
        return this.getAutomation(owner);
    }
    
    @Override
    public ValueHandle getValueHandle(final CoreBinding owner) {
        return this.getAutomation(owner);
    }
    
    /**
     * Single lookup behind all three value getters; with assertions off, a null owner surfaces
     * here as a NullPointerException.
     */
    public BooleanValue getAutomation(final CoreBinding owner) {
        assert Asserts.check(owner != null);
        return ((PreviewSettings)owner).previewInTempoValue();
    }
    
    @Override
    public ParameterType getParameterType() {
        return ServiceRegistry.previewInTempoType();
    }
    
    /**
     * Listeners attach to the owner, so removeListener must be given the same owner.
     */
    @Override
    public void addListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((PreviewSettings)owner).addPreviewInTempoListener(listener);
    }
    
    @Override
    public void removeListener(final CoreBinding owner, final ValueListener listener) {
        assert Asserts.check(owner != null);
        ((PreviewSettings)owner).removePreviewInTempoListener(listener);
    }
}
