package unnamed;

/**
 * A role of a widget object among the generated widget classes (the instance side of the pair
 * WidgetView / TypeView); BaseWidget takes it.
 */
public interface WidgetView
{
}
