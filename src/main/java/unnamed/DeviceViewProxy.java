package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a device view proxy (ProxyBase): at each generated level, the object's class
 * (the device view type) and the object itself.
 */
public interface DeviceViewProxy
{
	ObjectType getViewObjectType ();

	ViewNode getViewObject ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getNodeObjectType ();

	ComponentNode getNodeObject ();

	ObjectType getElementObjectType ();

	ModelBase getElementObject ();

	ObjectType getComponentObjectType ();

	HostBinding getComponentObject ();

	ObjectType getEntityObjectType ();

	TrackHost getEntityObject ();

	ObjectType getBaseObjectType ();

	BindingFactory getBaseObject ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * Declared here so callers can copy through the interface, since Object.clone is protected.
	 */
	Object clone ();
}
