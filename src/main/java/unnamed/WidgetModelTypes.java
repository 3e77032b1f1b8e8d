package unnamed;

public class WidgetModelTypes {
}
