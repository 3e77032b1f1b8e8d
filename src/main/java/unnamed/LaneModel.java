package unnamed;

import com.drarovan.ramona.core.CoreObject;
import com.drarovan.ramona.core.ObjectValue;

/**
 * A lane of the arranger as the model refers to it (the joker automation lane of a
 * LaneBinding); it is itself a value that views follow.
 */
public interface LaneModel extends CoreObject, ObjectValue
{
}
