/*
 * Hidden object property that ties a LaneModel to a LaneBinding, casting every binding it is given
 * to LaneBinding. Writes take two routes: storeObjectValue assigns the binding's lane field
 * directly, while applyObjectValue and setAltValueObject go through setLaneModel. The object value
 * is read through getLaneModel, and every value-model accessor returns the binding's
 * AutomationTarget, so the stored lane and the exposed model are separate objects.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.AutomationTarget;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObjectValueModel;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.ValueModel;

public class JokerAutomationLane extends ObjectProperty {
    
    public JokerAutomationLane() {
        super("joker_automation_lane", 1254, PropertyScope.WEAK, "joker_automation_lane", false, true);
    }
    
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getLaneClass();        
    }
    /**
     * Always reports the property as not visible, for every binding.
     */
    @Override
    public boolean isVisible() {
        return false;
    }

    protected void initLane() {
    }
    
    /**
     * Plain field write on the binding, used by storeObjectValue; setLaneModel instead calls the
     * binding's setter.
     */
    public void setLane(CoreBinding binding, LaneModel value) {
        assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        b.lane = value;
    }

    /**
     * Reads through getLaneModel rather than the lane field that setLane writes.
     */
    public LaneModel getLane(CoreBinding binding) {
        assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        return b.getLaneModel();
    }

    public void setLaneModel(CoreBinding binding, LaneModel model) {
         assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        b.setLaneModel(model);
    }

    @Override
    public void addListener(CoreBinding binding, ValueListener listener) {
        assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        b.addListener(listener);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener listener) {
        assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        b.removeListener(listener);
        
    }
    public AutomationTarget getAutomation(CoreBinding binding) {
        assert Asserts.check(binding != null);
        LaneBinding b = (LaneBinding) binding;
        return b.getAutomation();
    }

    @Override
    public ModelClass getValueType() {
        return ServiceRegistry.getLaneValueClass();
    }

    @Override
    public void applyObjectValue(CoreBinding binding, ObjectValue value) {
        // Casting to LaneModel throws ClassCastException for any other ObjectValue type.
        setLaneModel(binding, (LaneModel) value);
    }

    @Override
    public void storeObjectValue(CoreBinding binding, ObjectValue value) {
        setLane(binding, (LaneModel) value);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding) {
        return getLane(binding);
    }

    @Override
    public ObjectValueModel getObjectValueModel(CoreBinding binding) {
        // Value-model accessors return the automation target, not the lane that getObjectValue
        // returns.
        return getAutomation(binding);
    }

    @Override
    public ModelClass getValueModelType() {
        // Value and value-model types are the same lane value class.
        return getValueType();
    }

    @Override
    public void setAltValueObject(CoreBinding binding, Object value) {
        setLaneModel(binding, (LaneModel) value);
    }

    @Override
    public SettableValueModel getSettableValueModel(CoreBinding binding) {
        return getAutomation(binding);
    }

    @Override
    public Object getObject(CoreBinding binding) {
        return getLane(binding);
    }

    @Override
    public ValueModel getValueModel(CoreBinding binding) {
        return getAutomation(binding);
    }
}
