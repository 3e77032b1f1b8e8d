/*
 * Base component for views bound to a rack. It holds the ModuleHost reference and builds a
 * RackContext from this view and the rack widget's parameter definition. It also creates an
 * expression evaluator on first use and exposes that context in it as the variable "rack". setRack
 * must come before onInit for the rack check to run, and release runs the released check before
 * clearing the reference. The type, factory and model-class getters return the rack widget from
 * ServiceRegistry, and the node and binding getters return the view that widget maps this object
 * to.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.RackContext;
import com.drarovan.ramona.core.ValueContext;
import com.drarovan.ramona.expression.eval.ExpressionEvaluator;

public abstract class ModuleRackBase extends ComponentNode implements RackHost
{
	protected ModuleHost rack;
	/**
	 * Created on the first getEvalContext call and dropped by resetEvalContext, so the call after
	 * a reset builds a new one.
	 */
	private ExpressionEvaluator evalContext;
	
	protected ModuleRackBase() {}
	/**
	 * Null is rejected only when assertions are enabled; ModuleRackParam.setRack writes the field
	 * directly and does not pass through this check.
	 */
	protected final void setRack(ModuleHost rackRef) { assert Asserts.check(rackRef != null); rack = rackRef; }
	/**
	 * A view whose rack was never set skips checkRack and initialises without a rack.
	 */
	@Override public void onInit() { super.onInit(); if (rack != null) checkRack(rack); }
	public ModuleRackCompactView getRackView() { return (ModuleRackCompactView) ServiceRegistry.getRackWidget().lookup((CoreObject) this); }
	public ModuleRackCompactWidget getRackFactory() { return ServiceRegistry.getRackWidget(); }
	@Override public ValueContext getValueContext() { return createRackDeviceContext(); }
	protected void checkRack(ModuleHost rackRef) { assert rackRef != null; }
	protected void checkRackReleased(ModuleHost rackRef) { assert rackRef != null; }
	

	public ModuleHost getRack() { return rack; }
	public RackContext createRackDeviceContext()
	{
		// With assertions disabled, a RackContext is still built even when no rack is attached.
		assert Asserts.check(hasRack());
		return new RackContext(this, getRackFactory().getParamDef());
	}

	@Override
	public void release()
	{
		// When no rack is attached the released check is skipped, so release on an unbound view,
		// or a second release, only reaches super.release().
		if (rack != null)
		{
			checkRackReleased(rack);
			rack=null;
		}
		super.release();
	}
	
	@Override public boolean isRackBased() { return true; }
	@Override public ExpressionEvaluator getEvalContext() { assert canEvaluate(); assert isRackBased(); if (evalContext == null) evalContext = createEvalContext(); return evalContext; }
	@Override protected void resetEvalContext() { assert isRackBased(); super.resetEvalContext(); evalContext = null; }
	/**
	 * Each evaluator this fills gets a new RackContext, so populating it relies on hasRack()
	 * holding.
	 */
	@Override protected void populateEvalContext(ExpressionEvaluator evaluator) { super.populateEvalContext(evaluator); evaluator.setVariable("rack", createRackDeviceContext()); }
	/**
	 * A bound view must have a rack; an unbound one may have none.
	 */
	@Override public void validateState() { super.validateState(); if (isBound()) assert getRack() != null; }
	@Override public ObjectType getParamHost() { return getRackFactory(); }
	@Override public ModelBase getModelNode() { return getRackView(); }
	@Override public ObjectType getObjectType() { return getRackFactory(); }
	@Override public CoreObject getCoreObject() { return getRackView(); }
	@Override public ObjectType getConfigFactory() { return getRackFactory(); }
	@Override public HostBinding getConfigNode() { return getRackView(); }
	@Override public ObjectType getPropertyFactory() { return getRackFactory(); }
	@Override public TrackHost getPropertyNode() { return getRackView(); }
	@Override public ObjectType getSettingsFactory() { return getRackFactory(); }
	@Override public BindingFactory getSettings() { return getRackView(); }
	@Override public CoreBinding getBinding() { return getRackView(); }
	@Override public ClipContext getClipContext() { return getRackFactory(); }
	@Override public Object clone() { return getRackView(); }
	@Override public ModelClass getModelClass() { return getRackFactory(); }
}
