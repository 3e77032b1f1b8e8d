/*
 * Declares a subtype of CoreObject with no members of its own.
 */
package unnamed;

import com.drarovan.ramona.core.CoreObject;

public interface NotePropertyHolder extends CoreObject {

}
