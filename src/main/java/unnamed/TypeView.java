package unnamed;

/**
 * A role of a widget type among the generated widget classes (the class side of the pair
 * WidgetView / TypeView); WidgetTypeBase takes it.
 */
public interface TypeView
{
}
