package unnamed;

import com.drarovan.ramona.core.CoreBinding;

import java.util.List;

/**
 * Class descriptors of events (OnsetOccurrenceEvent), whose setup is named initialize /
 * declareProperties(List) / endDefinition. An event object has a header (its instance) and the
 * schemas of its preset, options, key map and metadata.
 */
public abstract class AbstractEventDefinition extends ClassDescriptor {
    protected AbstractEventDefinition(String name, int id) {
        super(name, id);
    }

    /**
     * beginRead and endRead are final and pass to initialize and endDefinition. An override of
     * those must call super, or the descriptor's own setup is skipped.
     */
    @Override
    protected final void beginRead() {
        initialize();
    }

    public void initialize() {
        super.beginRead();
    }

    @Override
    protected final void endRead() {
        endDefinition();
    }

    public void endDefinition() {
        super.endRead();
    }

    /**
     * Each binding the descriptor creates is a new header from getHeader.
     */
    @Override
    protected final CoreBinding createBinding() {
        return getHeader();
    }

    /** A new header of the event: the event object itself. */
    protected abstract CoreBinding getHeader();

    protected abstract PresetSchema getPreset();

    protected abstract OptionsSchema getOptions();

    protected abstract KeyMapSchema getKeyMap();

    protected abstract MetaSchema getMeta();
}
