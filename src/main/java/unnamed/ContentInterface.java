package unnamed;

import com.drarovan.ramona.core.CoreBinding;
import com.drarovan.ramona.core.CoreObject;

/**
 * The accessors of a content source (SourceBase): at each generated level, the source's class
 * (ModelContext) and a copy of the source.
 */
public interface ContentInterface
{
	ModelContext getContext ();

	ObjectType getContextBase ();

	ContentBase getSourceBase ();

	ObjectType getObjectType ();

	CoreObject getCoreObject ();

	ObjectType getContextInfo ();

	ModelBase getSettingsTarget ();

	CoreBinding getCoreBinding ();

	ClipContext getClipContext ();

	/**
	 * clone is declared here so a source can be copied through this interface.
	 */
	Object clone ();
}
