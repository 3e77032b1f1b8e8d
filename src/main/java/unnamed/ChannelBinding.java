/*
 * Shared property named "channel" that reads and writes a panel model's channel. Each accessor
 * casts its core binding to ChannelModel, so only such models are accepted. The generic value
 * methods forward to the channel-typed ones after casting the object to ChannelObject. The target
 * class is resolved by name in a semantic context. DeviceChainPanelWidget calls afterBind once the
 * property is added.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.document.core.iface.ChannelObject;
import com.drarovan.ramona.core.ChannelValue;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;
import com.drarovan.ramona.core.ObservableValue;
import com.drarovan.ramona.core.ReadableValue;
import com.drarovan.ramona.expression.SemanticContext;

public class ChannelBinding extends ObjectProperty
{

	/**
	 * The flag reads the assertion status of ChannelModel, not of this class.
	 */
	static final boolean assertionsDisabled = !ChannelModel.class.desiredAssertionStatus();

	public ChannelBinding()
	{
		// Property named "channel" with shared scope; the other arguments are passed as they
		// stand.
		super("channel", 0, PropertyScope.SHARED, "channel", true, true);
	}

	@Override
	public ModelClass getFromClass()
	{
		return ServiceRegistry.getPanelModelClass();
	}

	/**
	 * Of the three write paths, this one assigns the model's field directly. setChannel and
	 * changeChannel call the model's methods of those names, and the model decides how those two
	 * differ.
	 */
	public void storeChannel(CoreBinding core, ChannelObject val)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			((ChannelModel)core).channel = val;
			return;
		}
	}

	public ChannelObject getChannel(CoreBinding core)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			// Reads through the model's getter, not its field.
			return ((ChannelModel)core).getChannel();
		}
	}

	public void setChannel(CoreBinding core, ChannelObject val)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			((ChannelModel)core).setChannel(val);
			return;
		}
	}

	public void changeChannel(CoreBinding core, ChannelObject val)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			((ChannelModel)core).changeChannel(val);
			return;
		}
	}

	@Override
	public void addListener(CoreBinding core, ValueListener listener)
	{
		// The listener is attached to the model's channel, not to this binding.
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			((ChannelModel)core).addChannelListener(listener);
			return;
		}
	}

	@Override
	public void removeListener(CoreBinding core, ValueListener listener)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			((ChannelModel)core).removeChannelListener(listener);
			return;
		}
	}

	/**
	 * This one value object also serves as the readable, observable and object value in the
	 * overrides below.
	 */
	public ChannelValue getChannelValue(CoreBinding core)
	{
		if(!assertionsDisabled && !Asserts.check(core != null))
		{
			throw new AssertionError();
		} else
		{
			return ((ChannelModel)core).getChannelValue();
		}
	}

	@Override
	public ModelClass getToClass(SemanticContext context)
	{
		if(!assertionsDisabled && !Asserts.check(context != null))
		{
			throw new AssertionError();
		}
		// The class is looked up by name on each call, so the context must define
		// "float_core.channel", the same name getToClassName returns.
		ModelClass ret = (ModelClass)context.lookup("float_core.channel");
		if(!assertionsDisabled && !Asserts.check(ret != null))
		{
			throw new AssertionError();
		} else
		{
			return ret;
		}
	}

	@Override
	public String getToClassName()
	{
		return "float_core.channel";
	}

	@Override
	public ModelClass getToClass()
	{
		// Callers must pass a context, because the channel class is an interface dependency.
		throw new UnsupportedOperationException("Use getToClass(SemanticContext) instead for interface dependencies");
	}

	/**
	 * Empty hook, run after the property is added to the widget class.
	 */
	protected void afterBind()
	{
	}

	@Override
	public void changeValue(CoreBinding core, CoreObject object)
	{
		changeChannel(core, (ChannelObject)object);
	}

	@Override
	public void setValue(CoreBinding core, CoreObject object)
	{
		setChannel(core, (ChannelObject)object);
	}

	@Override
	public void storeValue(CoreBinding core, CoreObject object)
	{
		storeChannel(core, (ChannelObject)object);
	}

	@Override
	public CoreObject getValue(CoreBinding core)
	{
		return getChannel(core);
	}

	@Override
	public ObjectValue getObjectValue(CoreBinding core)
	{
		return getChannelValue(core);
	}

	@Override
	public PropertyType getToType()
	{
		return getToClass();
	}

	/**
	 * Same as the CoreObject overload above, for callers holding an untyped object.
	 */
	@Override
	public void changeValue(CoreBinding core, Object object)
	{
		changeChannel(core, (ChannelObject)object);
	}

	@Override
	public void setValue(CoreBinding core, Object object)
	{
		setChannel(core, (ChannelObject)object);
	}

	@Override
	public ReadableValue getReadableValue(CoreBinding core)
	{
		return getChannelValue(core);
	}

	@Override
	public Object getValueObject(CoreBinding core)
	{
		return getChannel(core);
	}

	@Override
	public ObservableValue getObservableValue(CoreBinding core)
	{
		return getChannelValue(core);
	}
}
