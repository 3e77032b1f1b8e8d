package unnamed;

/**
 * The binding of a parameter to the display that shows it (AbstractVisualParameter.createBinding):
 * the parameter makes it when it comes into existence and holds it through its class's binding
 * association.
 */
public class DisplayBinding extends BindingFactory
{
}
