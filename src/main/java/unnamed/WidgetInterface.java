package unnamed;

/**
 * The role of a widget object among the generated classes (ModuleRackWidgetBase, WidgetBase).
 */
public interface WidgetInterface
{
}
