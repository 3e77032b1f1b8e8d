/*
 * Reference property named "rack" that reads and writes the ModuleHost of a ModuleRackCompactView.
 * Each typed accessor casts the target to ModuleRackCompactView, so any other binding type fails
 * with a ClassCastException. The generic overrides (setReference, getReference, getContextRef,
 * getContext, getReader, getRawValue) forward to setRack, getRack and getRackContext. The
 * property's model class is resolved by name through an expression context.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.ContextRef;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.RackContext;
import com.drarovan.ramona.core.ValueContext;
import com.drarovan.ramona.core.ValueReader;
import com.drarovan.ramona.expression.ExpressionContext;

public class ModuleRackParam extends ObjectProperty
{
	public ModuleRackParam() { super("rack", 0, PropertyScope.SHARED, "rack", true, false); }
	@Override public boolean isSingleton() { return false; }
	@Override public boolean isRackDefault() { return false; }
	@Override public ModelClass getModelClass() { return ServiceRegistry.getRackWidget(); }

	/**
	 * Assigns the protected field directly, so unlike ModuleRackBase.setRack it accepts null even
	 * with assertions enabled.
	 */
	public void setRack(CoreBinding target, ModuleHost rack) { assert Asserts.check(target != null); ModuleRackCompactView view = (ModuleRackCompactView) target; view.rack=rack; }
	public ModuleHost getRack(CoreBinding target) { assert Asserts.check(target != null); ModuleRackCompactView view = (ModuleRackCompactView) target; return view.getRack(); }
	/**
	 * Builds a new RackContext on each call, and that path asserts the view has a rack.
	 */
	public RackContext getRackContext(CoreBinding target) { assert Asserts.check(target != null); ModuleRackCompactView view = (ModuleRackCompactView) target; return view.createRackDeviceContext(); }
	/**
	 * The name looked up here is the same string getTypeName returns.
	 */
	@Override public ModelClass resolveType(ExpressionContext context) { assert Asserts.check(context != null); ModelClass modelClass = (ModelClass) context.lookup("float_core.module_rack"); assert Asserts.check(modelClass != null); return modelClass; }
	@Override public String getTypeName() { return "float_core.module_rack"; }
	@Override public ModelClass getClassType() { throw new UnsupportedOperationException("Use getToClass(SemanticContext) instead for interface dependencies"); }
	
	protected void initialize() {}
	
	@Override public void setReference(CoreBinding target, CoreObject value) { setRack(target, (ModuleHost) value); }
	@Override public CoreObject getReference(CoreBinding target) { return getRack(target); }
	@Override public ContextRef getContextRef(CoreBinding target) { return getRackContext(target); }
	/**
	 * Always throws, because getClassType throws UnsupportedOperationException.
	 */
	@Override public PropertyType getPropertyType() { return getClassType(); }
	
	@Override public ValueContext getContext(CoreBinding target) { return getRackContext(target); }
	@Override public Object getRawValue(CoreBinding target) { return getRack(target); }
	@Override public ValueReader getReader(CoreBinding target) { return getRackContext(target); }
}
