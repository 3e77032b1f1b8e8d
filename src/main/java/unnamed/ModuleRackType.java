/*
 * Describes the module_rack property: a shared, non-editable, non-persistent property whose value
 * on a ModuleRackPanel is that panel's ModuleHost context. Reads and writes go straight to the
 * panel's context field, and every reference getter returns a fresh PropertyReference from the
 * panel. The target class is looked up by name in a semantic context.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectReference;
import com.drarovan.ramona.core.PropertyReference;
import com.drarovan.ramona.core.Reference;
import com.drarovan.ramona.core.ValueReference;
import com.drarovan.ramona.expression.SemanticContext;

public class ModuleRackType extends ObjectProperty
{
	public ModuleRackType()
	{
		super("module_rack", 0, PropertyScope.SHARED, "module_rack", true, false);
	}


	@Override
	public boolean isEditable() {
		return false;
	}


	@Override
	public boolean isPersistent() {
		return false;
	}


    @Override
	public ModelClass getFromClass()
	{
		return ServiceRegistry.getModuleRackWindow();
	}


	/**
	 * Writes the field directly, so neither attachContext nor detachContext runs; the binding must
	 * be a ModuleRackPanel or the cast throws.
	 */
	public void setContext(final CoreBinding binding, final ModuleHost context)
	{
		assert Asserts.check(binding != null);

        ((ModuleRackPanel)binding).context=context;
	}


	public ModuleHost getContext(final CoreBinding binding)
	{
		assert Asserts.check(binding != null);

		return ((ModuleRackPanel)binding).getContext();
	}

	public PropertyReference getBinding(final CoreBinding binding)
   {
		assert Asserts.check(binding != null);

		return ((ModuleRackPanel)binding).createBinding();
   }

	/**
	 * Resolves float_core.module_rack in the given context and asserts that it exists.
	 */
	@Override
	public ModelClass getToClass(final SemanticContext context)
	{
		assert Asserts.check(context != null);

		final ModelClass mapClass = (ModelClass)context.lookup("float_core.module_rack");
		assert Asserts.check(mapClass != null);
		return mapClass;
	}


	@Override
	public String getToClassName() {
		return "float_core.module_rack";
	}


	/**
	 * Always throws; callers must use the SemanticContext overload, and getPropertyType, which
	 * calls this, throws as well.
	 */
	@Override
	public ModelClass getToClass() {
		throw new UnsupportedOperationException("Use getToClass(SemanticContext) instead for interface dependencies");
	}


	protected void init()
	{

	}



	/**
	 * The cast requires the object to be a ModuleHost; null passes the cast and clears the
	 * context.
	 */
	@Override
	public void setValue(final CoreBinding binding, final CoreObject object) {
		this.setContext(binding, (ModuleHost)object);
	}


	@Override
	public CoreObject getValue(final CoreBinding binding) {
		return this.getContext(binding);
	}


	@Override
	public PropertyType getPropertyType() {
		return this.getToClass();
	}


	@Override
	public Reference getReference(final CoreBinding binding) {
		return this.getBinding(binding);
	}


	@Override
	public Object getRawValue(final CoreBinding binding) {
		return this.getContext(binding);
	}


	@Override
	public ValueReference getValueReference(final CoreBinding binding) {
		return this.getBinding(binding);
	}


	@Override
	public ObjectReference getObjectReference(final CoreBinding binding) {
		return this.getBinding(binding);
	}
}
