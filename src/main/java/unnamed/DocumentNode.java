package unnamed;

import com.drarovan.base.serial.InvalidDocumentException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A node of a stored document: the data stored at it and the nodes below it, in order. A device
 * reads its entries from the child nodes of its own node.
 */
public class DocumentNode extends AbstractDocumentNode
{
	private final Object content;
	private final List<DocumentNode> children = new ArrayList<> ();

	public DocumentNode (final Object content)
	{
		this.content = content;
	}

	@Override
	public ModelClass getModelClass ()
	{
		return DocumentNodeType.instance ();
	}

	/**
	 * The data stored at this node, which must be of the given type.
	 */
	public Object read (final Class type) throws InvalidDocumentException
	{
		// Null content fails for every type, because isInstance(null) is false.
		if (!type.isInstance (content))
			throw new InvalidDocumentException ("Expected " + type.getSimpleName () + " but found " + (content == null ? "nothing" : content.getClass ().getSimpleName ()));
		return content;
	}

	public List<DocumentNode> getChildren ()
	{
		// A read-only view that still shows children added later through addChild.
		return Collections.unmodifiableList (children);
	}

	public void addChild (final DocumentNode child)
	{
		children.add (child);
	}
}
