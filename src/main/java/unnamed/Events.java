package unnamed;

/** The events a selection sends (SelectionBase.getEvents). */
public interface Events {
}
