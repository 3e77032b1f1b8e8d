package unnamed;

import java.util.List;

/**
 * Class descriptors whose setup is named configure / configure(List) / reset: the timelines that
 * several lanes share (SharedTimelineDescriptor).
 */
public abstract class AbstractTimelineDescriptor extends ClassDescriptor {
    protected AbstractTimelineDescriptor(String name, int id) {
        super(name, id);
    }

    /**
     * Final, so subclasses hook in through configure, configure(List) and reset; an override must
     * call super to keep ClassDescriptor's own step.
     */
    @Override
    protected final void beginRead() {
        configure();
    }

    public void configure() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        configure(members);
    }

    protected void configure(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        reset();
    }

    public void reset() {
        super.endRead();
    }

    /** The registry of the shared timelines, as the lanes see it. */
    protected TimelineRegistryBase createRegistryView() {
        // Builds a new registry on every call.
        return new TimelineRegistry();
    }
}
