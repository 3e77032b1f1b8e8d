/*
 * A class with no members; a LaneItemRenderer keeps one it is given.
 */
package unnamed;

public class LaneHandle {
}
