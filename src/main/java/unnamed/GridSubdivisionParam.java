/*
 * Describes a parameter that reads and writes a Subdivision value held on a binding object. Every
 * typed accessor casts the CoreBinding it gets to SubdivisionBinding and works on that, so a
 * target of any other binding type fails with a ClassCastException. The generic overrides at the
 * bottom (setValue, setObjectValue, getRawValue, getContext, getReader and the rest) only forward
 * to those typed accessors. The field type and the default entry both come from
 * SubdivisionTable.create(), called anew each time.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.BindingValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.OptionsValue;
import com.drarovan.ramona.core.SubdivisionOptions;
import com.drarovan.ramona.core.ValueContext;
import com.drarovan.ramona.core.ValueReader;

public class GridSubdivisionParam extends ParamBase
{
	public GridSubdivisionParam() 
	{ 
		super("grid_subdivision", 4285, false);
	}
	
	/**
	 * No table is stored on this parameter; getDefaultEntry and getFieldType each go through
	 * SubdivisionTable.create() when called.
	 */
	public SubdivisionTable getSubdivisionTable() { return SubdivisionTable.create(); }
	
	@Override public SubdivisionEntry getDefaultEntry()
	{
		// The default is the entry at index 1, not index 0; the null check only runs with
		// assertions enabled, so otherwise a missing entry is returned as null.
		SubdivisionEntry entry = getSubdivisionTable().getEntry(1);
		assert Asserts.check(entry != null);
		return entry;
	}
	
	/**
	 * Assigns the binding's field directly, while setSubdivisionValue below goes through the
	 * binding's setValue; setValue(BindingValue) routes here, but setObjectValue routes to the
	 * setter path.
	 */
	public void setSubdivision(CoreBinding target, Subdivision subdivision) { assert Asserts.check(target != null); SubdivisionBinding binding = (SubdivisionBinding) target; binding.value = subdivision; }
	public Subdivision getSubdivision(CoreBinding target) { assert Asserts.check(target != null); SubdivisionBinding binding = (SubdivisionBinding) target; return binding.getValue(); }
	public void setSubdivisionValue(CoreBinding target, Subdivision subdivision) { assert Asserts.check(target != null); SubdivisionBinding binding = (SubdivisionBinding) target; binding.setValue(subdivision); }
	public void setSubdivisionDefault(CoreBinding target, Subdivision subdivision) { assert Asserts.check(target != null); SubdivisionBinding binding = (SubdivisionBinding) target; binding.setDefault(subdivision); }
	public SubdivisionOptions getSubdivisionOptions(CoreBinding target) { assert Asserts.check(target != null); SubdivisionBinding binding = (SubdivisionBinding) target; return binding.getOptions(); }
	
	@Override public ModelClass getModelClass() { return ServiceRegistry.defaultClass(); }
	@Override public void addListener(CoreBinding target, ValueListener listener) { assert Asserts.check(target != null); ((SubdivisionBinding) target).addListener(listener); }
	@Override public void removeListener(CoreBinding target, ValueListener listener) { assert Asserts.check(target != null); ((SubdivisionBinding) target).removeListener(listener); }
	
	protected void resetSubdivision() {}
	
	@Override public void setDefaultValue(CoreBinding target, BindingValue value) { setSubdivisionDefault(target, (Subdivision) value); }
	@Override public void setValue(CoreBinding target, BindingValue value) { setSubdivision(target, (Subdivision) value); }
	@Override public FieldType getFieldType() { return getSubdivisionTable(); }
	@Override public void setObjectValue(CoreBinding target, Object value) { setSubdivisionValue(target, (Subdivision) value); }
	@Override public Object getRawValue(CoreBinding target) { return getSubdivision(target); }
	@Override public OptionsValue getOptionsValue(CoreBinding target) { return getSubdivisionOptions(target); }
	@Override public void setObjectDefault(CoreBinding target, Object value) { setSubdivisionDefault(target, (Subdivision) value); }
	@Override public ValueContext getContext(CoreBinding target) { return getSubdivisionOptions(target); }
	@Override public ValueReader getReader(CoreBinding target) { return getSubdivisionOptions(target); }
}
