package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A document's note inputs from the configured note device, one per enabled port, and whether the
 * device's input and output are switched on for the document.
 */
public class NoteOutputList
{
    public void setInputEnabled(final boolean enabled)
    {
        inputEnabled = enabled;
    }

    public void setOutputEnabled(final boolean enabled)
    {
        outputEnabled = enabled;
    }

    public List getInputs()
    {
        // Read-only view; the list changes only through add, remove and clear.
        return Collections.unmodifiableList(inputs);
    }

    public void add(final NoteInput input)
    {
        // Duplicates are not checked; adding one input twice lists it twice, and remove takes out
        // one occurrence.
        inputs.add(input);
    }

    /** With unbind set, the input also forgets the ports it was bound to. */
    public void remove(final NoteInput input, final boolean unbind)
    {
        // Unbinds only when the input was in the list; an unknown input keeps its bindings.
        if (inputs.remove(input) && unbind)
            input.unbindAll();
    }

    public void clear()
    {
        // Drops every input without unbinding any of them.
        inputs.clear();
    }

    private final List<NoteInput> inputs = new ArrayList<>();
    private boolean inputEnabled;
    private boolean outputEnabled;
}
