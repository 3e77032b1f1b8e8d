/*
 * Stop button item built by create, which runs initialize (setupButtons with the document and
 * state, then afterInit), completeInit and a validity assertion. Header, footer and spacer cells
 * are empty cells of the item's cell height. Each track cell is a StopButtonCell for its document
 * that shares the item's state.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import com.drarovan.flt.document.core.iface.DocumentNode;
import com.drarovan.ramona.core.StateModel;

public class StopButtonsItem extends StopButtonsBase {

    public static StopButtonsItem create(DocumentNode document, TrackState state)  {
        StopButtonsItem result = new StopButtonsItem();
        result.initialize(document, state);
        result.completeInit();
        assert(Asserts.check(result.isValid()));
        return result;
    }

    protected StopButtonsItem() {}

    protected final void initialize(DocumentNode document, TrackState state)  {
        super.setupButtons(document, state);
        afterInit();
    }

    public TrackState getStopState()  {
        // Assumes the stored state is a TrackState; getState returns the same object typed as
        // StateModel.
        return (TrackState)super.getState();
    }

    @Override
    protected Widget createHeaderCell(final ViewContext context) {
        return EmptyCell.create(context, getCellHeight());
    }

    @Override
    protected Widget createTrackCell(final DocumentNode document) {
        // Every track cell gets the same state object, not one of its own.
        return StopButtonCell.create(document, getStopState());
    }

    @Override
    protected Widget createFooterCell(final ViewContext context) {
        return EmptyCell.create(context, getCellHeight());
    }

    @Override
    protected Widget createSpacerCell(final ViewContext context) {
        return EmptyCell.create(context, getCellHeight());
    }

    @Override
    public StateModel getState() {
        return getStopState();
    }
}
