/*
 * String property called name that maps each accessor onto a NamedObject. Every method casts the
 * CoreBinding it is given to NamedObject and forwards the call to that object's name field, name
 * value, setters or name listener list. setRawValue writes the field directly, while setValue and
 * setValueInternal go through the object's own setters.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.StringValue;

public class NameProperty2 extends StringProperty
{
	public NameProperty2()
	{
		super("name", 4014, false, null, null, 0, 0x7fffffff);
	}

	protected void configure()
	{
	}

	@Override
	public void setRawValue(CoreBinding self, String s)
	{
		// The null check is an assertion only; with assertions off, a null self fails with
		// NullPointerException on the field write, and a self that is not a NamedObject fails with
		// ClassCastException.
		assert Asserts.check(self != null);
		((NamedObject)self).name = s;
	}

	public String getName(CoreBinding self)
	{
		assert Asserts.check(self != null);
		return ((NamedObject)self).getName();
	}

	@Override
	public void setValue(CoreBinding self, String s)
	{
		assert Asserts.check(self != null);
		((NamedObject)self).setName(s);
	}

	@Override
	public boolean isEditable()
	{
		return true;
	}

	@Override
	public void setValueInternal(CoreBinding self, String s)
	{
		assert Asserts.check(self != null);
		((NamedObject)self).setNameInternal(s);
	}

	public StringValue getValueObject(CoreBinding self)
	{
		assert Asserts.check(self != null);
		return ((NamedObject)self).getNameValue();
	}

	@Override
	public ModelClass getOwnerClass()
	{
		return ServiceRegistry.getNamedObjectClass();
	}

	@Override
	public void addListener(CoreBinding self, ValueListener value_listener)
	{
		assert Asserts.check(self != null);
		((NamedObject)self).addNameListener(value_listener);
	}

	@Override
	public void removeListener(CoreBinding self, ValueListener value_listener)
	{
		assert Asserts.check(self != null);
		((NamedObject)self).removeNameListener(value_listener);
	}
}
