/*
 * Interface joining the data and event source contracts with getters for a transport source and a
 * launch queue.
 */
package unnamed;

public interface ArrangerHeaderSource extends DataSource, EventSource {

    TransportSource getTransportSource();

    LaunchQueue getLaunchQueue();

}
