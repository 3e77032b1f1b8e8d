package unnamed;

import com.drarovan.ramona.core.CoreObject;

/**
 * An object that refers to a file, as an item of an owner's file references (FileReferences).
 */
public interface FileReference extends CoreObject
{
}
