package unnamed;

/** How a selection behaves (SelectionBase.getBehavior). */
public interface Behavior {
}
