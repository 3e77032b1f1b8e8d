/*
 * Declares a function, select_single_item_at_cursor with id 4188, whose capabilities mark it
 * not_engine. Executing it asks the given binding to select at its cursor; the argument list is
 * ignored.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.util.List;

public class SelectSingleItemAtCursor extends BaseFunction {

    protected void declareCapabilities() {
        setProperty("not_engine", Boolean.TRUE);
    }

    public SelectSingleItemAtCursor() {
        super("select_single_item_at_cursor", 4188);
    }

    @Override
    public ModelClass getType() {
        return ServiceRegistry.defaultType();
    }

    @Override
    public Descriptor getDescriptor() {
        return Descriptors.create();
    }

    /**
     * Casts the binding to CursorBinding, so any other binding throws ClassCastException; the
     * result is always null.
     */
    @Override
    public Object execute(final com.drarovan.ramona.core.CoreBinding core, final List args) {
        assert Asserts.check(core != null);
        ((CursorBinding) core).selectAtCursor();
        return null;
    }
}
