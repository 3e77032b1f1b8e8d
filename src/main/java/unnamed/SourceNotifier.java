/*
 * A Notifier subtype for sources that adds no methods.
 */
package unnamed;

public interface SourceNotifier extends Notifier {
}
