package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors whose setup is named setUp / setUp(List) / reset, whose instances come from
 * createCore: the selections (TrackOrTrackGroupSelection), with the behaviour and events each
 * selection has.
 */
public abstract class SelectionBase extends ClassDescriptor {
    protected SelectionBase(String name, int id) {
        super(name, id);
    }

    /**
     * This is final and only forwards to setUp. An override of setUp must call super.setUp() or
     * the descriptor's own read step is skipped; the same holds for setUp(List) and reset.
     */
    @Override
    protected final void beginRead() {
        setUp();
    }

    public void setUp() {
        super.beginRead();
    }

    @Override
    protected final void declareProperties(List members) {
        setUp(members);
    }

    protected void setUp(List members) {
        super.declareProperties(members);
    }

    @Override
    protected final void endRead() {
        reset();
    }

    public void reset() {
        super.endRead();
    }

    @Override
    protected final CoreBinding createBinding() {
        return createCore();
    }

    protected CoreBinding createCore() {
        return super.createBinding();
    }

    /** A new selection core, made the way the selection's users make it. */
    public CoreBinding getCore() {
        // Every call makes a new core; nothing is cached.
        return createCore();
    }

    /** Whether the selection may be used. */
    public boolean isValid() {
        return true;
    }

    /** Whether the audio engine mirrors the selection. */
    public boolean isEngine() {
        // The selection counts as mirrored unless the attribute is exactly Boolean.TRUE. A missing
        // attribute, or any other value, leaves it mirrored.
        return !Boolean.TRUE.equals(getAttribute("not_engine"));
    }

    protected abstract Behavior getBehavior();

    protected abstract Events getEvents();
}
