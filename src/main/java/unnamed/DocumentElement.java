package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a document node (AbstractDocumentNode): at each generated level, the node's
 * class (DocumentNodeType) and the node itself.
 */
public interface DocumentElement
{
	ObjectType getMetadata ();

	ModelBase getOwnerNode ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getMixerContext ();

	HostBinding getRoutingHost ();

	ObjectType getPanelContext ();

	TrackHost getTrackHost ();

	ObjectType getTransportContext ();

	BindingFactory getUpdater ();

	CoreBinding getBinding ();

	ClipContext getClipContext ();
}
