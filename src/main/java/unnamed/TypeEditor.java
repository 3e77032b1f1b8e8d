package unnamed;

/**
 * A role of a widget type among the generated widget classes (the class side of the pair
 * WidgetEditor / TypeEditor); WidgetTypeBase takes it.
 */
public interface TypeEditor
{
}
