package unnamed;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes the interpolation amounts of automation events by a delta. An edit begins, starts an
 * adjustment of some events (each remembers its amount at the start), takes deltas, and is
 * committed (the amounts stay) or cancelled (the amounts go back).
 */
public class InterpolationEditor
{
    public AutomationEvent getAnchorEvent()
    {
        return anchorEvent;
    }

    public void setAnchorEvent(final AutomationEvent anchorEvent)
    {
        this.anchorEvent = anchorEvent;
    }

    public void beginEdit()
    {
        editing = true;
        // Clears starts left by an earlier edit, so a cancel never restores events from another
        // edit.
        startAmounts.clear();
    }

    /**
     * Starts adjusting events. Relative: each event's amount moves from its own start amount;
     * otherwise all take the anchor's start amount moved by the delta.
     */
    public void startAdjust(final List events, final AutomationEvent anchor, final double delta, final boolean relative)
    {
        assert editing;
        // A later startAdjust in the same edit overwrites an event's start with its current,
        // already moved amount. An event listed twice keeps one entry.
        for (final Object e : events)
            startAmounts.put((AutomationEvent)e, ((AutomationEvent)e).getInterpolationAmount());
        // The anchor need not be among the events; only its amount is read.
        this.anchorStart = anchor.getInterpolationAmount();
        this.relative = relative;
        // The events move at once, not only on the next setDelta.
        setDelta(delta);
    }

    public void setDelta(final double delta)
    {
        for (final Map.Entry<AutomationEvent, Double> e : startAmounts.entrySet())
            e.getKey().setInterpolationAmount((relative ? e.getValue() : anchorStart) + delta);
    }

    public void commitEdit()
    {
        editing = false;
        startAmounts.clear();
    }

    public void cancelEdit()
    {
        // Puts back every amount remembered since beginEdit, undoing all deltas.
        for (final Map.Entry<AutomationEvent, Double> e : startAmounts.entrySet())
            e.getKey().setInterpolationAmount(e.getValue());
        editing = false;
        startAmounts.clear();
    }

    private AutomationEvent anchorEvent;
    private boolean editing;
    private boolean relative;
    private double anchorStart;
    /**
     * Keyed by identity, so two events that are equal still keep separate start amounts.
     */
    private final Map<AutomationEvent, Double> startAmounts = new IdentityHashMap<>();
}
