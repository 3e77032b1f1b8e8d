package unnamed;

import java.util.List;

/**
 * The events of an automation lane in time order.
 */
public interface EventList
{
    /**
     * Raw list, holding the lane's events in time order.
     */
    List getEvents();
}
