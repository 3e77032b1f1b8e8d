/*
 * Binds a matrix device to its model. create makes a new instance, and getModelClass returns the
 * MatrixSlotDevice class held by ServiceRegistry.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of matrix_slot (MatrixSlotDevice). */
public class MatrixDevice extends CoreBinding {
    public static MatrixDevice create() {
        return new MatrixDevice();
    }

    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getMatrixSlotDevice();
    }
}
