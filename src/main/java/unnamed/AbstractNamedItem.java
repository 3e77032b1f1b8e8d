/*
 * Holds a name string for a model item and tells registered listeners when that name changes. The
 * item's host, registry and parent are all looked up through the global Prefs registry. applyName
 * ignores an unchanged name. For a new name it passes the rename to recordRename with the
 * registry's plugin list, stores the new value, calls the onNameChanged hook with the old name and
 * then fires the item's listeners. Listener lists sit in a static map keyed by item, created when
 * first needed and dropped once empty.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.prefs.Prefs;
import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.StringProperty;

import java.util.HashMap;

public abstract class AbstractNamedItem extends ModelBase
	implements ModelNode {
    

	protected AbstractNamedItem()
	{
		name = "";
	}
	
	protected final void setRawName(String s)
	{
		name = s;
	}
	
	public ItemProperties getHost()
	{
		// This casts this to ItemProperties, so the runtime object must be an ItemProperties or a
		// ClassCastException is thrown before the lookup.
		return (ItemProperties)Prefs.getRegistry().find((CoreObject)(ItemProperties)this);
	}
	
	public Vst3ProcessProperties getRegistry()
	{
		return Prefs.getRegistry();
	}
	
	public StringProperty createHandle()
	{
		assert Asserts.check(isOnOwnerThread());
		return new StringProperty(this, getRegistry().getPluginList());
	}
	
	public String getName()
	{
		assert Asserts.check(isOnOwnerThread());
		return name;
	}
	
	public void setName(String s)
	{
		assert isOnOwnerThread();
		applyName(s);
	}
	
	protected void applyName(String s)
	{
		assert isOnOwnerThread();
		assert s != null;
		// An equal name does nothing at all: no rename record, no hook call and no listener event.
		// A null argument fails here with a NullPointerException when assertions are off.
		if(!s.equals(name))
		{
			recordRename(getRegistry().getPluginList(), this, s);
			// The old value is kept so the hook and the listeners can receive it.
			String s1 = name;
			name = s;
			onNameChanged(s1);
			if(nameListeners != null)
			{
				ListenerList listenerlist = (ListenerList)nameListeners.get(this);
				if(listenerlist != null)
					listenerlist.fireValueChanged(createHandle(), s, s1);
			}
		}
	}
	
	protected void onNameChanged(String s)
	{
		assert Asserts.check(isOnOwnerThread());
	}
	
	public void addNameListener(ValueListener valuelistener)
	{
		assert Asserts.check(valuelistener != null);
		assert Asserts.check(isOnOwnerThread());
		// The map is static, so one map serves every instance, keyed by the item itself.
		if(nameListeners == null)
			nameListeners = new HashMap();
		ListenerList listenerlist = (ListenerList)nameListeners.get(this);
		if(listenerlist == null)
		{
			listenerlist = new ListenerList();
			nameListeners.put(this, listenerlist);
		}
		listenerlist.addListener(valuelistener);
	}
	
	public void removeNameListener(ValueListener valuelistener)
	{
		assert Asserts.check(isOnOwnerThread());
		assert Asserts.check(nameListeners != null);
		if(nameListeners != null)
		{
			ListenerList listenerlist = (ListenerList)nameListeners.get(this);
			assert Asserts.check(listenerlist != null);
			if(listenerlist != null)
			{
				listenerlist.removeListener(valuelistener);
				// An empty list is removed so the static map stops holding a key for this item.
				if(listenerlist.getListenerCount() == 0)
					nameListeners.remove(this);
			}
		}
	}
	
	@Override
	public ObjectType getParentSpace()
	{
		return getRegistry();
	}
	
	public ModelBase getParentNode()
	{
		return getHost();
	}
	
	@Override
	public ObjectType getTypeInfo()
	{
		return getRegistry();
	}
	
	@Override
	public CoreObject getBacking()
	{
		return getHost();
	}
	
	@Override
	public CoreBinding getContext()
	{
		return getHost();
	}
	
	@Override
	public ClipContext getModelInfo()
	{
		return getRegistry();
	}
	
	@Override
	public Object clone()
	{
		return getHost();
	}
	
	/**
	 * Maps each item to its ListenerList and stays null until the first listener is added.
	 */
	private static HashMap nameListeners;
	protected String name;

	static
	{
		nameListeners = null;
	}
}
