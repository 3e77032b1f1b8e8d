/*
 * A Listener subtype for sources that adds no methods.
 */
package unnamed;

public interface SourceListener extends Listener {
}
