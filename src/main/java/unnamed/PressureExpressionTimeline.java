/*
 * Persistent object property that binds a PressureExpression to a PressureExpressionBinding,
 * casting every binding and value it receives. Incoming values take three paths: setObjectValue
 * and setValueObject go through the binding's setTimeline, applyObjectValue and setAltValueObject
 * through setPressureExpression, and storeObjectValue assigns the binding's automationTarget field
 * directly. The object value is read back via getTimeline, while every value-model accessor
 * returns the binding's timeline AutomationTarget instead.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.AutomationTarget;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObjectValueModel;
import com.drarovan.ramona.core.SettableValueModel;
import com.drarovan.ramona.core.ValueModel;

public class PressureExpressionTimeline extends ObjectProperty {
 
    public PressureExpressionTimeline() {
        super("pressure_expression_timeline", 5802, PropertyScope.STRONG, "pressure_expression_timeline", false, true);
    }

    public void setTimeline(CoreBinding binding, PressureExpression value) {
        assert Asserts.check(binding != null);
        PressureExpressionBinding pb = (PressureExpressionBinding) binding;
        // Assigns the field without calling a binding method; only storeObjectValue uses this
        // path.
        pb.automationTarget = value;
    }

    public PressureExpression getTimelineValue(CoreBinding binding) {
        assert Asserts.check(binding != null);
        PressureExpressionBinding pb = (PressureExpressionBinding) binding;
        return pb.getTimeline();
    }

    public void setTimelineValue(CoreBinding binding, PressureExpression timeline) {
        assert Asserts.check(binding != null);
        PressureExpressionBinding pb = (PressureExpressionBinding) binding;
        // The binding's setter takes PressureExpressionValue, so a PressureExpression of any other
        // kind throws ClassCastException here.
        pb.setTimeline((PressureExpressionValue) timeline);
    }

    @Override
    public boolean isPersistent() {
        // Reported as persistent for every binding, since the answer reads no binding state.
        return true;
    }

    public void setAutomationTarget(CoreBinding binding, PressureExpression timeline) {
        assert Asserts.check(binding != null);
        PressureExpressionBinding pb = (PressureExpressionBinding) binding;
        // Hands the expression on as a plain PressureExpression with no narrowing cast, unlike
        // setTimelineValue.
        pb.setPressureExpression(timeline);
     }

    @Override
    public void addListener(CoreBinding binding, ValueListener listener)
    {
        assert Asserts.check(binding != null);
        PressureExpressionBinding b = (PressureExpressionBinding) binding;
        b.addListener(listener);
    }

    @Override
    public void removeListener(CoreBinding binding, ValueListener listener)
    {
        assert Asserts.check(binding != null);
        PressureExpressionBinding b = (PressureExpressionBinding) binding;
        b.removeListener(listener);
    }

    public AutomationTarget getTimelineAutomation(CoreBinding binding) {
       assert Asserts.check(binding != null);
       PressureExpressionBinding pb = (PressureExpressionBinding) binding;
       return pb.getTimelineAutomation();
    }

    @Override
    public ModelClass getModelClass() {
        // Owner and value classes differ: getModelClass names the owner, getValueType the
        // expression, and getValueModelType repeats getValueType.
        return ServiceRegistry.pressureExpressionOwnerClass();
    }

    @Override
    public ModelClass getValueType() {
        return ServiceRegistry.pressureExpressionClass();
    }

    protected void configureEngine() {
        // Sets the not_engine default to TRUE, the same flag SampleWaveformUpdated sets in
        // initParameters.
        setDefault("not_engine", Boolean.TRUE);
    }

    @Override
    public void applyObjectValue(CoreBinding binding, ObjectValue value) {
        // The cast to PressureExpression throws ClassCastException for other ObjectValue types.
        setAutomationTarget(binding, (PressureExpression) value);
    }

    @Override
    public void setObjectValue(CoreBinding binding, ObjectValue value) {
        setTimelineValue(binding, (PressureExpression) value);
    }

    @Override
    public void storeObjectValue(CoreBinding binding, ObjectValue value) {
        setTimeline(binding, (PressureExpression) value);
    }

    @Override
    public ObjectValue getObjectValue(CoreBinding binding) {
        return getTimelineValue(binding);
    }

    @Override
    public ObjectValueModel getObjectValueModel(CoreBinding binding) {
        // The object value model and the other value models all come from getTimelineAutomation,
        // not from the expression itself.
        return getTimelineAutomation(binding);
    }

    @Override
    public ModelClass getValueModelType() {
        return getValueType();
    }

    @Override
    public void setAltValueObject(CoreBinding binding, Object value) {
        setAutomationTarget(binding, (PressureExpression) value);
    }

    @Override
    public void setValueObject(CoreBinding binding, Object value) {
        setTimelineValue(binding, (PressureExpression) value);
    }

    @Override
    public SettableValueModel getSettableValueModel(CoreBinding binding) {
        return getTimelineAutomation(binding);
    }

    @Override
    public Object getObject(CoreBinding binding) {
        return getTimelineValue(binding);
    }

    @Override
    public ValueModel getValueModel(CoreBinding binding) {
        return getTimelineAutomation(binding);
    }

}
