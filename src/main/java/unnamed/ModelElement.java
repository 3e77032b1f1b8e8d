package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/**
 * An element of the model: an object whose values can be taken over from another element.
 */
public abstract class ModelElement extends CoreBinding {
}
