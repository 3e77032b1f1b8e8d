package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a panel (BaseWidgetAdapter): at each generated level, the panel's class (its
 * main panel widget) and the panel itself.
 */
public interface PanelComponent
{
	ObjectType getEnvNode ();

	TrackHost getBindingHost ();

	ComponentNode getComponentNode ();

	ModelBase getModelBase ();

	ViewNode getViewNode ();

	ObjectType getViewFactory ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	/**
	 * Interface methods are public, so implementers must override Object.clone as a public method.
	 */
	Object clone ();

	ObjectType getParamFactory ();

	ObjectType getAlphaSource ();

	ObjectType getModelFactory ();

	ObjectType getRedSource ();

	BindingFactory getBindingFactory ();

	ClipContext getClipContext ();

	CoreBinding getCoreBinding ();

	HostBinding getHostBinding ();
}
