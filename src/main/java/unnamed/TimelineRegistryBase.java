package unnamed;

import com.drarovan.ramona.core.CoreBinding;

/** The shared timelines of a document as the lanes see them (AbstractTimelineDescriptor). */
public abstract class TimelineRegistryBase extends CoreBinding {
}
