package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The generated accessors of a timeline layer (BaseLayer): its control widget class and its view,
 * each under the names its callers use.
 */
public interface Layer
{
	/**
	 * Several accessors return the same type, ObjectType, so callers pick them by name, not by
	 * type.
	 */
	ObjectType createNameProperty ();

	ModelBase createParentProperty ();

	ObjectType createObjectType ();

	CoreObject createCoreObject ();

	ObjectType createTitleProperty ();

	HostBinding createColorProperty ();

	ObjectType createEditableProperty ();

	TrackHost createInsertionLayerProperty ();

	ObjectType createVisibleProperty ();

	BindingFactory createSoloProperty ();

	CoreBinding createCoreBinding ();

	ClipContext createClipContext ();
}
