/*
 * Drag handler that sets a fixed ValueSet on its target on enter and on drop, and sets the
 * target's value back to null on exit or cancel; undo is switched off.
 */
package unnamed;

import com.drarovan.ramona.core.Asserts;
import java.util.Collection;

class SetValueDrag extends AbstractDragHandler
{
    private final ValueSet settings;

    public SetValueDrag(Collection target, DragBounds bounds, double bd, double en, double f, ValueSet settings)
    {
        super(target, bounds, bd, en, f);
        this.settings = settings;
        // A null ValueSet is rejected only when assertions are on.
        assert Asserts.check(this.settings != null);
    }

    @Override
    protected boolean supportsUndo()
    {
        return false;
    }

    @Override
    public void onEnter(DragEvent event)
    {
        getTarget().setValue(settings);
    }

    @Override
    public void onExit(DragEvent event)
    {
        getTarget().setValue((ValueSet) null);
    }

    @Override
    public void onDrop(DragEvent event)
    {
        getTarget().setValue(settings);
    }

    @Override
    public void onCancel(DragEvent event)
    {
        getTarget().setValue((ValueSet) null);
    }
}
