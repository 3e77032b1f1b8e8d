package unnamed;

/**
 * A role of a widget object among the generated widget classes (the instance side of the pair
 * WidgetEditor / TypeEditor); BaseWidget takes it.
 */
public interface WidgetEditor
{
}
