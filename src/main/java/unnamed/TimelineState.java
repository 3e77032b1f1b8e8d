/*
 * Its model class is the shared-timeline descriptor, fetched from ServiceRegistry on every call.
 */
package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** An instance of shared_timelines (SharedTimelineDescriptor). */
public class TimelineState extends CoreBinding {
    @Override
    public ModelClass getModelClass() {
        return ServiceRegistry.getSharedTimelineDescriptor();
    }
}
