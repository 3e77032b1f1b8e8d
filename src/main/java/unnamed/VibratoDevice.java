/*
 * Vibrato device model built through create(), which applies the definition, then initializes
 * state, then calls finishInit and checks the root when assertions are enabled. copy builds a new
 * device from the same definition instead of duplicating this one's fields. The other copy and
 * type getters funnel into copy or getDeviceType.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;

public class VibratoDevice extends DeviceModel
{
    public static VibratoDevice create(final DeviceDefinition init) {
        final VibratoDevice object = new VibratoDevice();
        object.initWith(init);
        object.finishInit();
        assert Asserts.check(object.getRoot());
        return object;
    }
    
    protected VibratoDevice() {
    }
    
    protected final void initWith(final DeviceDefinition init) {
        super.initDefinition(init);
        this.initState();
    }
    
    public VibratoDevice copy() {
        return create(this.definition);
    }
    
    @Override
    public DeviceType getDeviceType() {
        return DeviceTypes.VIBRATO;
    }
    
    @Override
    public ModelType getModelType() {
        return this.getDeviceType();
    }
    
    @Override
    public ElementType getElementType() {
        return this.getDeviceType();
    }
    
    @Override
    public NodeType getNodeType() {
        return this.getDeviceType();
    }
    
    @Override
    public DeviceElement copyElement() {
        return this.copy();
    }
    
    @Override
    public ModelElement copyModel() {
        return this.copy();
    }
    
    @Override
    public String getDeviceId() {
        return "vibrato";
    }
}
