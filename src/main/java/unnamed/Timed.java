/*
 * Lets events expose a timestamp; InputEvent returns its stored time.
 */
package unnamed;

public interface Timed {

    long getTime();

}
