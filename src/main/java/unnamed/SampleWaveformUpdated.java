/*
 * Sample parameter that declares from_time and to_time settings, sets not_engine and
 * dont_send_to_slave defaults to TRUE, and turns raw argument arrays into WaveformUpdate objects
 * that it applies to a WaveformBinding.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;

public class SampleWaveformUpdated extends AbstractSampleParameter {

    public SampleWaveformUpdated() {
        super("sample_waveform_updated", 4577);
    }
    
    protected void initParameters() {
        addParameter(new ParameterSetting("from_time", TypeFactory.create()));
        addParameter(new ParameterSetting("to_time", TypeFactory.create()));
        setDefault("not_engine", Boolean.TRUE);
        setDefault("dont_send_to_slave", Boolean.TRUE);

    }
    

    
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getWaveformClass();        
    }

    public WaveformUpdate createValue(CoreBinding binding, Object[] values) {
        // Reads values[0] and values[1] as Double in that order; an array shorter than two throws
        // ArrayIndexOutOfBoundsException and a non-Double entry throws ClassCastException.
        return new WaveformUpdate((WaveformBinding) binding, (Double) values[0] ,  (Double) values[1] );
    }

    public void setWaveformUpdate(CoreBinding binding, WaveformUpdate value) {
        assert Asserts.check(binding != null);
        WaveformBinding b = (WaveformBinding) binding;
        b.setWaveformUpdate(value);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener listener) {
        // Unlike setWaveformUpdate there is no non-null assertion, so a null binding fails with
        // NullPointerException on the call.
        WaveformBinding b= (WaveformBinding) binding;
        b.addListener(listener);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener listener) {
        WaveformBinding b= (WaveformBinding) binding;
        b.removeListener(listener);
    }

    @Override
    public void setValueObject(CoreBinding binding, Object value) {
        setWaveformUpdate(binding, (WaveformUpdate) value);
    }

    @Override
    public Object createObject(CoreBinding binding, Object[] values) {
        return createValue(binding, values);
    }

}
