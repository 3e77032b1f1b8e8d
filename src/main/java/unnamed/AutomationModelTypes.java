package unnamed;

public class AutomationModelTypes {
}
