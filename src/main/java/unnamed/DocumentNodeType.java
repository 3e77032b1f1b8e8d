/*
 * Describes the document_node model class, shared through the service registry.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * The class of the document nodes (DocumentNode).
 */
public class DocumentNodeType extends ClassDescriptor
{
	protected DocumentNodeType ()
	{
		super ("document_node", 0);
	}

	public static DocumentNodeType instance ()
	{
		return ServiceRegistry.singleton (DocumentNodeType.class, DocumentNodeType::new);
	}

	@Override
	protected CoreBinding createBinding ()
	{
		// The node has null content, so its read throws InvalidDocumentException for every type.
		return new DocumentNode (null);
	}
}
