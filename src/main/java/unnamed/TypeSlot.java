package unnamed;

/**
 * A role of a widget type among the generated widget classes (the class side of the pair
 * WidgetSlot / TypeSlot); WidgetTypeBase takes it.
 */
public interface TypeSlot
{
}
